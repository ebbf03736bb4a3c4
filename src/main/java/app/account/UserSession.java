/*
 * Lazily created singleton that copies plain text to the system clipboard.
 */
package app.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class UserSession {

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the primary clip held, with no label.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
