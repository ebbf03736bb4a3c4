package app.account;

public interface StatusListener extends BaseListener {

    void onMessage(String message);

    void onError(String error);

    void onComplete();

    void onRetry();

}
