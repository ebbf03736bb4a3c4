/*
 * Refresh component used as a header, with a horizontal-drag toggle.
 */
package app.account;

public interface HeaderComponent extends RefreshComponent {

    boolean setHorizontalDragEnabled(boolean offsetX);
}
