/*
 * View that receives a list of video items or an error text.
 */
package app.account;

import java.util.List;

public interface TrillVideoView extends BaseView {
    void showTagError(String error);
    void showTags(List<TrillVideoItem> tags);
}
