/*
 * Checks the app's outside entry points: which SDKs start on a later launch, a push click opening
 * its notice, how jump messages are sorted, and an external scheme link when no app can take it.
 */
package app.account;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.NoticeActivity;
import com.jy.lexiang.ui.WelcomeActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemEntryTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLaterLaunchStartsTheSdksThatTheFirstLeavesToTheConsent() {
        // Clearing the handler first makes the later wait prove that start-up set it again.
        PushAgent.getInstance(app()).setNotificationClickHandler(null);

        // the guide-seen flag that WelcomeActivity keeps (its store and key are hidden strings, both "")
        new CounterStore("").putBoolean("", true);
        // Calling the application's onCreate again replays a launch with the flag already set.
        app().onCreate();
        // Start-up fills in the device id.
        assertFalse(DeviceUtils.getUtdid().isEmpty());
        // Bugly, feedback and Umeng push start on a background thread that ends with the click handler
        waitUntil(() -> PushAgent.getInstance(app()).getNotificationClickHandler() instanceof PushClickHandler);
    }

    @Test
    public void aPushClickOpensTheNoticeItCarries() throws Exception {
        // the app reads the jump message under a hidden key ("") of the raw push
        JSONObject raw = new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "Sale")).put("", "{}");
        // The click is handled with the application as context, not an activity.
        new PushClickHandler().launchApp(app(), new UMessage(raw));

        // the SDK brings the app up by its launcher, the app opens the notice on top (the last started comes first)
        Intent notice = nextStarted();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(WelcomeActivity.class.getName(), started());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // notice intent carries it.
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Opening the notice from that intent checks what it shows from the push; the jump payload
        // here has no fields.
        NoticeActivity activity = open(NoticeActivity.class, notice);
        assertEquals(app().getString(R.string.notice_id, ""),
                ((TextView) activity.findViewById(R.id.tv_notice_id)).getText().toString());
    }

    @Test
    public void jumpMessagesOfUnknownTypeOrNoJsonOpenNothing() {
        MainActivity activity = open(MainActivity.class, new Intent());
        // Neither a message of a type the helper does not know nor text that is not JSON starts
        // anything.
        PushHelper.handleJumpMessage(activity, "{\"\":\"no-such-type\"}", "");
        PushHelper.handleJumpMessage(activity, "not json", "");
        assertNull(nextStarted());

        PushHelper.handleJumpMessage(activity, "{}", "");
        Intent notice = nextStarted();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        // Started from an activity, the notice needs no new-task flag.
        assertEquals(0, notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void theExternalSchemeEntryToastsWhenNoAppTakesIt() {
        // Tab 3 is the screen MainActivity builds as MineFragment. The wait covers its creation
        // after the tab is selected.
        MainActivity activity = open(MainActivity.class, new Intent());
        ((TabLayout) activity.findViewById(R.id.tab_main)).getTabAt(3).select();
        waitUntil(() -> activity.findViewById(R.id.ll_qq) != null);
        // Robolectric now fails any start of an intent that no activity resolves, as a device
        // would, so the click meets that failure.
        shadowOf(app()).checkActivities(true);

        activity.findViewById(R.id.ll_qq).performClick();
        // The failure shows exactly one toast and starts nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }
}
