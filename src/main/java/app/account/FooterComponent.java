/*
 * Refresh component used as a footer, adding no methods.
 */
package app.account;

public interface FooterComponent extends RefreshComponent {
}
