package app.account;

import android.net.Uri;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class ShareLinkParser implements ItemInfo {

    private String shareId;

    private boolean valid;

    public ShareLinkParser(String filePath) {
        Uri parser = Uri.parse(filePath);

        shareId = parser.getQueryParameter(StringDecoder.decode(""));
        String userId = parser.getQueryParameter(StringDecoder.decode(""));
        String userIdStamp = parser.getQueryParameter(StringDecoder.decode(""));

        if (hasParams(userId) && isSameUser(userIdStamp)) {
            valid = true;
            DataLoader.getInstance().markLoaded(shareId);
        } else {
            valid = DataLoader.getInstance().isLoaded(shareId);
        }
    }

    private boolean hasParams(String uuid) {
        return !TextUtils.isEmpty(uuid);
    }

    private boolean isSameUser(String uuid) {
        return !TextUtils.isEmpty(uuid) && uuid.equals(AppSettings.getInstance().getContact());
    }

    @Override
    public String getItemId() {
        return shareId;
    }

    @Override
    public String getScript() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDelayedScript() {
        return null;
    }

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isPlainItem() {
        return valid;
    }
}
