/*
 * Starts an intent whose data is a fixed prefix joined to scheme. It returns false and shows a
 * toast when the start throws, for example when no app handles it.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jy.lexiang.StringDecoder;

public class SchemeLauncher {

	public static boolean startSchemeActivity(Context context, String scheme) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(StringDecoder.decode("") + scheme));
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			ToastUtil.show(StringDecoder.decode(""));
		}
		return false;
	}
}
