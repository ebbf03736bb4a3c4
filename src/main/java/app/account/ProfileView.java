/*
 * View that shows an error or a date given as year, month and day.
 */
package app.account;

public interface ProfileView extends BaseView {
    void showError(String msg);

    void showDate(int year,int month,int day);
}
