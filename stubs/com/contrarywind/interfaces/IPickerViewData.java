package com.contrarywind.interfaces;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): com.contrarywind.interfaces.IPickerViewData.
// An option item that gives its own text for the picker.

public interface IPickerViewData {
    String getPickerViewText();
}
