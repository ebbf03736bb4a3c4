/*
 * Receives callbacks from WeChat. Each incoming intent goes to the shared SDK handle, which
 * dispatches to onReq or onResp on this activity, and the activity then finishes. Only login
 * responses are forwarded, to WXApiHelper.handleAuthResp; share responses are ignored.
 */
package com.jy.lexiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jy.lexiang.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.account.Logger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private void handleIntent(Intent intent) {
        setIntent(intent);
        WXApiHelper.api.handleIntent(intent, this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the shared api when WeChat starts this activity in a fresh process, before
        // handleIntent uses it.
        WXApiHelper.init(this);
        handleIntent(this.getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.log(StringDecoder.decode(""), req);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            WXApiHelper.handleAuthResp((SendAuth.Resp) resp);
        }
    }
}
