/*
 * Presenter contract exposing a count, an insert of a CategoryBean at an index, and a getter for
 * one item.
 */
package app.account;

public interface HistoryStore extends Presenter<Object> {
    int size();

    boolean add(int index, CategoryBean item);

    CategoryBean getItem();
}
