/*
 * Application subclass that publishes itself through static getters and keeps a list of live
 * activities, adding each on create and removing it on destroy, so clear and closeActivity can
 * finish them from anywhere. Startup always calls PushHelper.initSdk, then calls
 * AppInitializer.initApp only when a stored flag is set.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jy.lexiang.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application {

    private static AppContext instance;
    /**
     * Holds activities between their onCreate and onDestroy callbacks, both of which arrive on the
     * main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // Runs on every launch, before the stored flag below is checked and whatever its value.
        PushHelper.initSdk(this);
        // Consent is given in the privacy dialog of the first run, which ends with the guide-seen flag
        // that WelcomeActivity keeps; later launches start what the dialog's "agree" starts.
        if (new CounterStore(StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false)) {
            AppInitializer.initApp(this);
        }
    }

    /**
     * Null until onCreate has run; all four getters return the same object.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Application getApp() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static void clear() {
        // Iterates over a copy because finishing leads to onActivityDestroyed, which removes the
        // activity from the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static void closeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class, so subclasses of cls stay open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
