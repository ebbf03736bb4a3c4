/*
 * Presenter over an ItemView2 that requests an item's replies by depth and page size.
 */
package app.account;

public interface ReplyLoader extends Presenter<ItemView2> {
    void loadReplies(int itemId, int depth, int pageSize);
}
