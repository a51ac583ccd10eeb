// Replaces cn.bingoogolapple.photopicker.imageloader.BGAImage (BGAPhotoPicker), which the registry does not
// serve: shows an image file or URL in an ImageView, through the served Universal Image Loader.
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class BGAImage {

    private BGAImage() {
    }

    /**
     * Loads path (a local file path, or an http(s) URL) decoded down to about size x size pixels;
     * the placeholder shows while it loads and when it can't be read.
     */
    public static void display(ImageView imageView, int placeholderResId, String path, int size) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageOnFail(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .cacheInMemory(true)
                .build();
        String uri = path == null || path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")
                ? path : "file://" + path;
        loader.displayImage(uri, new ImageViewAware(imageView), options, new ImageSize(size, size), null, null);
    }
}
