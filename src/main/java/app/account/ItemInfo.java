/*
 * Item identity plus script and type strings, and a plain-item flag.
 */
package app.account;

public interface ItemInfo {

    String getItemId();

    String getScript();

    String getDelayedScript();

    String getType();

    boolean isPlainItem();
}
