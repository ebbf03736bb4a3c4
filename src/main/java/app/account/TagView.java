package app.account;

import java.util.List;

public interface TagView extends MvpView {
    void showTagError(String error);
    void showTags(List<ItemSummary> tags);
}
