/*
 * Binds CheDetailQiFragment to its layout and its threads. Arguments from the Bundle fill lid,
 * sid, keyword, productId and flag. onViewChanged finds scrollview2, btn_top_out and lv, wires the
 * back click and calls init(). getDataAsync runs on a background executor and
 * showGetDataInUiThread on the main thread. onCreate registers the listener and injects arguments
 * before the view exists, and onViewCreated starts the view binding. Callers create instances
 * through FragmentBuilder_.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class CheDetailQiFragment_ extends CheDetailQiFragment implements HasViews, OnViewChangedListener, BeanHolder {

	/**
	 * Bundle keys used both when the builder writes arguments and when injectFragmentArguments_
	 * reads them.
	 */
	public final static String LID_ARG = "lid";
	public final static String SID_ARG = "sid";
	public final static String KEYWORD_ARG = "keyword";
	public final static String PRODUCT_ID_ARG = "productId";
	public final static String FLAG_ARG = "flag";
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier around init_ makes registration land in this fragment's own
		// notifier; the previous one is put back right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T extends View> T internalFindViewById(int id) {
		// Null when no content view exists, so lookups before creation or after destruction give
		// null fields.
		return contentView_ == null? null : (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates frag_chedetailqi only when the superclass returns no view.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.frag_chedetailqi, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// View fields are cleared after the superclass runs so the old view tree is released;
		// EventBus stays registered until onDestroy.
		contentView_ = null;
		scrollview2 = null;
		btntopout = null;
		lv = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts onViewChanged, which needs the created view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static CheDetailQiFragment_.FragmentBuilder_ builder() {
		return new CheDetailQiFragment_.FragmentBuilder_();
	}

	@Override
	@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
	public <T> T getBean(Class<T> beanClass) {
		// Returns null for a class never stored with putBean.
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
		btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
		lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
		// The back button is wired only when the layout contains btn_top_out.
		if (btntopout != null) {
			btntopout.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					back();
				}
			}
			);
		}
		// Called after binding because init uses lv and scrollview2.
		init();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_!= null) {
			if (args_.containsKey(LID_ARG)) {
				lid = args_.getInt(LID_ARG);
			}
			if (args_.containsKey(SID_ARG)) {
				sid = args_.getInt(SID_ARG);
			}
			// A present key overwrites the default even with a null value; for example,
			// builder().keyword(null) leaves keyword null instead of "".
			if (args_.containsKey(KEYWORD_ARG)) {
				keyword = args_.getString(KEYWORD_ARG);
			}
			if (args_.containsKey(PRODUCT_ID_ARG)) {
				productId = args_.getInt(PRODUCT_ID_ARG);
			}
			if (args_.containsKey(FLAG_ARG)) {
				flag = args_.getInt(FLAG_ARG);
			}
		}
	}

	@Override
	void showGetDataInUiThread(final ApiResponse<Car> ar, final RetrofitError e) {
		// Runs the base handler on the main thread with no delay.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				CheDetailQiFragment_.super.showGetDataInUiThread(ar, e);
			}
		}
		, 0);
	}

	@Override
	void getDataAsync() {
		// The fetch runs on a background thread. The base method catches RetrofitError, and any
		// other Throwable is passed to the default uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					CheDetailQiFragment_.super.getDataAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<FragmentBuilder_, CheDetailQiFragment> {


		@Override
		public CheDetailQiFragment build() {
			// build returns a new instance with the collected arguments; for example,
			// builder().productId(8).build() gives productId 8, while lid, sid and flag stay 0 and
			// keyword stays "".
			CheDetailQiFragment_ fragment_ = new CheDetailQiFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public CheDetailQiFragment_.FragmentBuilder_ lid(int lid) {
			args.putInt(LID_ARG, lid);
			return this;
		}

		public CheDetailQiFragment_.FragmentBuilder_ sid(int sid) {
			args.putInt(SID_ARG, sid);
			return this;
		}

		public CheDetailQiFragment_.FragmentBuilder_ keyword(String keyword) {
			args.putString(KEYWORD_ARG, keyword);
			return this;
		}

		public CheDetailQiFragment_.FragmentBuilder_ productId(int productId) {
			args.putInt(PRODUCT_ID_ARG, productId);
			return this;
		}

		public CheDetailQiFragment_.FragmentBuilder_ flag(int flag) {
			args.putInt(FLAG_ARG, flag);
			return this;
		}
	}
}
