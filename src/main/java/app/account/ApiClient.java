/*
 * Builds one Retrofit client for ApiService and turns its asynchronous results into FeedCallback
 * calls on the main thread. The private factory lets service methods return ApiCall. enqueue folds
 * HTTP errors and empty bodies into the same error path as network failures, so callers see just a
 * success or an error.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;

import com.jy.lexiang.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance;
    private final ApiService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .build();
        // Every request passes through SignInterceptor. ApiService paths resolve against the base
        // URL read from resources, so AppContext must already be created.
        service = new Retrofit.Builder()
                .baseUrl(AppContext.getContext().getString(R.string.api_base_url))
                .client(client)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Lazily builds the single client; synchronized so two threads arriving at once cannot build
     * two.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return service;
    }

    public ApiService getService() {
        return service;
    }

    public ApiService api() {
        return service;
    }

    /**
     * Same as enqueue: the call still runs asynchronously and the result arrives through the
     * callback.
     */
    public <T> void execute(ApiCall<T> call, FeedCallback<T> callback) {
        enqueue(call, callback);
    }

    public <T> void enqueue(ApiCall<T> call, final FeedCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                final T body = response.body();
                // A non-2xx status or a null body, as from a 204, goes to onFailure as an
                // HttpException holding the response.
                if (!response.isSuccessful() || body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Both outcomes are posted to the main looper, so FeedCallback methods can touch
                // views whatever thread delivered the response.
                mainHandler.post(() -> callback.onSuccess(body));
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                mainHandler.post(() -> callback.onError(t));
            }
        });
    }

    private static class ApiCallAdapterFactory extends CallAdapter.Factory {

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit look for another factory for any return type other than
            // ApiCall.
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            // Extracts T from ApiCall<T> so the Gson converter parses into it; the return type
            // must carry its type argument for this cast to work.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    }
}
