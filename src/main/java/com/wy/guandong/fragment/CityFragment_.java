/*
 * Runs CityFragment's data load on a background thread and its result display on the UI thread,
 * wrapped around the usual view-binding sequence. onCreate builds the City2Provider_ and registers
 * this fragment; onViewCreated leads through onViewChanged to init(); getDatas posts the
 * superclass body to BackgroundExecutor, and showGetAddressResultInUi posts the superclass body to
 * UiThreadExecutor. The root view kept in contentView_ is the only source for id lookups and is
 * dropped in onDestroyView.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.City;
import com.wy.guandong.provider.City2Provider_;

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

/**
 * Wraps CityFragment with the city list, the back button, the city preferences and thread
 * switching. Instances come from builder().
 */
public final class CityFragment_ extends CityFragment implements BeanHolder, HasViews, OnViewChangedListener
{

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in so that init_ registers this fragment with it, then the
		// previous one is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public<T extends View> T internalFindViewById(int id) {
		View view = contentView_;
		// With no root view yet or any more, every lookup returns null.
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass may supply its own view; frag_city is inflated only if it returned null.
		View sup_view = super.onCreateView(inflater, container, savedInstanceState);
		if (sup_view != null) {
			contentView_ = sup_view;
		} else {
			contentView_ = inflater.inflate(R.layout.frag_city, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// lv is cleared with the root so no reference to the destroyed views remains.
		lv = null;
	}

	private void init_(Bundle savedInstanceState) {
		// The provider is built before super.onCreate, so it already exists when the superclass's
		// onCreate runs.
		city2provider = new City2Provider_(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Leads to onViewChanged and then init(), so lv is bound before the adapter is attached.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static CityFragment_.FragmentBuilder_ builder() {
		return new CityFragment_.FragmentBuilder_();
	}

	@SuppressWarnings("unchecked")
	@Override
	public<T> T getBean(Class<T> beanClass) {
		// Null for a class never put into beans_.
		return (T) beans_.get(beanClass);
	}

	@Override
	public<T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// lv stays null if the layout has no such id; init() still runs.
		lv = (ListView) hasViews.internalFindViewById(R.id.lv);
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		if (view_btn_top_out != null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					CityFragment_.this.back();
				}
			});
		}
		init();
	}

	@Override
	void showGetAddressResultInUi(final ApiResponse<City> ar, final RetrofitError e) {
		// getDatas below calls this from a background thread; the list is touched on the UI thread.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				// Calling the superclass body, not this override, keeps the task from posting
				// itself again without end.
				CityFragment_.super.showGetAddressResultInUi(ar, e);
			}
		}, 0);
	}

	@Override
	protected void getDatas() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					// The superclass body does the actual load on the executor thread; its results
					// reach the list only through the UI-thread override above.
					CityFragment_.super.getDatas();
				} catch (Throwable e) {
					// Any Throwable is passed to the default uncaught-exception handler, so a
					// failed load is reported like a crash of this thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<CityFragment_.FragmentBuilder_, CityFragment>
	{


		@Override
		public CityFragment build() {
			CityFragment_ fragment_ = new CityFragment_();
			// The builder's bundle becomes the fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
