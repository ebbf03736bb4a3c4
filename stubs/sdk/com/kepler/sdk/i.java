// Stand-in for the JD Kepler SDK's entry point (a sign-in service; no registry serves the SDK):
// a plain stand-in with nothing to set up, so initialisation reports success to its listener.
package com.kepler.sdk;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

public class i {

    public static void asyncInitSdk(Application application, String appKey, String keySecret, AsyncInitListener listener) {
        listener.onSuccess();
    }
}
