/*
 * Books a viewing for one House: it shows the house's name, price per m², area and picture, and
 * collects a name, phone, note, salutation and time slot. doorder checks the input and passes it
 * to fkAsync, which posts the booking with api.postyuyue; showFanKuaiResult toasts the outcome and
 * closes the fragment on success. While registered, a LoginEvent closes the fragment when
 * ApayClient's flag is 0. getEnqueue separately fetches the current user over OkHttp and parses
 * the reply with Gson.
 */
package com.wy.guandong.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.RetrofitError;

public class HouseOrderFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
	/**
	 * The house being booked; init and fkAsync dereference it, so it must be set before init runs.
	 */
	House p;
	String name;
	ImageView pimage;
	TextView ptitle;
	TextView pprice;
	TextView pmianji;
	Spinner g_admi;
	EditText etname;
	EditText etcontent;
	EditText etph;
	RadioGroup radioGroup;
	RadioButton radioButton1;
	RadioButton radioButton2;
	RadioButton radioButton3;
	ListView lv;
	String sname;
	int couponid;
	Product product;
	Double price;
	public String ordernum = "";
	String zids = "";
	String znums = "";
	String zprice = "";
	String inginfo = "";
	Double yunfei = 0.0;

	public String content;
	public String contents;
	/**
	 * Starts as the spinner's first title, so the salutation is set even if the user never touches
	 * the spinner.
	 */
	String sex = "先生";
	/**
	 * Chosen viewing slot: 0 means none, and the three radio buttons give 1 to 3; doorder refuses
	 * 0.
	 */
	int num = 0;
	private DisplayImageOptions displayImageOptions;
	private double totalPrice = 0.00;
	private double totalPrice2 = 0.00;

	private int zscore = 0;
	private int zzscore = 0;
	private int score = 0;
	private int rid = 0;
	private int psid = 0;
	private double zzprice = 0.00;
	UserPrefsProvider_ userPrefsProvider;
	CityProvider_ cityProvider;

	TextView cart04;

	void init() {
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();

		String[] titles = new String[] { "先生", "女士" };
		ArrayAdapter adapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, titles);
		g_admi.setAdapter(adapter);
		g_admi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner position indexes titles directly, e.g. position 1 gives 女士.
				sex = titles[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ptitle.setText(p.getName());
		// Appends the unit to the price, e.g. a price of 12000 displays as "12000元/m²".
		pprice.setText(p.getPrice() + "元/m²");
		pmianji.setText(p.getArea() + "m²");
		ImageLoader.getInstance().displayImage(
				"http://ccc.sample-host.example/uppic/" + p.getPic(), pimage,
				displayImageOptions);

		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						getYourFavorite(checkedId);
					}
				});
	}

	// 获得radiogroup中你所选择的内容
	private void getYourFavorite(int checkId) {
		// Maps the checked button id to a slot number; an unknown id leaves num unchanged.
		switch (checkId) {
		case R.id.radio_button1:
			if (radioButton1.isChecked()) {
				num = 1;
			}
			break;
		case R.id.radio_button2:
			if (radioButton2.isChecked()) {
				num = 2;
			}
			break;
		case R.id.radio_button3:
			if (radioButton3.isChecked()) {
				num = 3;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(LoginEvent e) {
		// The fragment closes only when ApayClient's flag is 0; otherwise the login event is
		// ignored here.
		if (ApayClient.getInstance().flag == 0) {
			finish();

		}
	}

	void back() {

		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		}
	}

	void toaddress() {
		startFragment(AddressFragment_.builder().build(), false);
	}

	// 确认订单
	void doorder() {

		// Reads the current text at submit time; these locals shadow the fields of the same name.
		String name = etname.getText().toString();
		String ph = etph.getText().toString();
		String content = etcontent.getText().toString();

		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getActivity(), "请输入名称", Toast.LENGTH_SHORT).show();

			return;
		}

		if (TextUtils.isEmpty(ph)) {

			Toast.makeText(getActivity(), "请输入电话", Toast.LENGTH_SHORT).show();
			return;
		}
		if (sex.length() == 0) {

			Toast.makeText(getActivity(), "请选择称呼", Toast.LENGTH_SHORT).show();
			return;
		}

		// The slot is required, so the booking is refused until one radio button has been checked.
		if (num == 0) {

			Toast.makeText(getActivity(), "请选择看房时间", Toast.LENGTH_SHORT).show();
			return;
		}

		// The note is optional, so content may be empty here.
		fkAsync(name, ph, content);

	}

	void fkAsync(String name, String ph, String content) {
		int uid = LoginProvider.getInstance().getUserId();
		ApiResponse<Common> ar = null;
		try {
			// The user id comes from LoginProvider; num and sex are the values last chosen in the
			// form.
			ar = api.postyuyue(uid, name, ph, content, p.getId(), num, sex);
		} catch (RetrofitError e) {
			showFanKuaiResult(null, e);
			return;
		}

		showFanKuaiResult(ar, null);
	}

	void showFanKuaiResult(ApiResponse<Common> ar, RetrofitError e) {

		// Success needs both no network error and a success flag from the server, whose message is
		// then shown.
		if (e == null && ar.isSuccess()) {

			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_LONG).show();

			showSuccess();

		} else {
			// With no exception the server refused, so its message is shown after the prefix;
			// otherwise a generic network message is shown.
			String msg = (e == null) ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	void showSuccess() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {

		Log.d("删除开始", "mmmm" + position);
	}

	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}

	void getEnqueue() {
		try {
			// The user id is appended to the query string of the request URL.
			String url = "http://ccc.sample-host.example/api/address2.php?act=getuser&uid="
					+ LoginProvider.getInstance().getUserId();
			OkHttpClient mOkHttpClient = new OkHttpClient();
			Request request = new Request.Builder().url(url).build();
			Call call = mOkHttpClient.newCall(request);
			// enqueue returns at once; OkHttp calls the callback on its own thread, so
			// showResultInUi also runs off the main thread.
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
				}

				@Override
				public void onResponse(Call call, Response response)
						throws IOException {
					final String jsonData = response.body().string();
					showResultInUi(jsonData);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	void showResultInUi(String jsonData) {
		Gson gson = new Gson();
		// The TypeToken keeps the generic ApiResponse<User> type, so Gson builds User objects
		// inside the results.
		ApiResponse<User> orderResult = gson.fromJson(jsonData,
				new TypeToken<ApiResponse<User>>() {
				}.getType());
		List<User> list = orderResult.getResults();
		// Takes the first user from the parsed results.
		User user = list.get(0);

	}

}
