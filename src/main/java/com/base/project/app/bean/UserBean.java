/*
 * Account profile holder with identity, contact and status fields and two nested organization
 * records, primaryUnit and primaryDept. Most field names match their JSON keys, and the others are
 * mapped with @SerializedName.
 */
package com.base.project.app.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean {

    /**
     * Gson fills this from the "userId" key. The id field below is separate and comes from its own
     * key.
     */
    @SerializedName("userId")
    public String tempUserId;
    public String name;
    public String head;
    public int sex;
    public String phone;
    public String email;
    public String category;
    public String token;
    public String uuId;
    /**
     * Either nested record stays null when its key is absent.
     */
    public PrimaryUnitBean primaryUnit;
    public PrimaryDeptBean primaryDept;
    /**
     * Int fields stay 0 when their key is absent, which looks the same as a sent 0.
     */
    public int enable;
    public int status;
    public String sortCode;
    public String lastModifyDateTime;
    public String id;
    public String account;
    public String birthday;
    public String xmName;
    public String xinmobId;
    public String registerTime;
    public String guaMail;
    public String payPassStatus;
    public String createUserId;
    public String createDate;

    /**
     * Has the same fields as PrimaryDeptBean but is a separate type, so a change to one does not
     * carry over to the other.
     */
    public static class PrimaryUnitBean {

        /**
         * idX and nameX take the "id" and "name" keys.
         */
        @SerializedName("id")
        public String idX;
        @SerializedName("name")
        public String nameX;
        public String pcode;
        public String code;
        public String shortName;
        public String fullName;
        public int category;
        public int status;
        public String sortCode;
        public String isHead;
        public String parent;
        public String unit;
        public int enable;
        public String createUserId;
        public String createDate;
        public String lastModifyDateTime;
        public String zoning;
    }

    public static class PrimaryDeptBean {

        @SerializedName("id")
        public String idX;
        @SerializedName("name")
        public String nameX;
        public String pcode;
        public String code;
        public String shortName;
        public String fullName;
        public int category;
        public int status;
        public String sortCode;
        public String isHead;
        public String parent;
        public String unit;
        public int enable;
        public String createUserId;
        public String createDate;
        public String lastModifyDateTime;
        public String zoning;
    }
}
