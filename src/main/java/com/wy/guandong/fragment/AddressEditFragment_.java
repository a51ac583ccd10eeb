/*
 * Wraps AddressEditFragment with view binding, argument injection and thread dispatch. onCreate
 * reads the optional Address argument and registers this object for view callbacks. Once the view
 * exists, onViewChanged looks up the form widgets by id, wires their clicks to the base class
 * handlers and then calls init(). getPsz and addressAsync run the base bodies on a background
 * executor, while the three show methods post the base bodies to the main thread, so network work
 * stays off the UI thread and its results are applied on it. FragmentBuilder_ creates instances
 * with the argument bundle already set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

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

public final class AddressEditFragment_ extends AddressEditFragment implements BeanHolder, HasViews, OnViewChangedListener
{

	/**
	 * Bundle key under which the builder stores the Address and from which
	 * injectFragmentArguments_ reads it back.
	 */
	public final static String ADDRESSOB_ARG = "addressob";
	private View contentView_;
	/**
	 * Per-fragment notifier; onCreate makes it the current one while init_ registers this
	 * fragment, so notifyViewChanged in onViewCreated reaches this fragment's listener.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

	/**
	 * init_ must run before super.onCreate and while this fragment's notifier is current, so that
	 * registerOnViewChangedListener attaches to it; the previous notifier is put back afterwards.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Returns null before onCreateView or after onDestroyView, because contentView_ is only set
	 * between them; onViewChanged then leaves the matching field null and skips its listener.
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
	 * A view returned by the base class wins; only when it returns null is frag_addressedit
	 * inflated, with attachToRoot false because the fragment manager adds the view to the
	 * container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View sup_view = super.onCreateView(inflater, container, savedInstanceState);
		if (sup_view != null) {
			contentView_ = sup_view;
		} else {
			contentView_ = inflater.inflate(R.layout.frag_addressedit, container, false);
		}
		return contentView_;
	}

	/**
	 * Clears the root and every bound widget so nothing from the destroyed view is reached until
	 * onViewChanged binds the widgets of the next view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		clientName = null;
		tel = null;
		txtaddress2 = null;
		txtaddress = null;
		psname = null;
		txtaddressd = null;
		sex2 = null;
		sex1 = null;
		r1 = null;
		r2 = null;
		r3 = null;
		btnSave = null;
		bt1 = null;
	}

	/**
	 * userPrefsProvider needs the activity, which is already attached when onCreate runs.
	 */
	private void init_(Bundle savedInstanceState) {
		userPrefsProvider = new UserPrefsProvider_(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
	}

	/**
	 * Each time a view is created the notifier calls onViewChanged, so widgets are rebound and
	 * init() runs again for the new view.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static AddressEditFragment_.FragmentBuilder_ builder() {
		return new AddressEditFragment_.FragmentBuilder_();
	}

	/**
	 * Returns null when no bean of that class has been put; putBean for the same class replaces
	 * the earlier one.
	 */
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
	 * Binds widgets by layout id; a missing id yields null and its listener is skipped. r1, r2 and
	 * r3 each call their own handler, and the top-out view is wired to back() without being kept
	 * in a field. init() runs last so the base class sees every widget and listener already in
	 * place.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		clientName = (EditText) hasViews.internalFindViewById(R.id.clientName);
		tel = (EditText) hasViews.internalFindViewById(R.id.tel);
		txtaddress2 = (EditText) hasViews.internalFindViewById(R.id.address);
		txtaddress = (TextView) hasViews.internalFindViewById(R.id.txtaddress);
		psname = (TextView) hasViews.internalFindViewById(R.id.ps_name);
		txtaddressd = (TextView) hasViews.internalFindViewById(R.id.addressd);
		sex2 = (ImageView) hasViews.internalFindViewById(R.id.sex2);
		sex1 = (ImageView) hasViews.internalFindViewById(R.id.sex1);
		r1 = (CheckBox) hasViews.internalFindViewById(R.id.radio1);
		r2 = (CheckBox) hasViews.internalFindViewById(R.id.radio2);
		r3 = (CheckBox) hasViews.internalFindViewById(R.id.radio3);
		btnSave = (TextView) hasViews.internalFindViewById(R.id.btnSave);
		bt1 = (Switch) hasViews.internalFindViewById(R.id.button1);
		View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
		if (txtaddress != null) {
			txtaddress.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.gocitys();
				}
			});
		}
		if (txtaddressd != null) {
			txtaddressd.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.addressd();
				}
			});
		}
		if (psname != null) {
			psname.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.gops();
				}
			});
		}
		if (sex1 != null) {
			sex1.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.s1();
				}
			});
		}
		if (sex2 != null) {
			sex2.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.s2();
				}
			});
		}
		if (r1 != null) {
			r1.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.rr();
				}
			});
		}
		if (r2 != null) {
			r2.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.rr2();
				}
			});
		}
		if (r3 != null) {
			r3.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.rr3();
				}
			});
		}
		if (btnSave != null) {
			btnSave.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.save1();
				}
			});
		}
		if (view_btn_top_out != null) {
			view_btn_top_out.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					AddressEditFragment_.this.back();
				}
			});
		}
		init();
	}

	/**
	 * addressob is assigned only when the key is present, so a fragment built without
	 * addressob(...) keeps the base class's initial value.
	 */
	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		if (args!= null) {
			if (args.containsKey(ADDRESSOB_ARG)) {
				addressob = ((Address) args.getSerializable(ADDRESSOB_ARG));
			}
		}
	}

	/**
	 * Posts the base body to the main thread with no delay, so it can be called from background
	 * work such as getPsz and still touch widgets.
	 */
	@Override
	void showGetPszResultInUi(final ApiResponse<Address>ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				AddressEditFragment_.super.showGetPszResultInUi(ar, e);
			}
		}, 0);
	}

	/**
	 * Same main-thread hop as showGetPszResultInUi, applied to the base showAddressResult.
	 */
	@Override
	void showAddressResult(final ApiResponse<Address> ar, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				AddressEditFragment_.super.showAddressResult(ar, e);
			}
		}, 0);
	}

	/**
	 * Posted with a 100 ms delay instead of 0, so the base body runs on the main thread no earlier
	 * than that.
	 */
	@Override
	void showSuccess() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				AddressEditFragment_.super.showSuccess();
			}
		}, 100);
	}

	/**
	 * Runs the base getPsz on a background executor thread; any Throwable is handed to the default
	 * uncaught-exception handler instead of staying inside the executor.
	 */
	@Override
	protected void getPsz() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					AddressEditFragment_.super.getPsz();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Same background dispatch and error routing as getPsz, applied to the base addressAsync.
	 */
	@Override
	void addressAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


			@Override
			public void execute() {
				try {
					AddressEditFragment_.super.addressAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Its args bundle becomes the fragment's arguments; call addressob(...) before build() so the
	 * address reaches injectFragmentArguments_.
	 */
	public static class FragmentBuilder_
		extends FragmentBuilder<AddressEditFragment_.FragmentBuilder_, AddressEditFragment>
	{


		@Override
		public AddressEditFragment build() {
			AddressEditFragment_ fragment_ = new AddressEditFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * Stored as a Serializable, matching the getSerializable read under the same key.
		 */
		public AddressEditFragment_.FragmentBuilder_ addressob(Address addressob) {
			args.putSerializable(ADDRESSOB_ARG, addressob);
			return this;
		}

	}

}
