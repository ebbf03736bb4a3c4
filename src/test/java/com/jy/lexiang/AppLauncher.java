/*
 * Runs the app's start-up as a single Robolectric test and prints the result instead of asserting.
 * launch walks the chain of started activities, opening each from the intent the previous one
 * fired, then lets the main looper run for a while and dumps the visible view tree of the last
 * activity that did not finish; print does the dump recursively.
 */
package com.jy.lexiang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.CounterStore;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (not a test): starts the backend stand-in, opens the launcher activity as
 * Android would, follows the screens the app opens and prints what the last one shows.
 * Run: mvn -B test -Dtest=AppLauncher [-DsecondLaunch=true]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Uri baseUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // The server listens on the port of the app's base-URL setting so the app's requests reach
        // it; the finally block stops it even when a step throws.
        BackendServer server = BackendServer.start(baseUrl.getPort());
        try {
            // Boolean.getBoolean is true only when the system property secondLaunch is set to
            // true, as -DsecondLaunch=true does.
            if (Boolean.getBoolean("secondLaunch")) {
                // what the guide stores when it is passed on the first launch
                new CounterStore(StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), true);
            }
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity shown = null;
            // A failing activity is reported and skipped, not rethrown; the loop still asks for
            // the next started activity, and shown keeps the last activity that opened without
            // finishing.
            while (intent != null) {
                System.out.println("== opening " + intent.getComponent().getClassName());
                try {
                    Activity activity = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                            .setup().get();
                    if (!activity.isFinishing()) {
                        shown = activity;
                    }
                } catch (Throwable t) {
                    System.out.println("== the app stops here: " + t);
                    StackTraceElement[] trace = t.getStackTrace();
                    for (int i = 0; i < Math.min(8, trace.length); i++) {
                        System.out.println("     at " + trace[i]);
                    }
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Forty rounds of idling with 50 ms sleeps give answers from other threads about two
            // seconds to land before the dump.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            if (shown != null) {
                System.out.println("== screen " + shown.getClass().getName());
                print(shown.getWindow().getDecorView(), "");
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped along with their children; each level adds two
        // spaces of indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
