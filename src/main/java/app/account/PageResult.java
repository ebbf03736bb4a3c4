/*
 * Paged list response: a data list and a page number on top of the inherited result status, with
 * getData, getList and getItems all returning the same list.
 */
package app.account;

import java.util.List;

public class PageResult<T> extends WechatBindResult {

    private List<T> data;
    private int page;

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
}
