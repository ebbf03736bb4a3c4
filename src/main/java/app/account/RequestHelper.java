package app.account;

public class RequestHelper {

    public static void fetchData(String url, final ResultListener listener) {
        ApiRequest req = ApiClient.getInstance().getService().createRequest(url);
        ApiClient.getInstance().enqueue(req, new FeedCallback<ApiResponse<String>>() {
            @Override
            public void onResult(ApiResponse<String> response) {
                if (response.isSuccess()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    public interface ResultListener {

        void onSuccess(String result);

        void onFailure();

    }

}
