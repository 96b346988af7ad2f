/*
 * Holds a high and a low value as Strings and two lists of temperature entries with different
 * shapes. TemplistBean is a minimal pair of date-time and value. UntemplistBean carries the same
 * two fields plus ids, two status fields, timestamps and an untyped creator field. Both nested
 * classes are static and unrelated, so no common type covers entries from both lists.
 */
package com.base.project.app.bean.home;

import java.util.List;

public class TemperatureDetailBean {

    /**
     * Both bounds are Strings, so comparisons need parsing, and nothing here checks that highttemp
     * is at least lowtemp.
     */
    public String highttemp;
    public String lowtemp;
    /**
     * Both lists are null until set, and the getters return the stored list objects, so callers
     * should null-check and expect edits to reach the bean.
     */
    public List<TemplistBean> templist;
    public List<UntemplistBean> untemplist;

    public String getHighttemp() {
        return highttemp;
    }

    public void setHighttemp(String highttemp) {
        this.highttemp = highttemp;
    }

    public String getLowtemp() {
        return lowtemp;
    }

    public void setLowtemp(String lowtemp) {
        this.lowtemp = lowtemp;
    }

    public List<TemplistBean> getTemplist() {
        return templist;
    }

    public void setTemplist(List<TemplistBean> templist) {
        this.templist = templist;
    }

    public List<UntemplistBean> getUntemplist() {
        return untemplist;
    }

    public void setUntemplist(List<UntemplistBean> untemplist) {
        this.untemplist = untemplist;
    }

    public static class TemplistBean {
        public String dateTime;
        public String temperaData;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getTemperaData() {
            return temperaData;
        }

        public void setTemperaData(String temperaData) {
            this.temperaData = temperaData;
        }
    }

    public static class UntemplistBean {

        public String id;
        public String xinmobId;
        public String dateTime;
        public String temperaData;
        /**
         * Two status fields coexist, tempStatus as a String and status as an int, and nothing here
         * keeps them consistent.
         */
        public String tempStatus;
        public int status;
        public String userId;
        /**
         * Timestamps are kept as raw Strings with no parsing or format check.
         */
        public String lastModifyDateTime;
        public String createDate;
        /**
         * Typed as Object, so it may hold any type and is null until set. Callers must check its
         * runtime type before casting.
         */
        public Object createUserId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXinmobId() {
            return xinmobId;
        }

        public void setXinmobId(String xinmobId) {
            this.xinmobId = xinmobId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getTemperaData() {
            return temperaData;
        }

        public void setTemperaData(String temperaData) {
            this.temperaData = temperaData;
        }

        public String getTempStatus() {
            return tempStatus;
        }

        public void setTempStatus(String tempStatus) {
            this.tempStatus = tempStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLastModifyDateTime() {
            return lastModifyDateTime;
        }

        public void setLastModifyDateTime(String lastModifyDateTime) {
            this.lastModifyDateTime = lastModifyDateTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the Object as stored, and a cast to the wrong type fails with
         * ClassCastException.
         */
        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }
    }
}
