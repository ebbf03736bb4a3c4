/*
 * Wraps a Retrofit Call and forwards every operation to it unchanged, giving ApiService methods a
 * distinct return type that ApiClient's adapter factory recognises.
 */
package app.account;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCall<T> implements Call<T> {

    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    @Override
    public Response<T> execute() throws IOException {
        return call.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        call.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public ApiCall<T> clone() {
        // Clones the inner call and rewraps it so the copy keeps the ApiCall type; a Retrofit call
        // runs only once, so a retry needs this copy.
        return new ApiCall<>(call.clone());
    }

    @Override
    public Request request() {
        return call.request();
    }
}
