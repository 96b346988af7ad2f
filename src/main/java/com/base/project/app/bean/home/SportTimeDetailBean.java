/*
 * Holds a total, three averages and a dated list in DateDetailBean's layout, but with ints instead
 * of doubles, so the averages hold whole numbers only.
 */
package com.base.project.app.bean.home;

import java.util.List;

public class SportTimeDetailBean {
    public int sportcout;

    public int averagedaily;

    public int averageweekly;

    public int mouthdaily;

    /**
     * Null until assigned. The getter and setter pass the same list object through without
     * copying.
     */
    public List<DatalistBean> datalist;

    public int getSportcout() {
        return sportcout;
    }

    public void setSportcout(int sportcout) {
        this.sportcout = sportcout;
    }

    public int getAveragedaily() {
        return averagedaily;
    }

    public void setAveragedaily(int averagedaily) {
        this.averagedaily = averagedaily;
    }

    public int getAverageweekly() {
        return averageweekly;
    }

    public void setAverageweekly(int averageweekly) {
        this.averageweekly = averageweekly;
    }

    public int getMouthdaily() {
        return mouthdaily;
    }

    public void setMouthdaily(int mouthdaily) {
        this.mouthdaily = mouthdaily;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Static and separate from TrainingDetailBean.DatalistBean despite the same shape, so a list
     * of one cannot be passed to the other's setter.
     */
    public static class DatalistBean {
        /**
         * Holds a whole-number value per entry, unlike DateDetailBean's String data.
         */
        public int data;

        public String riqi;

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }
}
