/*
 * Carries a total, three averages and a list of dated entries as public fields. Each field also
 * has a plain getter and setter, so both routes read and write the same storage. The numbers are
 * doubles, unlike the int counterparts in SportTimeDetailBean and TrainingDetailBean. Entries are
 * inner-class instances tied to an enclosing DateDetailBean.
 */
package com.base.project.app.bean.home;

import java.util.ArrayList;

public class DateDetailBean {
    public double sportcout;//累计

    public double averagedaily;//日平均

    public double averageweekly;//周平均

    public double mouthdaily;//月日平均

    /**
     * Null until assigned. The getter hands back this same list object, not a copy, so edits
     * through it change the bean.
     */
    public ArrayList<DateListDataBean> datalist;

    public double getSportcout() {
        return sportcout;
    }

    public void setSportcout(double sportcout) {
        this.sportcout = sportcout;
    }

    public double getAveragedaily() {
        return averagedaily;
    }

    public void setAveragedaily(double averagedaily) {
        this.averagedaily = averagedaily;
    }

    public double getAverageweekly() {
        return averageweekly;
    }

    public void setAverageweekly(double averageweekly) {
        this.averageweekly = averageweekly;
    }

    public double getMouthdaily() {
        return mouthdaily;
    }

    public void setMouthdaily(double mouthdaily) {
        this.mouthdaily = mouthdaily;
    }

    public ArrayList<DateListDataBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<DateListDataBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * ArrayList.toString builds the list part by calling each entry's own toString, and a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "KcalDetailBean{" +
                "sportcout=" + sportcout +
                ", averagedaily=" + averagedaily +
                ", averageweekly=" + averageweekly +
                ", mouthdaily=" + mouthdaily +
                ", datalist=" + datalist +
                '}';
    }

    /**
     * Non-static inner class, so code creating one needs an enclosing instance, as in outer.new
     * DateListDataBean().
     */
    public class DateListDataBean {
        public String data;

        public String riqi;

        public String complete;

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        @Override
        public String toString() {
            return "DateListDataBean{" +
                    "data='" + data + '\'' +
                    ", riqi='" + riqi + '\'' +
                    ", complete='" + complete + '\'' +
                    '}';
        }
    }
}
