package app.account;

public interface HistoryStore extends BasePresenter<Object> {
    int size();

    boolean add(int index, HistoryItem item);

    HistoryItem getItem();
}
