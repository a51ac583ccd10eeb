/*
 * Wraps AddressFragment with view binding, argument injection and thread dispatch. onCreate reads
 * the optional flag, hid and ss arguments and registers this object for view callbacks.
 * onViewChanged then binds the list, its container and the empty view, wires four buttons and
 * calls init(). getDatas and postconfig run the base bodies on a background executor, and
 * showGetAddressResultInUi posts the base body to the main thread. The blocking address request
 * therefore runs off the UI thread, while the list update runs on it.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;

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

public final class AddressFragment_ extends AddressFragment implements BeanHolder, HasViews, OnViewChangedListener
{


	/**
	 * Bundle keys shared by the builder's flag, hid and ss setters and injectFragmentArguments_.
	 */
	public final static String FLAG_ARG = "flag";
	public final static String HID_ARG = "hid";
	public final static String SS_ARG = "ss";
	private View contentView_;
	/**
	 * Per-fragment notifier; it is current only while init_ registers this fragment in onCreate.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();


	/**
	 * init_ runs before super.onCreate so the arguments and preferences provider are in place
	 * first; the previous notifier is restored afterwards.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Returns null outside the span between onCreateView and onDestroyView, and the matching field
	 * is then left null.
	 */
	@Override
	public<T extends View> T internalFindViewById(int id) {
		View view = contentView_;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	/**
	 * A view from the base class wins; only when it returns null is frag_address inflated, without
	 * attaching it to the container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View sup_view = super.onCreateView(inflater, container, savedInstanceState);
		if (sup_view != null) {
			contentView_ = sup_view;
		} else {
			contentView_ = inflater.inflate(R.layout.frag_address, container, false);
		}
		return contentView_;
	}

	/**
	 * The base unregisters from EventBus inside super.onDestroyView, and only after that are the
	 * list and layout references cleared.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		lv = null;
		alllist = null;
		ccc = null;
	}

	private void init_(Bundle savedInstanceState) {
		userPrefsProvider = new UserPrefsProvider_(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static AddressFragment_.FragmentBuilder_ builder() {
		return new AddressFragment_.FragmentBuilder_();
	}

	@SuppressWarnings("unchecked")
	@Override
	public<T> T getBean(Class<T> beanClass) {
		return (T) beans_.get(beanClass);
	}

	@Override
	public<T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	/**
	 * btn_order, btn_order2 and btn_go_home all open the edit screen through doorder, and
	 * btn_top_out calls back(). init() runs last because it uses lv and ccc.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		lv = (ListView) hasViews.internalFindViewById(R.id.lsv_content);
		alllist = (LinearLayout) hasViews.internalFindViewById(R.id.all_list);
		ccc = (RelativeLayout) hasViews.internalFindViewById(R.id.ccc);
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		View view_btn_order = hasViews.internalFindViewById(R.id.btn_order);
		View view_btn_order2 = hasViews.internalFindViewById(R.id.btn_order2);
		View view_btn_go_home = hasViews.internalFindViewById(R.id.btn_go_home);
		if (view_btn_top_out != null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressFragment_.this.back();
				}
			});
		}
		if (view_btn_order != null) {
			view_btn_order.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressFragment_.this.doorder();
				}
			});
		}
		if (view_btn_order2 != null) {
			view_btn_order2.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressFragment_.this.doorder();
				}
			});
		}
		if (view_btn_go_home != null) {
			view_btn_go_home.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressFragment_.this.doorder();
				}
			});
		}
		init();
	}

	/**
	 * Each int is set only if its key is present, so an unset value keeps its field default of 0.
	 * Example: builder().ss(1).build() makes the first successful load save its first address to
	 * the preferences.
	 */
	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		if (args!= null) {
			if (args.containsKey(FLAG_ARG)) {
				flag = args.getInt(FLAG_ARG);
			}
			if (args.containsKey(HID_ARG)) {
				hid = args.getInt(HID_ARG);
			}
			if (args.containsKey(SS_ARG)) {
				ss = args.getInt(SS_ARG);
			}
		}
	}

	/**
	 * The base getDatas calls this from the background thread; posting to the main thread keeps
	 * the courses update and notifyDataSetChanged on the UI thread.
	 */
	@Override
	void showGetAddressResultInUi(final ApiResponse<Address>ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				AddressFragment_.super.showGetAddressResultInUi(ar, e);
			}
		}, 0);
	}

	/**
	 * Runs the blocking base request on a background executor thread; any Throwable is passed to
	 * the default uncaught-exception handler.
	 */
	@Override
	protected void getDatas() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					AddressFragment_.super.getDatas();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}


	/**
	 * Same background dispatch and error routing as getDatas, so the posthdlog request is made off
	 * the main thread.
	 */
	@Override
	public void postconfig(final Address address) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					AddressFragment_.super.postconfig(address);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Its args bundle becomes the new fragment's arguments; set flag, hid or ss before build().
	 */
	public static class FragmentBuilder_
		extends FragmentBuilder<AddressFragment_.FragmentBuilder_, AddressFragment>
	{


		@Override
		public AddressFragment build() {
			AddressFragment_ fragment_ = new AddressFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public AddressFragment_.FragmentBuilder_ flag(int flag) {
			args.putInt(FLAG_ARG, flag);
			return this;
		}

		public AddressFragment_.FragmentBuilder_ hid(int hid) {
			args.putInt(HID_ARG, hid);
			return this;
		}

		public AddressFragment_.FragmentBuilder_ ss(int ss) {
			args.putInt(SS_ARG, ss);
			return this;
		}

	}

}
