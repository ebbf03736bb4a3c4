package app.account;

public interface RefreshListener {
}
