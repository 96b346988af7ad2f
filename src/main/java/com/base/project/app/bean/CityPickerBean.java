/*
 * Nested data for a picker. Each entry has a name and a list of CityBean, and each CityBean holds
 * a name and a list of area strings. getPickerViewText returns name, which the picker library
 * shows as the row text.
 */
package com.base.project.app.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityPickerBean implements IPickerViewData {
    public String name;
    public List<CityBean> city;

    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter and its setter read and write the field city, though the accessor names differ
     * from the field name.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

}
