// Replaces cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity (BGAPhotoPicker), which the
// registry does not serve: picks images from this device's storage.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

/**
 * Shows a grid of the images in the media store, plus those in the camera folder, newest first.
 * A tap selects or unselects an image, up to the maximum count; with a maximum of one the tap
 * returns at once, otherwise 确定 returns the selection. The result's paths are read with
 * {@link #getSelectedPhotos(Intent)}.
 */
public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final int SELECTED_COLOR = 0xFF0081FF;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private int maxChooseCount;
    private TextView titleView;
    private BaseAdapter adapter;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            BGAPhotoPickerUtil.init(context);
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Folder whose photos (taken with the camera) are listed with the media store's. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // In this stub the folder only adds its image files to the grid. In BGAPhotoPicker it
            // is where a photo taken from the picker is saved, and a null folder means the camera
            // is not offered.
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** Paths shown as already selected; null for none. */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Whether image loading pauses while the grid scrolls. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /** The paths chosen, from the picker's result; empty when there are none. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> result = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return result == null ? new ArrayList<String>() : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BGAPhotoPickerUtil.init(this);
        Intent intent = getIntent();
        maxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> preselected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (preselected != null) {
            selectedPhotos.addAll(preselected);
        }
        loadPhotos((File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR));

        final float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        // This bar holds only a count title and 确定. In BGAPhotoPicker the title also opens a list
        // of image folders, and this stub does not group photos into folders.
        titleView = new TextView(this);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding((int) (16 * density), 0, 0, 0);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        TextView submit = new TextView(this);
        submit.setText("确定");
        submit.setTextColor(0xFFFFFFFF);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        root.addView(bar);

        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int spacing = (int) (2 * density);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(parent.getContext()) {
                        @Override
                        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                        }
                    };
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = photos.get(position);
                boolean selected = selectedPhotos.contains(path);
                int border = selected ? (int) (4 * density) : 0;
                imageView.setPadding(border, border, border, border);
                imageView.setBackgroundColor(selected ? SELECTED_COLOR : 0);
                imageView.setAlpha(selected ? 0.7f : 1f);
                BGAImage.display(imageView, android.R.color.darker_gray, path, 200);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                intent.getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false), true));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here a tap anywhere on a cell selects or unselects it. In BGAPhotoPicker only
                // the tick mark does that, and a tap on the photo opens its preview.
                toggle(photos.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                photos.isEmpty() ? 0 : ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        updateTitle();
    }

    private void loadPhotos(File cameraFileDir) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            android.util.Log.w("BGAPhotoPicker", "no permission to read the media store", e);
        }
        File[] files = cameraFileDir == null ? null : cameraFileDir.listFiles();
        if (files != null) {
            List<File> images = new ArrayList<>();
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif"))) {
                    images.add(file);
                }
            }
            Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : images) {
                if (!photos.contains(file.getAbsolutePath())) {
                    photos.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void toggle(String path) {
        if (selectedPhotos.remove(path)) {
            adapter.notifyDataSetChanged();
        } else if (maxChooseCount == 1) {
            selectedPhotos.clear();
            selectedPhotos.add(path);
            returnSelection();
            return;
        } else if (selectedPhotos.size() < maxChooseCount) {
            selectedPhotos.add(path);
            adapter.notifyDataSetChanged();
        } else {
            android.widget.Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", android.widget.Toast.LENGTH_SHORT).show();
        }
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText("选择图片 " + selectedPhotos.size() + "/" + maxChooseCount);
    }

    private void returnSelection() {
        if (selectedPhotos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos));
        }
        finish();
    }
}
