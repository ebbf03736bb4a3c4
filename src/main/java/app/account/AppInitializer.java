/*
 * Starts the app's third-party services from the Application object and tracks whether the app is
 * in the foreground. An SDK is initialised asynchronously with a listener that only logs the
 * outcome. Crash reporting, feedback and push setup are handed to ThreadUtil as a single task.
 * Registered lifecycle callbacks share the static counter to post an EventBus event when the app
 * enters or leaves the foreground, and forward resume and pause events to analytics.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jy.lexiang.StringDecoder;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.sdk.i;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import org.greenrobot.eventbus.EventBus;

public class AppInitializer {

    // Number of started activities; 0 means the app is in the background.
    private static int foregroundCount = 0;

    /**
     * Meant to run once per process, because each call registers another set of lifecycle
     * callbacks that update the same counter.
     */
    public static void initApp(final Application application) {
        i.asyncInitSdk(application,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                new AsyncInitListener() {
                    @Override
                    public void onFailure() {
                        Logger.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }

                    @Override
                    public void onSuccess() {
                        Logger.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                });

        // Within this task, the notification click handler is attached only after
        // PushHelper.initPush has run.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(application,
                        StringDecoder.decode(""), 
                        false);
                FeedbackAPI.init(application,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));
                PushHelper.initPush(application);
                PushAgent.getInstance(application).setNotificationClickHandler(new PushClickHandler());
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Runs for every created activity, not only the first one.
                PushAgent.getInstance(activity).onAppStart();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The check comes before the increment, so the event fires only on the 0 to 1
                // transition: A starts (0→1, event), then B starts (1→2, nothing).
                if (AppInitializer.foregroundCount == 0) {
                    Logger.log(StringDecoder.decode(""));
                    EventBus.getDefault().post(StringDecoder.decode(""));
                }
                foregroundCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The decrement comes first, so only the stop that reaches zero logs and posts. If
                // B starts before A stops, the count goes 1→2→1 and switching activities posts
                // nothing.
                foregroundCount--;
                if (AppInitializer.foregroundCount == 0) {
                    Logger.log(StringDecoder.decode(""));
                    EventBus.getDefault().post(StringDecoder.decode(""));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Paired with onPause below so analytics sees each activity's visible period.
                MobclickAgent.onResume(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobclickAgent.onPause(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }
        });

        // These run on the calling thread once the callbacks are registered, while the background
        // task may still be running.
        DeviceUtils.init(application);
        InviteManager.getInstance().start();
    }

}
