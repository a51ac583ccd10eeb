// Replaces com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity (AndroidPicker's WheelPicker), which
// the registry does not serve.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity {

    private final String name;
    private final List<CityEntity> cityList = new ArrayList<>();

    public ProvinceEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
