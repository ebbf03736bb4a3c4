/*
 * Builds an ItemInfo from a deep-link URI: the item id comes from one query parameter, and a
 * second id is taken from either of two other parameters. Availability comes from DataLoader's
 * loaded state.
 */
package app.account;

import android.net.Uri;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class DeepLinkItem implements ItemInfo {

    private String itemId;
    private boolean available;

    public DeepLinkItem(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        // getQueryParameter returns null when the parameter is absent, so itemId can be null here.
        itemId = uri.getQueryParameter(StringDecoder.decode(""));
        String iid = uri.getQueryParameter(StringDecoder.decode(""));
        // Fall back to a second query parameter when the first one is missing
        if (TextUtils.isEmpty(iid)) {
            iid = uri.getQueryParameter(StringDecoder.decode(""));
        }
        // When a second id is present, itemId is marked loaded before it is read back. Otherwise
        // availability reflects whatever DataLoader recorded earlier.
        if (!TextUtils.isEmpty(iid)) {
            DataLoader.getInstance().markLoaded(itemId);
        }
        available = DataLoader.getInstance().isLoaded(itemId);
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getScript() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDelayedScript() {
        // Deep-link items have no delayed script, so callers get null.
        return null;
    }

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isPlainItem() {
        return available;
    }
}
