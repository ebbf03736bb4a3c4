/*
 * Glide wrappers that load a URL into an ImageView, showing a placeholder resource until the image
 * arrives.
 */
package app.account;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {

    public static void loadImageInto(ImageView imageView, String url, int placeholderRes) {
        // The Glide request manager comes from the view's own context.
        loadImageWithPlaceholder(Glide.with(imageView.getContext()), imageView, url, placeholderRes);
    }

    public static void loadImageWithPlaceholder(RequestManager glide, ImageView imageView, String url, int placeholderRes) {
        glide.load(url).placeholder(placeholderRes).into(imageView);
    }
}
