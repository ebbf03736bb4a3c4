/*
 * Handles taps on push notifications. The base handler launches the app, then one field of the raw
 * payload is passed to PushHelper for navigation.
 */
package app.account;

import android.content.Context;

import com.jy.lexiang.StringDecoder;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        // optString returns a default rather than null when the key is missing, so
        // handleJumpMessage always receives a non-null string.
        PushHelper.handleJumpMessage(context, msg.getRaw().optString(StringDecoder.decode("")),
                StringDecoder.decode(""));
    }
}
