/*
 * Holds a single name with a getter and no setter.
 */
package app.account;

public class CategoryBean {

    private String name;

    public String getName() {
        return name;
    }
}
