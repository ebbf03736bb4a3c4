/*
 * Lazily built singleton holding the invite share text, made from two string resources and a
 * separator.
 */
package app.account;

import android.content.Context;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

public class InviteManager {

    private static InviteManager instance;
    private String inviteInfo;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized InviteManager getInstance() {
        if (instance == null) {
            instance = new InviteManager();
        }
        return instance;
    }

    public void start() {
        Context context = AppContext.getContext();
        // title and description, joined by the separator InvitingActivity splits on
        inviteInfo = context.getString(R.string.invite_title) + StringDecoder.decode("")
                + context.getString(R.string.invite_description);
    }

    public String getInviteInfo() {
        // Builds the text on the first read if start has not run; later reads reuse it until start
        // runs again.
        if (inviteInfo == null) {
            start();
        }
        return inviteInfo;
    }
}
