// Replaces com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener (AndroidPicker's
// WheelPicker), which the registry does not serve.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/** Told the province, city and county shown when the picker's confirm button is pressed. */
public interface OnAddressPickedListener {

    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
