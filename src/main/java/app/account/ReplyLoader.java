package app.account;

public interface ReplyLoader extends MvpPresenter<ItemView2> {
    void loadReplies(int itemId, int depth, int pageSize);
}
