/*
 * Drives one pick-and-upload. A button starts the gallery picker or the camera for a result, and
 * onActivityResult turns the answer into a file in the cache directory. upload then posts that
 * file with OkHttp. The reply arrives on a background thread, so both outcomes switch to the UI
 * thread before touching views or finishing. photoFile carries the camera's target across the
 * round trip and is kept in the saved state. uploading blocks further clicks while a request is in
 * flight.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.provider.MyFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picks a picture from the gallery or takes one with the camera, uploads it to the server and
 * returns the stored file name as the "change01" extra, which the callers append to their picture
 * address. Cancelling returns no data.
 */
public class SimpleActivity extends Activity implements View.OnClickListener {

    /**
     * The two request codes tell gallery and camera results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final String UPLOAD_URL = "http://app.example/api/guandong.php";
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    private File photoFile;
    private TextView tvState;
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // Restores the camera target when the activity was recreated while the camera app was
        // open; otherwise photoFile would be null and the new picture ignored.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        tvState = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.bt_album).setOnClickListener(this);
        findViewById(R.id.bt_camera).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores every button, cancel included, while an upload runs. The flag is reset only on
        // failure, since success finishes the screen.
        if (uploading) {
            return;
        }
        int id = v.getId();
        try {
            if (id == R.id.bt_album) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
            } else if (id == R.id.bt_camera) {
                // A fresh file is created before launch because the camera writes straight into it
                // through the content uri.
                photoFile = newPhotoFile();
                // The authority must match the one the FileProvider is declared with, or
                // getUriForFile cannot build the uri.
                Uri uri = MyFileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The camera app needs write access to store the picture through this uri.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
            } else if (id == R.id.bt_cancel) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册或相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing, so the user can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // The picked content uri is copied into a cache file because the request body is built
            // from a File.
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && data != null && data.getData() != null) {
                photoFile = newPhotoFile();
                copy(data.getData(), photoFile);
                upload(photoFile);
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO && photoFile != null && photoFile.length() > 0) {
                upload(photoFile);
            }
        } catch (IOException e) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    private File newPhotoFile() {
        // Named photo<millis>.jpg in the cache directory, so each pick or shot gets a new file.
        return new File(getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of at most 8192 bytes until read returns -1 at the end of the
            // stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Posts the picture as a form (act=uppic, the file as img0); the reply's body is the name the
     * server stored it under.
     */
    private void upload(File file) {
        // Set before the request so clicks during the upload are ignored.
        uploading = true;
        tvState.setText("正在上传...");
        // The part is always labelled image/jpeg, whatever format the picked file has.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("act", "uppic")
                .addFormDataPart("img0", file.getName(), RequestBody.create(MEDIA_TYPE_JPEG, file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // enqueue runs the request asynchronously, and both callbacks arrive off the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String name;
                try {
                    name = response.body().string().trim();
                } catch (IOException e) {
                    showFailure();
                    return;
                }
                // A non-2xx status or a blank body counts as failure, for example a 500 reply or
                // one holding only whitespace.
                if (!response.isSuccessful() || name.length() == 0) {
                    showFailure();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putExtra("change01", name);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        });
    }

    private void showFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag re-enables the buttons for a retry; it runs on the UI thread
                // together with the other view changes.
                uploading = false;
                tvState.setText("");
                Toast.makeText(SimpleActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
