/*
 * Presenter contract that starts a countdown for a number of seconds.
 */
package app.account;

public interface TimerContract extends Presenter<TimerView> {
    void startCountdown(int seconds);
}
