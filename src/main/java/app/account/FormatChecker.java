/*
 * Presenter over a StatusListener that checks URLs against a pattern and whitelist, and checks
 * whether a URL is supported.
 */
package app.account;

public interface FormatChecker extends Presenter<StatusListener> {
    boolean matchesPattern(String url, String pattern, String whitelist);
    boolean isSupported(String url);
}
