/*
 * Item info parsed from a URL: parseItemId, which subclasses override, supplies the id, and the
 * plain-item flag is looked up once from DataLoader.
 */
package app.account;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriItemId implements ItemInfo {

    private final String itemId;
    private final boolean plainItem;

    public UriItemId(String url) {
        // Called from the constructor, so an override runs before any subclass fields are set and
        // must not use them.
        itemId = parseItemId(url);
        plainItem = DataLoader.getInstance().isLoaded(itemId);
    }

    protected String parseItemId(String url) {
        // Reads the id query parameter: ?id=42 gives 42, and a missing parameter gives null.
        return Uri.parse(url).getQueryParameter("id");
    }

    static String find(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getScript() {
        return "";
    }

    @Override
    public String getDelayedScript() {
        return "";
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public boolean isPlainItem() {
        return plainItem;
    }
}
