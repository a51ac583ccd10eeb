/*
 * Shows one news item. init() puts a WebFragment for the article page of newsId into child_frame,
 * then fetches the same item from the api. The reply goes through showGetDataResult, and
 * onGetDataSuccess keeps the first entry with its id forced to newsId.
 */
package com.wy.guandong.fragment;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

import retrofit.RetrofitError;

public class NewsDetailFragment
        extends RefreshFragment<News>
{
	String newsTitle;
	/**
	 * Default used when the fragment gets no "newsId" argument.
	 */
	int newsId = 195;
	int cid;
	FrameLayout child_frame, head_frame;
	TextView tvTitle;

	private News news;

	void init() {
		// the article body is shown in an embedded web page
		 getChildFragmentManager()
		 .beginTransaction()
		 .replace(R.id.child_frame,
		 WebFragment_
		 .builder()
		 .url("http://ccc.example/api/tuan2.php?act=viewnews&id="
				 + newsId
		 )
		 .build()).commit();

		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	void getDataAsync() {
		try {
			// getNews runs synchronously here; NewsDetailFragment_ moves this method onto a
			// background thread and the handler onto the main thread. A RetrofitError reaches the
			// same handler with a null response.
			showGetDataInUiThread(
			        api.getNews(
					        this.newsId,
					        LoginProvider.getInstance().getUserId()
			        ), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}

	}

	void showGetDataInUiThread(ApiResponse<News> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary) {
		news = datas.get(0);
		news.setId(newsId);
	}

	void back() {
		finish();
	}
	
	
	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}
}
