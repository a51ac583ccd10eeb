/*
 * Opens at the image whose address matches curImageUrl, as found by indexOf. When nothing matches,
 * the array is replaced by curImageUrl alone. The pager builds one ImageView per page and loads it
 * through ImageLoader. Every page uses this activity as its click listener. tvIndex shows the
 * 1-based position and is updated by the page listener.
 */
package com.wy.guandong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-screen image viewer. Extras: "imageUrls", the addresses of all images (String[]), and
 * "curImageUrl", the one to show first. Swiping moves between the images, a tap closes the viewer.
 * Without an array of addresses only curImageUrl is shown.
 */
public class PhotoBrowserActivity extends Activity implements View.OnClickListener {

    private String[] imageUrls;
    private TextView tvIndex;
    /**
     * One placeholder serves while loading, on failure and for an empty address, so a page never
     * stays blank.
     */
    private final DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.dlb_68).showImageOnFail(R.mipmap.dlb_68)
            .showImageOnLoading(R.mipmap.dlb_68).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        String curImageUrl = getIntent().getStringExtra("curImageUrl");
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        int current = indexOf(imageUrls, curImageUrl);
        // Not found, or no array given: the other addresses are dropped. For example, a
        // curImageUrl absent from three addresses gives a one-page viewer.
        if (current < 0) {
            imageUrls = new String[]{curImageUrl};
            current = 0;
        }

        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoBrowserActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(PhotoBrowserActivity.this);
                ImageLoader.getInstance().displayImage(imageUrls[position], imageView, displayImageOptions);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the pages the pager no longer keeps around the current one; without this
                // they would pile up in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(current);
        // setCurrentItem reports no change when current is already 0, so the label is set here
        // directly.
        showIndex(current);
    }

    /**
     * Position of the image in the array. A page's script reports absolute addresses while the
     * html may hold relative ones, so an address that ends with the other also matches.
     */
    private static int indexOf(String[] urls, String url) {
        if (urls == null || urls.length == 0) {
            return -1;
        }
        if (url == null) {
            // A null address cannot be compared, so the first image is shown.
            return 0;
        }
        for (int i = 0; i < urls.length; i++) {
            // Suffix match in either direction: an absolute address ending in upload/a.jpg matches
            // the entry upload/a.jpg, and the reverse also holds. The first match wins, so entries
            // sharing an ending resolve to the earlier one.
            if (urls[i] != null && (urls[i].equals(url) || url.endsWith(urls[i]) || urls[i].endsWith(url))) {
                return i;
            }
        }
        return -1;
    }

    private void showIndex(int position) {
        // Shown 1-based: position 2 of five images reads 3/5.
        tvIndex.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
