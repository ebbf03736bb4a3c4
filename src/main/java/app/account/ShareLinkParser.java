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
            ConfigLoader.getInstance().markLoaded(shareId);
        } else {
            valid = ConfigLoader.getInstance().isLoaded(shareId);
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
    public String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
