/*
 * Shows a short toast from any thread.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        // On the main thread the toast is shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Off the main thread, the call is posted to the main looper and re-enters show, which
        // then takes the direct branch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(message);
            }
        });
    }
}
