// Replaces com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout (AndroidPicker's WheelPicker),
// which the registry does not serve: three linked wheels, province, city and county.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turning the first wheel fills the second with that province's cities, turning the second fills
 * the third with that city's counties; after each change the listener hears the three items shown.
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private List<ProvinceEntity> provinces = new ArrayList<>();
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        for (WheelView wheel : getWheels()) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        firstWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                fillCities();
                notifySelected();
            }
        });
        secondWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                fillCounties();
                notifySelected();
            }
        });
        thirdWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                notifySelected();
            }
        });
    }

    public void setData(List<ProvinceEntity> data) {
        provinces = data;
        firstWheelView.setData(data);
        fillCities();
    }

    private void fillCities() {
        ProvinceEntity province = (ProvinceEntity) firstWheelView.getCurrentItem();
        secondWheelView.setData(province == null ? null : province.getCityList());
        fillCounties();
    }

    private void fillCounties() {
        CityEntity city = (CityEntity) secondWheelView.getCurrentItem();
        thirdWheelView.setData(city == null ? null : city.getCountyList());
    }

    public void notifySelected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    private WheelView[] getWheels() {
        return new WheelView[]{firstWheelView, secondWheelView, thirdWheelView};
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public void setTextSize(float px) {
        for (WheelView wheel : getWheels()) {
            wheel.setTextSize(px);
        }
    }

    public void setSelectedTextBold(boolean bold) {
        for (WheelView wheel : getWheels()) {
            wheel.setSelectedTextBold(bold);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheel : getWheels()) {
            wheel.setIndicatorEnabled(enabled);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : getWheels()) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (WheelView wheel : getWheels()) {
            wheel.setCurtainColor(color);
        }
    }

    public void setCurtainRadius(float radius) {
        for (WheelView wheel : getWheels()) {
            wheel.setCurtainRadius(radius);
        }
    }
}
