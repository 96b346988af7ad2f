/*
 * Holds average, max and min as Strings plus a list of dated entries, each a static nested pair of
 * Strings.
 */
package com.base.project.app.bean.home;

import java.util.List;

public class HrvDetailBean {

    public String averagevalue;
    public String maxvalue;
    public String minvalue;
    /**
     * Null until set. getHrvdata returns this list object directly, so changes made through it
     * alter the bean.
     */
    public List<HrvdataBean> hrvdata;

    public String getAveragevalue() {
        return averagevalue;
    }

    public void setAveragevalue(String averagevalue) {
        this.averagevalue = averagevalue;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(String minvalue) {
        this.minvalue = minvalue;
    }

    public List<HrvdataBean> getHrvdata() {
        return hrvdata;
    }

    public void setHrvdata(List<HrvdataBean> hrvdata) {
        this.hrvdata = hrvdata;
    }

    /**
     * The entry field is also named hrvdata but is a String, so getHrvdata returns a List on the
     * outer class and a String here; check which object is in hand.
     */
    public static class HrvdataBean {

        public String datetime;
        public String hrvdata;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getHrvdata() {
            return hrvdata;
        }

        public void setHrvdata(String hrvdata) {
            this.hrvdata = hrvdata;
        }
    }
}
