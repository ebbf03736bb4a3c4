package app.account;

public interface AnimationListener {
}
