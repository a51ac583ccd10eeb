/*
 * Subclass of HotProductFragment that adds its lifecycle plumbing through the AndroidAnnotations
 * API. During onCreate it creates cityProvider and copies the argument bundle into the superclass
 * fields. It inflates frag_hotproduct when the superclass returns no view, then binds the search
 * box, title, header and back button before calling init(). getCourseAsync is moved onto
 * BackgroundExecutor and showGetCourseResultInUi onto the UI thread. A list reload therefore calls
 * the API off the main thread and updates the grid on it. The static builder fills the same
 * argument keys that onCreate reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;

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

public final class HotProductFragment_
  extends HotProductFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;
  /**
   * Keys shared by the builder setters and injectFragmentArguments_, so a value put by the builder
   * lands in the field of the same name.
   */
  public final static String UID_ARG = "uid";
  public final static String MINGZI_ARG = "mingzi";
  public final static String KEYWORD_ARG = "keyword";
  public final static String FLAG_ARG = "flag";
  public final static String MID_ARG = "mid";
  public final static String SID_ARG = "sid";
  public final static String SHIID_ARG = "shiid";
  public final static String TID_ARG = "tid";
  public final static String FLAGGER_ARG = "flagger";
  public final static String PKID_ARG = "pkid";
  public final static String CID_ARG = "cid";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier so the registration in init_ attaches to it, then restores
    // the previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // A view supplied by the superclass takes precedence; otherwise frag_hotproduct is inflated
    // without attaching it to the container.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.frag_hotproduct, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // Clearing these fields releases the destroyed views; init() must not run again until
    // onViewChanged has rebound them.
    etsearch = null;
    tvtitle = null;
    p_head = null;
  }

  private void init_(Bundle savedInstanceState) {
    // A new provider is created on each onCreate, with the host activity as its context.
    cityProvider = new CityProvider_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged after contentView_ exists, so the lookups below find the inflated
    // views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HotProductFragment_.FragmentBuilder_ builder() {
    return new HotProductFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    // Each of these lookups returns null if its id is missing from the layout.
    etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
    tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
    View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
    if (view_btn_top_out!= null) {
      view_btn_top_out.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          back();
        }

      }
      );
    }
    // init() uses etsearch and p_head and starts the first load, so it must follow the assignments
    // above.
    init();
  }

  /**
   * Each key is read only when present, so missing keys keep the field defaults: 0 for ints, null
   * for keyword and mingzi.
   */
  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    if (args!= null) {
      if (args.containsKey(KEYWORD_ARG)) {
        keyword = args.getString(KEYWORD_ARG);
      }
      if (args.containsKey(MID_ARG)) {
        mid = args.getInt(MID_ARG);
      }
      if (args.containsKey(SID_ARG)) {
        sid = args.getInt(SID_ARG);
      }
      if (args.containsKey(SHIID_ARG)) {
        shiid = args.getInt(SHIID_ARG);
      }
      if (args.containsKey(TID_ARG)) {
        tid = args.getInt(TID_ARG);
      }
      if (args.containsKey(FLAGGER_ARG)) {
        flagger = args.getInt(FLAGGER_ARG);
      }
      if (args.containsKey(PKID_ARG)) {
        pkid = args.getInt(PKID_ARG);
      }
      if (args.containsKey(CID_ARG)) {
        cid = args.getInt(CID_ARG);
      }
      if (args.containsKey(MINGZI_ARG)) {
        mingzi = args.getString(MINGZI_ARG);
      }
      if (args.containsKey(FLAG_ARG)) {
        flag = args.getInt(FLAG_ARG);
      }
      if (args.containsKey(UID_ARG)) {
        uid = args.getInt(UID_ARG);
      }
    }
  }

  void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
    // Posts the superclass result handling to the main thread with no delay, so the adapter and
    // toasts are touched only on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


        @SuppressWarnings("synthetic-access")
        public void run() {
          HotProductFragment_.super.showGetCourseResultInUi(ar, e);
        }

      }
    , 0);
  }

  void getCourseAsync() {
    // This override makes each getDatas call queue one background task running the blocking API
    // request. The superclass body then calls showGetCourseResultInUi, which the override above
    // posts back to the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @SuppressWarnings("synthetic-access")
        public void execute() {
          try {
            HotProductFragment_.super.getCourseAsync();
          } catch (Throwable e) {
            // A Throwable from the request or result path is forwarded to the default
            // uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
          }
        }

      }
    );
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, HotProductFragment>
  {


    @Override
    public HotProductFragment build() {
      // Builds the subclass so argument injection, view binding and thread switching apply; the
      // builder's bundle becomes the fragment's arguments.
      HotProductFragment_ fragment_ = new HotProductFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ keyword(String keyword) {
      // Each setter writes one key and returns the builder for chaining; setting the same key
      // twice keeps the last value.
      args.putString(KEYWORD_ARG, keyword);
      return this;
    }

    public FragmentBuilder_ mid(int mid) {
      args.putInt(MID_ARG, mid);
      return this;
    }

    public FragmentBuilder_ sid(int sid) {
      args.putInt(SID_ARG, sid);
      return this;
    }

    public FragmentBuilder_ shiid(int shiid) {
      args.putInt(SHIID_ARG, shiid);
      return this;
    }

    public FragmentBuilder_ tid(int tid) {
      args.putInt(TID_ARG, tid);
      return this;
    }

    public FragmentBuilder_ flagger(int flagger) {
      args.putInt(FLAGGER_ARG, flagger);
      return this;
    }

    public FragmentBuilder_ pkid(int pkid) {
      args.putInt(PKID_ARG, pkid);
      return this;
    }

    public FragmentBuilder_ cid(int cid) {
      args.putInt(CID_ARG, cid);
      return this;
    }

    public FragmentBuilder_ mingzi(String mingzi) {
      args.putString(MINGZI_ARG, mingzi);
      return this;
    }

    public FragmentBuilder_ flag(int flag) {
      args.putInt(FLAG_ARG, flag);
      return this;
    }

    public FragmentBuilder_ uid(int uid) {
      args.putInt(UID_ARG, uid);
      return this;
    }

  }

}
