/*
 * Fetches a URL through the shared ApiClient and reduces the response to a simple
 * string-or-failure callback for the caller.
 */
package app.account;

public class RequestHelper {

    public static void fetchData(String url, final ResultListener listener) {
        ApiCall req = ApiClient.getInstance().getService().createRequest(url);
        ApiClient.getInstance().enqueue(req, new FeedCallback<ItemResponse<String>>() {
            @Override
            public void onSuccess(ItemResponse<String> response) {
                // A response whose flag reports failure goes to onFailure. The data string is
                // passed on only when isSuccess is true.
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
