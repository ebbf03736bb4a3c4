/*
 * Wraps one shared WeChat Open SDK handle used for login and for sharing. init creates and
 * registers the static api once. Every other method calls api.sendReq, so init must run first or
 * api is null. requestAuth stores a callback in static state; handleAuthResp consumes it when the
 * entry activity receives the response, then clears it. The two share methods build a media
 * message with a 120x120 PNG thumbnail and pick the timeline or one-to-one chat scene from their
 * flag.
 */
package com.jy.lexiang.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class WXApiHelper {

    private static String appId = StringDecoder.decode("");

    /**
     * Holds at most one pending login callback; a later requestAuth replaces an earlier one.
     */
    private static WXAuthCallback authCallback;

    public static IWXAPI api;

    public static void handleAuthResp(SendAuth.Resp resp) {
        // The callback fires only on ERR_OK with a non-null callback, and it is cleared in every
        // case, so a cancelled or failed login drops the pending callback without calling it.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && authCallback != null) {
            authCallback.onSuccess(resp.code);
        }
        authCallback = null;
    }

    public static void init(Context context) {
        // Later calls keep the first instance, including the context it was created with.
        if (api != null) {
            return;
        }
        // The application context keeps this static handle from holding on to the caller's
        // activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                appId, true);
        api.registerApp(appId);
        // Resets a boolean field declared on the API implementation's superclass
        try {
            Field field = api.getClass().getSuperclass()
                    .getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            field.set(api, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestAuth(WXAuthCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        api.sendReq(req);
        // The callback is stored after sendReq returns and replaces any earlier pending one.
        authCallback = callback;
    }

    public static void shareImage(Bitmap bmp, boolean timeline) {
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The caller's bitmap is recycled right after scaling, so callers must not reuse bmp after
        // this call.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();
        msg.thumbData = bitmapToBytes(scaledBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction id, so two calls in the same
        // millisecond get the same id.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    public static void shareWebpage(Context ctx, String url, String title,
                                    String content, boolean timeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        // The app icon supplies the thumbnail for every shared page, whatever the page content.
        Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(),
                R.drawable.icon_app);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        msg.thumbData = bitmapToBytes(scaledBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    /**
     * Encodes as lossless PNG, for which the quality value 100 has no effect. When needRecycle is
     * true the input is recycled after encoding and must not be used again.
     */
    private static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch never runs in practice.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public interface WXAuthCallback {
        void onSuccess(String code);
    }
}
