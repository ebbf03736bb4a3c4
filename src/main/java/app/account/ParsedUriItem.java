/*
 * Parses a URI into an item id and a validity flag, and returns fixed decoded strings for the type
 * and scripts. The id is tried in order from two query parameters and then from two regex patterns
 * run against the raw string, and the first non-empty result wins. It stays null if every source
 * fails. The validity flag comes from DataLoader's record of loaded ids, which this constructor
 * may add to first.
 */
package app.account;

import android.net.Uri;
import android.text.TextUtils;

import com.jy.lexiang.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsedUriItem implements ItemInfo {
	public ParsedUriItem(String uri) {
        Uri name = Uri.parse(uri);
        mItemId = name.getQueryParameter(StringDecoder.decode(""));
        if (TextUtils.isEmpty(mItemId)) {
            mItemId = name.getQueryParameter(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(mItemId)) {
            // Runs only when neither query parameter gave an id. Group 1 of the first match
            // becomes the id.
            Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(uri);
            if (matcher.find()) {
                mItemId = matcher.group(1);
            }
        }
        if (TextUtils.isEmpty(mItemId)) {
            // Last fallback, tried the same way with a second pattern.
            Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(uri);
            if (matcher.find()) {
                mItemId = matcher.group(1);
            }
        }
        // A non-empty value in a third query parameter marks this id as loaded before the check
        // below, so the check can see it.
        if (!TextUtils.isEmpty(name.getQueryParameter(StringDecoder.decode(""))))
            DataLoader.getInstance().markLoaded(mItemId);
        // Read once at construction, so later changes in DataLoader do not change isPlainItem().
        mValid = DataLoader.getInstance().isLoaded(mItemId);
	}
	
	private boolean mValid;
	private String mItemId;

	@Override
	public String getItemId() {
		return mItemId;
	}

	@Override
	public String getType() {
		return StringDecoder.decode("");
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
	public boolean isPlainItem() {
		return mValid;
	}

}
