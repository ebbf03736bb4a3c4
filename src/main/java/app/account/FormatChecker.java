package app.account;

public interface FormatChecker extends MvpPresenter<StatusListener> {
    boolean matchesPattern(String url, String pattern, String whitelist);
    boolean isSupported(String url);
}
