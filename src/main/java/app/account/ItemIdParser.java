/*
 * Extracts an item ID from a URL with a decoded regular expression, taking capture group 2 of the
 * first match, and records whether DataLoader reports that ID as loaded. Script, delayed script
 * and type are fixed decoded strings.
 */
package app.account;

import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemIdParser implements ItemInfo {

    private String itemId;
    private boolean isFavorite;

    public ItemIdParser(String url) {
        String regEx = StringDecoder.decode("");
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(url);
        // With no match, itemId stays null, and that null still goes to isLoaded.
        if (matcher.find()) {
            itemId = matcher.group(2);
        }
        isFavorite = DataLoader.getInstance().isLoaded(itemId);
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
        // Returns the flag captured at construction, not a fresh lookup.
        return isFavorite;
    }
}
