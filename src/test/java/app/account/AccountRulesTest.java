/*
 * Checks two account rules. First, a form post leaves the client as one sealed field, and its
 * sealed answer is read back as plain text. Second, signing in stores the user's fields in the
 * shared settings, tells the listeners once, and can be undone with resetUser.
 */
package app.account;

import android.util.Base64;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountRulesTest extends AppTestBase {

    @Test
    public void aFormPostTravelsSealedInOneFieldAndTheAnswerIsOpenedBeforeItIsRead() throws Exception {
        // The same derived key goes twice to CryptoUtil, both for sealing the stub's answer and
        // for opening the sent form.
        String key = KeyUtil.hash("").substring(0, 16);
        String json = "{\"code\":200,\"msg\":\"ok\"}";
        Request[] sent = new Request[1];
        // Interceptors run in the order added. The second one sees the request after
        // SignInterceptor has sealed it, and its reply passes back through SignInterceptor before
        // the caller reads it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    String sealed = Base64.encodeToString(
                            CryptoUtil.encrypt(json.getBytes(StandardCharsets.UTF_8), key, key), Base64.DEFAULT);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), sealed))
                            .build();
                })
                .build();
        // The values hold a space and the characters + = & %, checking that fields come through
        // the seal without any form encoding.
        Request request = new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "login")
                .post(new FormBody.Builder().add("mobile", "138 0000").add("password", "p+w=&%1").build())
                .build();

        // The caller gets the plain JSON, not the Base64 text the stub sent.
        assertEquals(json, client.newCall(request).execute().body().string());
        FormBody form = (FormBody) sent[0].body();
        assertEquals(1, form.size());
        // All fields travel inside the single form value, as JSON once opened.
        JSONObject fields = new JSONObject(CryptoUtil.decrypt(Base64.decode(form.value(0), Base64.DEFAULT), key, key));
        assertEquals("138 0000", fields.getString("mobile"));
        assertEquals("p+w=&%1", fields.getString("password"));
    }

    @Test
    public void theSignedInUserIsStoredForTheScreensAndTheListenersAreTold() {
        int[] told = new int[1];
        AppSettings.getInstance().addListener(() -> told[0]++);
        signIn("13800000001", "123456");
        assertEquals(1, told[0]);

        AppSettings settings = AppSettings.getInstance();
        assertEquals("100001", settings.getAccountId());
        assertEquals("Lily", settings.getNickname());
        assertEquals("2001000001", settings.getContact());
        assertEquals("lily@example.com", settings.getPhone());
        assertEquals("Li Li", settings.getLevel());
        assertEquals("128.80", settings.getScoreText());
        assertEquals(12880, settings.getMaxAmount());
        assertTrue(settings.isNotificationEnabled());

        // resetUser clears the login and sets the max amount back to 0.
        settings.resetUser();
        assertFalse(settings.isLoggedIn());
        assertEquals(0, settings.getMaxAmount());
    }
}
