/*
 * Serializable tab entry holding a title and a type string.
 */
package app.account;

import java.io.Serializable;

public class TabBean implements Serializable {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
