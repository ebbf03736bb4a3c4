/*
 * Helpers that try to hand a product URL to an installed external app. Each returns true once it
 * has started something and false otherwise, so a caller can try the next route. Most first check
 * installation through DensityUtil.isAppInstalled. parseIntentUri turns intent URIs into an Intent
 * whose target comes only from the package or category set afterwards.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import com.jy.lexiang.StringDecoder;

import java.net.URISyntaxException;

public class UrlJumper {

    public static final String keplerPackage = StringDecoder.decode("");
    public static final String jingdongScheme = StringDecoder.decode("");
    public static final String taobaoPackage = StringDecoder.decode("");
    public static final String tmallPackage = StringDecoder.decode("");
    public static final String jdAction = StringDecoder.decode("");
    public static final String wxPackage = StringDecoder.decode("");

    /**
     * Returns true once openInApp is called, whatever that call does.
     */
    public static boolean launchInPackage(Activity context, String url) {
        if (DensityUtil.isAppInstalled(wxPackage)) {
            ToastUtil.show(StringDecoder.decode(""));
            DensityUtil.openInApp(context, wxPackage, url);
            return true;
        }
        return false;
    }

    public static boolean startJdIntent(Context context, Uri uri) {
        // The installation check uses the jdAction constant, not a package constant.
        if (!DensityUtil.isAppInstalled(jdAction)) {
            return false;
        }
        try {
            ToastUtil.show(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean startWithQuery(Context context, String url) {
        Uri uri = Uri.parse(url);
        // Only the query of the given URL is kept and appended to a fixed prefix. A URL with no
        // query contributes the text null.
        String urlStr = StringDecoder.decode("") + uri.getQuery();
        return startJdIntent(context, Uri.parse(urlStr));
    }

    public static boolean openInTaobao(Activity activity, String url) {
        // The first attempt adds a category. If starting fails, the same URL is retried without
        // it, and only a second failure returns false.
        try {
            Intent intent = parseIntentUri(url);
            intent.setPackage(taobaoPackage);
            intent.addCategory(StringDecoder.decode(""));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = parseIntentUri(url);
                intent.setPackage(taobaoPackage);
                activity.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
    }

    public static boolean openInTmall(Activity context, GoodInfo detail) {
        try {
            // Same two-step attempt as openInTaobao, using the detail's URL and the Tmall package.
            Intent in = parseIntentUri(detail.getUrl());
            in.setPackage(tmallPackage);
            in.addCategory(StringDecoder.decode(""));
            context.startActivity(in);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent in = parseIntentUri(detail.getUrl());
                in.setPackage(tmallPackage);
                context.startActivity(in);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
    }

    public static boolean openKeplerPage(Activity context, GoodInfo detail) {
        if (!DensityUtil.isAppInstalled(keplerPackage)) {
            return false;
        }
        try {
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            OpenAppAction openAppAction = new OpenAppAction() {

                @Override
                public void onStatus(int status) {
                    Logger.logStatus(status, 1);
                }
            };
            // The last argument is 10000. The status callback only logs, and true is returned as
            // soon as this call returns, before any status arrives.
            KeplerApiManager.getWebViewService().openJDUrlPage(detail.getUrl(), keplerAttachParameter, context, openAppAction, 10000);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        ToastUtil.show(StringDecoder.decode(""));
        return true;
    }

    public static boolean openWithPackage(Activity context, GoodInfo detail) {
        if (DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
            // Only URISyntaxException is caught here, so a failure thrown by startActivity reaches
            // the caller.
            try {
                Intent in = parseIntentUri(detail.getUrl());
                in.setPackage(StringDecoder.decode(""));
                context.startActivity(in);
                ToastUtil.show(StringDecoder.decode(""));
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean openWithCategory(Activity context, GoodInfo detail) {
        if (!DensityUtil.isAppInstalled(jingdongScheme)) {
            return false;
        }
        try {
            // The detail URL is wrapped between two fixed strings before parsing, and the
            // resulting intent gets a category.
            Intent intent = parseIntentUri(StringDecoder.decode("") + detail.getUrl() + StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        ToastUtil.show(StringDecoder.decode(""));
        return true;
    }

    public static boolean openUrl(Activity context, GoodInfo detail) {
        // Delegates to the Taobao path with the detail's URL.
        return openInTaobao(context, detail.getUrl());
    }

    /**
     * Parses with URI_INTENT_SCHEME. Clearing the component and selector and masking out the four
     * URI-grant flags means the string cannot name a target class or carry permission grants.
     * Resolution is left to the package or category that callers add.
     */
    private static Intent parseIntentUri(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }
}
