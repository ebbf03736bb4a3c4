/*
 * Operations a presenter may call on its screen, plus the screen's Context.
 */
package app.account;

import android.content.Context;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void prepareLoad();

    void finishLoad();

    Context getContext();
}
