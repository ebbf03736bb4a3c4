package app.account;

import android.net.Uri;

import com.jy.lexiang.StringDecoder;

public class UriItemId implements ItemInfo {

    private String itemId;
    private boolean plainItem;

    public UriItemId(String url) {
        itemId = Uri.parse(url).getQueryParameter(StringDecoder.decode(""));
        plainItem = DataLoader.getInstance().isLoaded(itemId);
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
        return StringDecoder.decode("");
    }

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isPlainItem() {
        return plainItem;
    }
}
