// Replaces com.arthur.rollout.activity.RolloutPreviewActivity (the rollout image preview library), which the
// registry does not serve: full-screen preview of images, grown out of the view that was tapped.
package com.arthur.rollout.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.arthur.rollout.model.RolloutBDInfo;
import com.arthur.rollout.model.RolloutInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Extras: "data", the ArrayList of {@link RolloutInfo} to show; "index", the one to open on;
 * "bdinfo", the {@link RolloutBDInfo} bounds the preview grows from. Swiping turns the images;
 * a tap closes the preview.
 */
public class RolloutPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("data");
        final List<RolloutInfo> data = extra instanceof ArrayList ? (List<RolloutInfo>) extra : new ArrayList<RolloutInfo>();
        final RolloutBDInfo bdInfo = (RolloutBDInfo) getIntent().getSerializableExtra("bdinfo");
        int index = getIntent().getIntExtra("index", 0);

        final ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.getInstance().displayImage(data.get(position).url, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        setContentView(pager);

        if (bdInfo != null) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    if (pager.getWidth() == 0 || pager.getHeight() == 0) {
                        return;
                    }
                    pager.setPivotX(0);
                    pager.setPivotY(0);
                    pager.setScaleX(Math.max(bdInfo.width, 1) / pager.getWidth());
                    pager.setScaleY(Math.max(bdInfo.height, 1) / pager.getHeight());
                    pager.setTranslationX(bdInfo.x);
                    pager.setTranslationY(bdInfo.y);
                    pager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250).start();
                }
            });
        }
    }
}
