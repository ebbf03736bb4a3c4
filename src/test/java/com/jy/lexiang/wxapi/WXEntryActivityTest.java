/*
 * Tests under Robolectric that WXEntryActivity, when started with a signed SendAuth response,
 * finishes at once and passes the auth code to WXApiHelper's waiting callback only when the
 * response reports ERR_OK. answer builds the intent and deliver starts the activity with it. For
 * each case the test calls requestAuth and then deliver, after one WXApiHelper.init.
 */
package com.jy.lexiang.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jy.lexiang.AppTestBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends AppTestBase {

    /** What the WeChat app sends back to WXEntryActivity for a SendAuth request, signed as the SDK checks it. */
    public static Intent answer(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into extras, and putExtras below puts them on the
        // intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        String wechat = "com.tencent.mm";
        // The checksum comes from the SDK's own helper over the same content, SDK version and
        // package that the extras carry, so those three values must stay the same as the extras.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, wechat));
    }

    /** Delivers WeChat's answer the way the system does: it starts WXEntryActivity, which must finish at once. */
    public static void deliver(Intent answer) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void passesOnlyAGrantedAuthorizationToTheWaitingCallback() {
        // Resets the static api field so that no instance left by an earlier test in the same
        // process carries over.
        WXApiHelper.api = null;
        // A one-element array lets the lambdas write a result the test reads afterwards; it stays
        // null until a callback receives a code.
        String[] codes = new String[1];
        WXApiHelper.init(RuntimeEnvironment.getApplication());
        WXApiHelper.requestAuth(code -> codes[0] = code);
        deliver(answer("lily", BaseResp.ErrCode.ERR_USER_CANCEL));
        assertNull(codes[0]);

        // A fresh request with the same code string, so the two cases differ only in the error
        // code.
        WXApiHelper.requestAuth(code -> codes[0] = code);
        deliver(answer("lily", BaseResp.ErrCode.ERR_OK));
        assertEquals("lily", codes[0]);
    }
}
