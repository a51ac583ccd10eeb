// Replaces com.github.gzuliyujiang.wheelpicker.AddressPicker (AndroidPicker's WheelPicker), which the
// registry does not serve: a bottom dialog that picks a province, a city and a county.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The wheels hold the places listed in the app's raw resource wheelpicker_address.json
 * (provinces, each with "city", each with "area", every entry with a "name"). 确定 hands the three
 * items shown to the listener and closes the dialog; 取消 only closes it.
 */
public class AddressPicker extends Dialog {

    /** Province, city and county: three wheels. */
    public static final int PROVINCE_CITY_COUNTY = 0;

    private final LinkageWheelLayout wheelLayout;
    private final TextView titleView;
    private int addressMode = PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", 0xFF666666);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = barText("", 0xFF333333);
        TextView ok = barText("确定", 0xFF0081FF);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressPickedListener != null) {
                    onAddressPickedListener.onAddressPicked(
                            (ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem(),
                            (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem(),
                            (CountyEntity) wheelLayout.getThirdWheelView().getCurrentItem());
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        root.addView(bar);
        wheelLayout = new LinkageWheelLayout(activity);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheelLayout.setData(loadProvinces(activity));
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private static List<ProvinceEntity> loadProvinces(Activity activity) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        // The places come from a raw resource, and a missing or unreadable one leaves the wheels
        // empty. AndroidPicker reads its address file from the app's assets instead.
        int id = activity.getResources().getIdentifier("wheelpicker_address", "raw", activity.getPackageName());
        if (id == 0) {
            return provinces;
        }
        try (InputStream in = activity.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity(p.getString("name"));
                JSONArray cityArray = p.optJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity(c.getString("name"));
                    JSONArray areaArray = c.optJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        city.getCountyList().add(new CountyEntity(areaArray.getJSONObject(k).getString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            android.util.Log.e("AddressPicker", "address data unreadable", e);
        }
        return provinces;
    }

    /** Only {@link #PROVINCE_CITY_COUNTY} is offered. */
    public void setAddressMode(int addressMode) {
        // The stored mode is never read, so three wheels always show. AndroidPicker also accepts
        // PROVINCE_CITY and CITY_COUNTY, which drop the county wheel or the province wheel.
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public WheelView getProvinceWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getCityWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getCountyWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    public void show() {
        super.show();
        wheelLayout.notifySelected();
    }
}
