/*
 * Carries an image and a link, filled from a response body by Gson.
 */
package app.account;

public class BannerItem {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
