// Replaces com.contrarywind.interfaces.IPickerViewData (Android-PickerView), which the registry does not
// serve: an item that a picker wheel shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
