package app.account;

public interface RefreshHost {
}
