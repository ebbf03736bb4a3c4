package app.account;

import android.net.Uri;

import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternItemId implements ItemInfo {

    private String itemId;
    private boolean plainItem;

    public PatternItemId(String url) {
        Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(Uri.parse(url).getPath());
        if (matcher.find()) {
            itemId = matcher.group(1);
        }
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
