/*
 * Wraps the Umeng and ACCS push SDKs and routes push payloads to screens. initSdk configures ACCS,
 * pre-initialises Umeng and, depending on the process check, goes on to initPush, which
 * initialises, registers the device and removes the account's alias. The alias and tag helpers all
 * act through the PushAgent bound to AppContext. Each only logs its asynchronous result through
 * Logger.logPush. handleJumpMessage reads a JSON payload and picks an Activity, a browser or an
 * external app from its jump type.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.NoticeActivity;
import com.jy.lexiang.ui.order.view.OrderActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import org.json.JSONObject;

public class PushHelper {

    /**
     * Used as the alias type when initPush removes the account alias.
     */
    public static final String pushTag = StringDecoder.decode("");

    public static void deleteTags2(String tag) {
        TagManager mTagManager = PushAgent.getInstance(AppContext.getContext()).getTagManager();
        // Deletion is asynchronous; the callback only logs the tag and outcome, and nothing waits
        // for it.
        mTagManager.deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Logger.logPush(StringDecoder.decode(""), tag, isSuccess, result);
            }
        }, tag);
    }

    public static void initPush(Context context) {
        // Initialisation comes before registration. The register callbacks only log the device
        // token or the two failure strings.
        UMConfigure.init(context, StringDecoder.decode(""), null, UMConfigure.DEVICE_TYPE_PHONE, StringDecoder.decode(""));
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.log(StringDecoder.decode("") + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.log(StringDecoder.decode("") + s + StringDecoder.decode("") + s1);
            }
        });
        // Runs right after register is called without waiting for onSuccess, so the alias removal
        // is queued while registration may still be pending.
        deleteAlias2(AppSettings.getInstance().getAccountId(), pushTag);
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    public static void setAlias2(String alias, String type) {
        // The alias is bound asynchronously, and the result is only logged.
        PushAgent.getInstance(AppContext.getContext()).setAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.logPush(StringDecoder.decode(""), alias, isSuccess, message);
            }
        });
    }

    public static void addTags2(String tag) {
        TagManager mTagManager = PushAgent.getInstance(AppContext.getContext()).getTagManager();
        mTagManager.addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                Logger.logPush(StringDecoder.decode(""), tag, isSuccess, result);
            }
        }, tag);
    }

    public static void handleJumpMessage(Context context, String message, String event) {
        try {
            // optString returns an empty string for a missing key. A payload without a jump type
            // therefore falls to the final else and opens nothing. Malformed JSON or a failed
            // start is caught below and only printed.
            JSONObject jsonObject = new JSONObject(message);
            String jumpType = jsonObject.optString(StringDecoder.decode(""));

            String refcls = jsonObject.optString(StringDecoder.decode(""));
            // When this field is present, a URL from the payload gets the stored contact appended
            // as a query parameter. The URL is written back into the JSON so that any later read
            // of that key sees the amended value.
            if (!TextUtils.isEmpty(refcls)) {
                Uri uri = Uri.parse(jsonObject.optString(StringDecoder.decode("")));
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter(StringDecoder.decode(""), AppSettings.getInstance().getContact());
                jsonObject.put(StringDecoder.decode(""), builder.toString());
            }

            Intent intent;

            // Each branch compares the jump type with a fixed value; the first match wins.
            if (jumpType.equals(StringDecoder.decode(""))) {
                intent = new Intent(context, NoticeActivity.class);
                String nid = jsonObject.optString(StringDecoder.decode(""));
                String title = jsonObject.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), nid);
                intent.putExtra(StringDecoder.decode(""), title);
            } else if (jumpType.equals(StringDecoder.decode(""))) {
                intent = new Intent(context, OrderActivity.class);
            } else if (jumpType.equals(StringDecoder.decode(""))) {
                String wareId = jsonObject.optString(StringDecoder.decode(""));
                String wareUrl = jsonObject.optString(StringDecoder.decode(""));
                // WareDetailActivity starts itself, so this branch returns before the shared flag
                // handling and start below.
                WareDetailActivity.start(context, wareId, wareUrl, event);
                return;
            } else if (jumpType.equals(StringDecoder.decode(""))) {
                intent = new Intent(context, WebBuyActivity.class);
                intent.putExtra(StringDecoder.decode(""), event);
                intent.putExtra(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode("")));
                MobclickAgent.onEvent(context, StringDecoder.decode(""), event);
            } else if (jumpType.equals(StringDecoder.decode(""))) {
                // Copies the text and shows the optional alert only when there is text to copy.
                // Then, with no package given, the URL opens directly. Otherwise the app is tried
                // first, and if that fails, the in-app web page is used.
                String copystr = jsonObject.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(copystr)) {
                    UserSession.getInstance().copyToClipboard(copystr);
                    String alert = jsonObject.optString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(alert)) {
                        ToastUtil.show(alert);
                    }

                }
                String url = jsonObject.optString(StringDecoder.decode(""));
                String pkg = jsonObject.optString(StringDecoder.decode(""));
                if (TextUtils.isEmpty(pkg)) {
                    DensityUtil.openUrl(context, url);
                    return;
                }
                if (DensityUtil.tryOpenApp(context, url, pkg)) {
                    return;
                }
                intent = new Intent(context, WebBuyActivity.class);
                intent.putExtra(StringDecoder.decode(""), event);
                intent.putExtra(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode("")));
                MobclickAgent.onEvent(context, StringDecoder.decode(""), event);
            } else {
                return;
            }
            // Starting an Activity from a non-Activity context, such as one a push receiver passes
            // in, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAlias2(String identifier, String type) {
        // Asynchronous removal; the callback only logs the identifier and result.
        PushAgent.getInstance(AppContext.getContext()).deleteAlias(identifier, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.logPush(StringDecoder.decode(""), identifier, isSuccess, message);
            }
        });
    }

    public static void initSdk(Context context) {
        // The ACCS setup is wrapped on its own, so a failure there is printed and the Umeng
        // pre-initialisation below still runs.
        try {
            UMConfigure.setLogEnabled(false);
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey(StringDecoder.decode(""));
            builder.setAppSecret(StringDecoder.decode(""));
            builder.setTag(StringDecoder.decode(""));
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pre-initialisation always runs, while the full init and registration in initPush depend
        // on the process check.
        UMConfigure.preInit(context, StringDecoder.decode(""), null);
        if (!isMainProcess(context)) {
            initPush(context);
        }
    }
}
