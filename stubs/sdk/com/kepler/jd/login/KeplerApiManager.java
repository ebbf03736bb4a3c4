// Stand-in for the JD Kepler SDK's web-view service (a sign-in service; no registry serves the SDK).
// A plain stand-in: nobody is ever logged in, login always fails, and opening a JD page hands the
// URL on to whatever handles ACTION_VIEW.
package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

public class KeplerApiManager {

    private static final KeplerApiManager instance = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return instance;
    }

    public void checkLoginState(ActionCallBck callBck) {
        callBck.onErrCall(-1, "not logged in");
    }

    public void login(Context context, LoginListener listener) {
        listener.authFailed(-1);
    }

    public void cancelAuth(Context context) {
    }

    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, OpenAppAction action, int timeout) throws JSONException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
