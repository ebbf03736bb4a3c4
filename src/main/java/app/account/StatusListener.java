/*
 * View callbacks for messages, errors, completion and retry requests.
 */
package app.account;

public interface StatusListener extends BaseView {

    void onMessage(String message);

    void onError(String error);

    void onComplete();

    void onRetry();

}
