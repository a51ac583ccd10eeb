/*
 * Lets the user create or edit an address: receiver name, phone, a region chosen on a
 * province/city/county wheel, a detailed address, a gender choice, one of three tag boxes, and a
 * psname/psid selection. When addressob is passed, init fills the form from it and saving modifies
 * that record; otherwise saving creates a new one. save1 validates on the UI thread, addressAsync
 * sends the request in the background, and showAddressResult reports back, posting a CateEvent and
 * closing on success. psname and psid are set from addressob, from the first getPsz result after
 * an activity result, or from any CateEvent received.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_addressedit)
public class AddressEditFragment extends BaseFragment implements OnAddressPickedListener {

    @ViewById(R.id.save)
    TextView btnSave;

    @ViewById(R.id.txtaddress)
    TextView txtaddress;

    @ViewById(R.id.txtaddressd)
    TextView txtaddressd;

    @ViewById(R.id.psname)
    TextView psname;

    @ViewById(R.id.clientName)
    EditText clientName;

    @ViewById(R.id.tel)
    EditText tel;

    @ViewById(R.id.txtaddress2)
    EditText txtaddress2;

    @FragmentArg
    Address addressob;

    String province = "";
    String city = "";
    String county = "";
    /**
     * change01 comes from addressob or the first part of an activity result, and is sent with
     * getPsz, the PszFragment request and both save calls.
     */
    String change01 = "";

    private String shen;
    private String shi;
    private String qu;

    String addressd = "";

    @Bean
    UserPrefsProvider_ userPrefsProvider;

    @ViewById
    Switch bt1;

    private List<Address> courses = new ArrayList<Address>();

    /**
     * Holds the first entry of the last successful, non-empty getPsz result.
     */
    Address coursesa = null;

    /**
     * type stays 0 in this class and is sent unchanged with every save; sex becomes 0 or 1 through
     * the gender taps, and biaoqian stays empty until a box is picked or addressob supplies 1 to
     * 3.
     */
    int type = 0;
    int sex = 0;
    int psid = 0;
    String biaoqian = "";

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        if (addressob != null) {
            clientName.setText(addressob.getUname());
            tel.setText(addressob.getMobile());
            txtaddress.setText(addressob.getAddress1());
            // Both region views start with address1, so an unedited record passes the region check
            // in save1 with its stored value.
            txtaddressd.setText(addressob.getAddress1());
            txtaddress2.setText(addressob.getAddress2());
            psname.setText(addressob.getPsname());
            psid = addressob.getPsid();
            sex = addressob.getSex();
            change01 = addressob.getChange01();
            // Only 0 and 1 change the gender icons; any other stored value leaves the layout
            // defaults while sex keeps that value.
            if (sex == 0) {
                sex1.setImageResource(R.drawable.new_check2);
                sex2.setImageResource(R.mipmap.yjzf_15);

            } else if (sex == 1) {
                sex1.setImageResource(R.mipmap.yjzf_15);
                sex2.setImageResource(R.drawable.new_check2);
            }
            // Tag values outside 1 to 3 leave every box unchecked and biaoqian empty.
            switch (addressob.getBiaoqian()) {
                case 1:
                    r1.setChecked(true);
                    biaoqian = "1";
                    break;
                case 2:
                    r2.setChecked(true);
                    biaoqian = "2";
                    break;
                case 3:
                    r3.setChecked(true);
                    biaoqian = "3";
                    break;
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result string is split into three &-separated parts: change01, the region text
            // and the detail text, so "a&b&c" gives change01 "a". With null data or fewer than
            // three parts the exception is caught and ignored; parts assigned before the failure
            // keep their new values, and getPsz is not called.
            change01 = data.getStringExtra("input").split("&")[0];
            String txtaddress11 = data.getStringExtra("input").split("&")[1];
            txtaddress.setText(txtaddress11);
            String txtaddress22 = data.getStringExtra("input").split("&")[2];
            txtaddress2.setText(txtaddress22);

            // With the new change01, looks up the matching psname and psid in the background.
            getPsz();
            Log.d("ceshiyixia", change01+txtaddress11+"|"+txtaddress22);
        } catch (Exception e) {

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Background
    protected void getPsz() {

        try {
            // The request carries the logged-in user id, the app's current latitude and longitude,
            // and change01.
            showGetPszResultInUi(api.getPsz(LoginProvider.getInstance().getUserId(), app.getLatitude(), app.getLontitude(), "", change01, 3), null);
        } catch (RetrofitError error) {
            showGetPszResultInUi(null, error);
        }
    }

    @UiThread
    void showGetPszResultInUi(ApiResponse<Address> response, RetrofitError error) {

        // Only a successful, non-empty result changes the selection: the first entry's uname and
        // id become psname and psid. Failures change nothing and show no message.
        if (error == null && response.isSuccess()) {
            if (response.getResults().size() > 0) {
                coursesa = response.getResults().get(0);
                psname.setText(coursesa.getUname());
                psid = coursesa.getId();
            }
        }
    }

    @Click(R.id.addressd)
    void addressd() {

        // The picker reports back through onAddressPicked, which writes the chosen names into
        // txtaddressd.
        AddressPicker picker = new AddressPicker(getActivity());
        picker.setAddressMode(0);
        picker.setOnAddressPickedListener(this);
        final LinkageWheelLayout wheelLayout = picker.getWheelLayout();
        // Text size and corner radius are given in sp and dp and converted to pixels with the
        // display metrics; for example, 15 at a scaledDensity of 2 gives 30 px.
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextBold(true);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xEE0081FF);
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        wheelLayout.setPadding(padding, 0, padding, 0);
        // While the wheels scroll, the picker title shows the three current names joined with no
        // separator.
        wheelLayout.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getProvinceWheelView().formatItem(first),
                        picker.getCityWheelView().formatItem(second),
                        picker.getCountyWheelView().formatItem(third)));
            }
        });
        picker.getProvinceWheelView().setCurtainCorner(4);
        picker.getCityWheelView().setCurtainCorner(5);
        picker.show();
    }

    @Click(R.id.gocity)
    void gocitys() {
    }

    @Click(R.id.gops)
    void gops() {
        // Passes change01 so PszFragment gets the same value that getPsz sends.
        startFragment(PszFragment_.builder().flag(3).change01(change01).build(), false);
    }


    @Click(R.id.sex1)
    void s1() {
        // The gender icons act as a pair: the picked one gets the check drawable and the other
        // gets the unchecked image.
        sex1.setImageResource(R.drawable.new_check2);
        sex2.setImageResource(R.mipmap.yjzf_15);
        sex = 0;

    }

    @Click(R.id.sex2)
    void s2() {
        sex1.setImageResource(R.mipmap.yjzf_15);
        sex2.setImageResource(R.drawable.new_check2);
        sex = 1;
    }

    @Click(R.id.r1)
    void rr() {
        // The three CheckBoxes are made to behave like radio buttons, and tapping a box that is
        // already checked leaves it checked.
        r1.setChecked(true);
        r2.setChecked(false);
        r3.setChecked(false);
        biaoqian = "1";

    }

    @Click(R.id.r2)
    void rr2() {
        r1.setChecked(false);
        r2.setChecked(true);
        r3.setChecked(false);
        biaoqian = "2";
    }

    @Click(R.id.r3)
    void rr3() {
        r1.setChecked(false);
        r2.setChecked(false);
        r3.setChecked(true);
        biaoqian = "3";
    }

    @ViewById
    ImageView sex1;

    @ViewById
    ImageView sex2;

    @ViewById
    CheckBox r1;

    @ViewById
    CheckBox r2;

    @ViewById
    CheckBox r3;


    @Click(R.id.save)
    void save1() {//地址提交
        Log.d("asjdij", "and");
        // Checks run in order and stop at the first failure with a toast: receiver present, phone
        // present, phone format, region present, detail address present. psid, sex and the tag are
        // not checked.
        String receiver = clientName.getText().toString();
        String phone = tel.getText().toString();
        String region = txtaddressd.getText().toString();
        String detailAddress = txtaddress2.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            Toast.makeText(getActivity(), "请输入收货人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isMobile(phone)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(region)) {
            Toast.makeText(getActivity(), "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The background task reads the same fields again instead of receiving these values.
        addressAsync();
    }

    /**
     * Any CateEvent delivered on the main thread replaces the psname text with its key and psid
     * with its price value, whichever screen posted it.
     */
    public void onEventMainThread(CateEvent event) {
        psname.setText(event.getMkey());
        psid = event.getMprice();
    }


    @Background
    void addressAsync() {
        String receiver = clientName.getText().toString();
        String phone = tel.getText().toString();
        String region = txtaddressd.getText().toString();
        String detailAddress = txtaddress2.getText().toString();
        int userId = LoginProvider.getInstance().getUserId();
        try {
            // An existing record is modified by its id; otherwise a new address is created from
            // the same fields.
            if (addressob != null) {
                showAddressResult(api.postaddressmod(receiver, phone, region, detailAddress, type, userId, addressob.getId(), sex, biaoqian, psid, change01), null);
            } else {
                showAddressResult(api.postaddress(receiver, phone, region, detailAddress, type, userId, sex, biaoqian, psid, change01), null);
            }

        } catch (RetrofitError error) {
            showAddressResult(null, error);
        }
    }

    @UiThread
    void showAddressResult(ApiResponse<Address> response, RetrofitError error) {

        // A failed server reply shows the server's message, and a network error shows a retry
        // prompt.
        if (error == null && response.isSuccess()) {
            showSuccess();
        } else {
            String tip = "";
            if (error == null) {
                tip = "提交失败：" + response.getMsg();
            } else {
                tip = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();

        }
    }

    void showSuccess() {

        // Posting a CateEvent lets registered screens, such as AboutListFragment, reload from page
        // 1 before this screen closes.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }

    public static boolean isMobile(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Eleven digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more digits; "13000000000"
        // passes, while "12000000000" or ten-digit input fails.
        p = Pattern.compile("^[1][345879][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    @Click(R.id.back)
    void back() {
        finish();
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // The three names are joined without separators and only the displayed region text
        // changes.
        addressd = province.getName() + city.getName() + county.getName();

        txtaddressd.setText(addressd);
    }
}
