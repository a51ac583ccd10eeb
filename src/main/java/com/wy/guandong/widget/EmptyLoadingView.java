/*
 * A simpler placeholder panel with a progress bar, an image and a text line, driven by three
 * private states: loading, empty and error. The child views are assigned from outside before use,
 * and init() only enables click handling. startLoading, the two empty variants and error each set
 * the state and switch the three views directly, with no stored settings for each state. Only a
 * click in the error state restarts loading and asks the listener to reload.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.guandong.R;

/**
 * 空View
 */
public class EmptyLoadingView extends LinearLayout implements View.OnClickListener {

    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    ImageView loadingImageView;

    ProgressBar loadingBarView;

    TextView loadingTextView;

    private Reload2Listener reloadListener;

    /**
     * Starts as loading, so isLoading() is true before any method has updated the views.
     */
    private int state = STATE_LOADING;

    public EmptyLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyLoadingView(Context context) {
        super(context);
    }

    void init() {
        setOnClickListener(this);
    }

    public void setReloadListener(Reload2Listener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /**
     * Hides the text and shows the progress bar together with a fixed logo image.
     */
    public void startLoading() {
        this.state = STATE_LOADING;
        loadingTextView.setVisibility(View.GONE);
        loadingBarView.setVisibility(View.VISIBLE);

        loadingImageView.setVisibility(View.VISIBLE);
        loadingImageView.setImageResource(R.drawable.loading_logo);
    }

    public void empty(String emptyTip) {
        this.state = STATE_EMPTY;
        loadingTextView.setText(emptyTip);
        // Clears any background image left by empty(int), so the tip shows as plain text.
        loadingTextView.setBackgroundDrawable(null);
        loadingTextView.setVisibility(View.VISIBLE);

        loadingImageView.setVisibility(View.GONE);
        loadingBarView.setVisibility(View.GONE);
    }

    public void empty(int emptyImageResourceId) {
        this.state = STATE_EMPTY;
        // The text view also holds the image: its text is cleared and the resource becomes its
        // background.
        loadingTextView.setText("");
        loadingTextView.setBackgroundResource(emptyImageResourceId);
        loadingTextView.setVisibility(View.VISIBLE);

        loadingImageView.setVisibility(View.GONE);
        loadingBarView.setVisibility(View.GONE);
    }

    public void error() {
        this.state = STATE_ERROR;
        loadingImageView.setImageResource(R.drawable.ic_loading_error_big);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingBarView.setVisibility(View.GONE);
        loadingTextView.setText(R.string.empty_loading_error);
        // Clears a background image left by empty(int) so the error text is readable.
        loadingTextView.setBackgroundDrawable(null);
        loadingTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Loading and empty states ignore clicks. startLoading runs before the listener, so
        // progress shows even when no listener is set.
        if (state == STATE_ERROR) {
            startLoading();
            if (reloadListener != null) {
                reloadListener.onReload();
            }
        }
    }

}
