/*
 * OkHttp interceptor that rewrites form requests into a single encrypted field and decrypts each
 * response body before the rest of the client sees it. For form bodies, it gathers the fields and
 * adds the device id, a timestamp and account details. It then signs them, encrypts the whole set
 * with CryptoUtil using a key and IV derived at class load, and posts the result. decryptAndRetry
 * sends the request and decrypts the reply with the same pair. It re-sends up to three more times
 * while a decoded field holds a decoded marker, and applies a replacement for one path.
 */
package app.account;

import android.util.Base64;

import com.jy.lexiang.StringDecoder;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SignInterceptor implements Interceptor {

    /**
     * Key and IV are each the first 16 characters of KeyUtil.hash over a fixed byte array,
     * computed once at class load. The same pair both encrypts requests and decrypts responses.
     */
    private static final String aesKey = KeyUtil.hash(new String(new byte[]{})).substring(0, 16);
    private static final String aesIv = KeyUtil.hash(new String(new byte[]{})).substring(0, 16);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests using this method skip both request encryption and response decryption.
        if (request.method().equals(StringDecoder.decode(""))) {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        // Bodies that are not forms are sent unchanged, but their responses are still decrypted.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                // Values are URL-decoded so the JSON carries plain text, while the names stay in
                // their encoded form.
                params.put(formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i)));
            }

            // The same timestamp and device id go into both the outer parameters and the signed
            // payload, so the two always match.
            String timestamp = System.currentTimeMillis() + "";
            String utdid = DeviceUtils.getUtdid();

            params.put(StringDecoder.decode(""), utdid);
            params.put(StringDecoder.decode(""), timestamp);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // Account and user ids are added only while the user is logged in.
            if (AppSettings.getInstance().isLoggedIn()) {
                params.put(StringDecoder.decode(""), AppSettings.getInstance().getAccountId());
                params.put(StringDecoder.decode(""), AppSettings.getInstance().getUserId());
            }
            // A default is added only when the caller did not supply this field.
            if (!params.containsKey(StringDecoder.decode(""))) {
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            Map<String, String> data = new HashMap<>();
            data.put(StringDecoder.decode(""), utdid + StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), timestamp);

            // The signature is the Base64 of the encrypted JSON of the two fields. It is placed
            // inside params before params itself is encrypted.
            String d = JsonUtil.toJson(data);
            String sign = Base64.encodeToString(
                    CryptoUtil.encrypt(d.getBytes(), aesKey, aesIv), Base64.DEFAULT);
            params.put(StringDecoder.decode(""), sign);

            String reportParams = JsonUtil.toJson(params);
            String key = Base64.encodeToString(
                    CryptoUtil.encrypt(reportParams.getBytes(), aesKey, aesIv), Base64.DEFAULT);

            // The original form fields are replaced by one field that carries the encrypted
            // parameter JSON, and builder.post makes the request a POST.
            Request.Builder builder = request.newBuilder();
            FormBody.Builder builder1 = new FormBody.Builder();
            builder1.add(StringDecoder.decode(""), key);
            builder.post(builder1.build());
            request = builder.build();
        }

        return decryptAndRetry(chain, request, 0);
    }


    /**
     * Each attempt re-sends the same request through chain.proceed. retryTimes starts at 0 and the
     * retry needs it below 3, so at most four sends occur: 0, 1, 2 and 3.
     */
    private Response decryptAndRetry(Chain chain, Request request, int retryTimes) throws IOException {
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }

        // The body is read in full as a Base64 string; string() consumes the original stream, so
        // the decrypted text must replace it.
        String result = CryptoUtil.decrypt(Base64.decode(response.body().string(), Base64.DEFAULT), aesKey, aesIv);
        String tip = null;
        try {
            // A body that is not JSON, or that lacks the field, leaves tip null, which skips the
            // retry.
            JSONObject jsonObject = new JSONObject(result);
            tip = jsonObject.getString(StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (StringDecoder.decode("").equals(tip) && retryTimes < 3) {
            Logger.log(StringDecoder.decode(""), request.url().encodedPath(), retryTimes);
            return decryptAndRetry(chain, request, ++retryTimes);
        }

        // For one path suffix, a decoded substring is replaced throughout the result before it is
        // returned.
        if (request.url().encodedPath().endsWith(StringDecoder.decode(""))) {
            result = result.replace(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        Response.Builder builder = response.newBuilder();
        // A null media type is passed, so the rebuilt body carries no content type.
        builder.body(ResponseBody.create(null, result));
        return builder.build();
    }
}
