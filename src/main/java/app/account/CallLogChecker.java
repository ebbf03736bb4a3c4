/*
 * Tests whether the app can write to the system call log by inserting a placeholder incoming-call
 * entry through the ContentResolver and checking the returned row id. The finally block deletes
 * entries with number "1" whether the insert worked or threw, and an exception from insert still
 * reaches the caller.
 */
package app.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

class CallLogChecker implements CallLogProbe {

    private ContentResolver resolver;

    CallLogChecker(Context context) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public boolean canWriteCallLog() {
        boolean hasPermission = false;
        try {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            values.put(CallLog.Calls.NUMBER, "1");
            values.put(CallLog.Calls.DATE, 20080808);
            values.put(CallLog.Calls.NEW, "0");

            Uri uri = resolver.insert(CallLog.Calls.CONTENT_URI, values);
            long id = ContentUris.parseId(uri);
            // A positive row id means the insert succeeded, which is taken as proof of write
            // access.
            hasPermission = id > 0;

        } finally {
            resolver.delete(CallLog.Calls.CONTENT_URI, "number=?", new String[]{"1"});
        }
        return hasPermission;
    }
}
