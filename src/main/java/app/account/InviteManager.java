package app.account;

import com.jy.lexiang.StringDecoder;

public class InviteManager {

    private static InviteManager instance;
    private String inviteInfo;

    public static synchronized InviteManager getInstance() {
        if (instance == null) {
            instance = new InviteManager();
        }
        return instance;
    }

    public void start() {
        inviteInfo = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
    }

    public String getInviteInfo() {
        if (inviteInfo == null) {
            start();
        }
        return inviteInfo;
    }
}
