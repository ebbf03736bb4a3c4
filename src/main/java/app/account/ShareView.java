/*
 * Marker view for sharing; it adds nothing to BaseView.
 */
package app.account;

public interface ShareView extends BaseView{
}
