/*
 * Receives the GoodInfo for a key once DataLoader has resolved it.
 */
package app.account;

public interface Callback {
    void onResult(String key, GoodInfo goodInfo);
}
