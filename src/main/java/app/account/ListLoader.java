/*
 * Loads one page of TrillVideoItem results and delivers it to a FeedCallback.
 */
package app.account;

public interface ListLoader {
	void load(int page, int pageSize, FeedCallback<PageResult<TrillVideoItem>> callback);
}
