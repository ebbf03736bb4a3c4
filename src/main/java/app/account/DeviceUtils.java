package app.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;
import com.ut.device.UTDevice;

public class DeviceUtils {

    private static String utdid;

    public static void init(Context context) {
        String deviceId = UTDevice.getUtdid(context);
        if (deviceId.equals(StringDecoder.decode(""))) {
            Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(LaunchIntent);
        }
        utdid = deviceId;
    }

    public static String getUtdid() {
        return TextUtils.isEmpty(utdid) ? "" : utdid ;
    }
}
