/*
 * Chooses an ItemInfo parser for a link by testing it for decoded substrings in a fixed order and
 * returning the first match. A link that contains several markers goes to the earliest matching
 * branch.
 */
package app.account;

import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

public class ParserFactory {

    /**
     * Null or empty input, or a link that matches none of the markers, returns null.
     */
    public static ItemInfo parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.contains(StringDecoder.decode(""))) {
            return new UriItemId(url);
        }
        else if (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode(""))) {
            return new ShareLinkParser(url);
        }
        else if (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode(""))) {
            return new ParsedUriItem(url);
        }
        else if (url.contains(StringDecoder.decode(""))) {
            // Two separate markers, here and in the next branch, both lead to ItemIdParser.
            return new ItemIdParser(url);
        }
        else if (url.contains(StringDecoder.decode(""))) {
            return new ItemIdParser(url);
        }
        else if (url.contains(StringDecoder.decode(""))) {
            return new DeepLinkItem(url);
        }
        else if (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode(""))) {
            return new RegexItemId(url);
        }
        else if (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode(""))) {
            return new PatternItemId(url);
        }

        return null;
    }
}
