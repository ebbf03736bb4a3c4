/*
 * Throwing availability probe plus a cursor-reading helper.
 */
package app.account;

import android.database.Cursor;

interface UnavailabilityCheck {

    boolean test() throws Throwable;

    class CursorReader {

        static void read(Cursor cursor) {
            // An empty cursor is left unread; when the first column is a blob, the cursor is
            // positioned on the first row but the column is not read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getType(0) != Cursor.FIELD_TYPE_BLOB) {
                    cursor.getString(0);
                }
            }
        }
    }
}
