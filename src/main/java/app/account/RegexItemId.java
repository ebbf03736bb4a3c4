/*
 * Item id taken from the first digit run anywhere in the URL, so a/12/b34 gives 12.
 */
package app.account;

public class RegexItemId extends UriItemId {

    public RegexItemId(String url) {
        super(url);
    }

    @Override
    protected String parseItemId(String url) {
        return find("(\\d+)", url);
    }
}
