/*
 * Tests whether phone contact data can be read by querying the phone-number table for IDs and
 * numbers and passing the cursor to CursorReader. It returns true when the resolver yields a
 * cursor and false when the query returns null.
 */
package app.account;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

class ContactsAvailabilityCheck implements UnavailabilityCheck {

    private ContentResolver resolver;

    ContactsAvailabilityCheck(Context activity) {
        resolver = activity.getContentResolver();
    }


    @Override
    public boolean test() {
        String[] columns = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Cursor cursor = resolver.query(uri, columns, null, null, null);
        if (cursor != null) {
            // The finally closes the cursor even if reading throws; such an exception propagates
            // instead of becoming false.
            try {
                UnavailabilityCheck.CursorReader.read(cursor);
                return true;
            } finally {
                cursor.close();
            }
        }
        return false;
    }

}
