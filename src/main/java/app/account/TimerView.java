/*
 * View callbacks for each countdown tick and for its end.
 */
package app.account;

public interface TimerView extends BaseView {
    void onCountdownFinish();
    void onCountdownTick();

}
