/*
 * Item id read from a URL's last path segment.
 */
package app.account;

import android.net.Uri;

public class PatternItemId extends UriItemId {

    public PatternItemId(String url) {
        super(url);
    }

    @Override
    protected String parseItemId(String url) {
        // Takes the last digit run in the final path segment: item/12345.html gives 12345.
        return find("(\\d+)\\D*$", String.valueOf(Uri.parse(url).getLastPathSegment()));
    }
}
