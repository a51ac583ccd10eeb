/*
 * Binds a RecyclerView of detail sections whose view type comes from the position, not from the
 * bean. Every holder inflates item_details, which has a title, a text and a WebView. Binding shows
 * either the text or the WebView. When a holder is created, a layout listener is added that passes
 * height changes, together with the holder's view type, to the OnItemHeightListener. This lets the
 * screen learn section sizes as they lay out.
 */
package com.wy.guandong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.guandong.R;
import com.wy.guandong.bean.DetailsBean;
import com.wy.guandong.bean.Product;
import com.wy.guandong.other.MJavascriptInterface;
import com.wy.guandong.other.MyWebViewClient;
import com.wy.guandong.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections below a product detail screen's header, one per DetailsBean, in order: goods
 * (VIEW_TYPE 1001: title, price, sales), shop (1002), the html details (1003, in a WebView whose
 * images open in the photo viewer) and the service notes (1004). Each section reports its height
 * with its view type to the OnItemHeightListener whenever the height changes, so that the screen
 * can place its tab boundaries.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.SectionHolder> {

    public static final int TYPE_GOODS = 1001;
    public static final int TYPE_SHOP = 1002;
    public static final int TYPE_CONTENT = 1003;
    public static final int TYPE_NOTES = 1004;

    /**
     * Receives the section's new height in pixels and its view type.
     */
    public interface OnItemHeightListener {
        void setOnItemHeightListener(int height, int viewType);
    }

    private final Context context;
    private final String content;
    private List<DetailsBean> dataList = new ArrayList<DetailsBean>();
    private OnItemHeightListener listener;

    /**
     * content is the product's html description; id, mid and cp name the product, its shop and its
     * cp value, which the sections read from the beans' product as well.
     */
    public DetailsAdapter(Context context, String content, int id, int mid, int cp) {
        this.context = context;
        // A null description becomes empty, so the replaceAll in binding cannot fail.
        this.content = content == null ? "" : content;
    }

    public void setDataList(List<DetailsBean> list) {
        // The list is kept as passed, not copied, and the full refresh rebinds every section.
        dataList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemHeightListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives 1001, 1 gives 1002 and 2 gives 1003. Position 3 and every later one
        // give 1004, so extra beans repeat the notes section.
        return Math.min(TYPE_GOODS + position, TYPE_NOTES);
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details, parent, false);
        // viewType stays right for this view because RecyclerView reuses a holder only for the
        // same type.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a changed height is reported: a relayout from 0 to 480 reports 480, while a
                // move that keeps the same size reports nothing.
                if (listener != null && bottom - top != oldBottom - oldTop) {
                    listener.setOnItemHeightListener(bottom - top, viewType);
                }
            }
        });
        return new SectionHolder(view);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        int viewType = getItemViewType(position);
        Product product = dataList.get(position).getProduct();
        // A bean without a product borrows the first bean's product, so every section can show
        // data even when only the first bean carries it.
        if (product == null && !dataList.isEmpty()) {
            product = dataList.get(0).getProduct();
        }
        // Reset on every bind so each section shows exactly one of the text or the WebView.
        holder.webView.setVisibility(View.GONE);
        holder.tvContent.setVisibility(View.VISIBLE);
        if (viewType == TYPE_GOODS) {
            holder.tvTitle.setText("商品");
            holder.tvContent.setText(product == null ? ""
                    : product.getTitle() + "\n￥" + product.getPrice() + "    销量:" + product.getSales());
        } else if (viewType == TYPE_SHOP) {
            holder.tvTitle.setText("店铺");
            holder.tvContent.setText(product == null ? "" : product.getMdname());
        } else if (viewType == TYPE_CONTENT) {
            holder.tvTitle.setText("详情");
            holder.tvContent.setVisibility(View.GONE);
            holder.webView.setVisibility(View.VISIBLE);
            // Every img tag gets full width and automatic height so pictures fit the WebView:
            // "<img src" becomes "<img style='width:100%;height:auto' src".
            String html = content.replaceAll("<img", "<img style='width:100%;height:auto'");
            WebSettings settings = holder.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // The image addresses taken from the rewritten html are exposed to page script under
            // the name imagelistener.
            holder.webView.addJavascriptInterface(new MJavascriptInterface(context,
                    StringUtils.returnImageUrlsFromHtml(html)), "imagelistener");
            holder.webView.setWebViewClient(new MyWebViewClient());
            holder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            holder.tvTitle.setText("说明");
            holder.tvContent.setText(product == null ? "" : product.getShuoming());
        }
    }

    /**
     * All sections share one layout, so every holder finds all three views once and keeps them.
     */
    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final WebView webView;

        SectionHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            webView = (WebView) itemView.findViewById(R.id.webview);
        }
    }
}
