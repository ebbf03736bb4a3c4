/*
 * Async result callback: subclasses handle success, and errors are only logged unless onError is
 * overridden.
 */
package app.account;

public abstract class FeedCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(Throwable e) {
        Logger.log("onError", e);
    }
}
