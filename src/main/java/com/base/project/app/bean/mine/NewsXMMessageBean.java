/*
 * Holds one news message. getMessageType turns the numeric messageType string into a MessageType
 * by enum position, and getMessageTypeIconResId maps that enum to a drawable id. Both helpers are
 * static, and nothing in this class fills messageTypeEnum or iconResId, so callers assign them.
 */
package com.base.project.app.bean.mine;

import android.text.TextUtils;

import com.base.project.R;

public class NewsXMMessageBean {

    /**
     * Numeric codes index this enum by ordinal, so inserting or reordering constants changes which
     * type every stored code maps to.
     */
    public enum MessageType {
        NONE, //默认
        MONEY_IN, //赚钱收入
        MONEY_OUT, //赚钱支出(提现)
        INTEGRAL_IN,//积分收入
        INTEGRAL_OUT,//积分支出(兑换)
        BANNER,//个人优惠
        FRIEND_APPLY,//好友通知
    }

    /**
     * 标题
     */
    public String title;

    /**
     * 消息类型,格式:String,
     */
    public String messageType;


    public MessageType messageTypeEnum;


    public static MessageType getMessageType(String messageType) {
        // Null or empty input becomes "0". A non-numeric string leaves type at 0 after the stack
        // trace prints, so both cases end as NONE. For example, "3" gives INTEGRAL_IN, while "7"
        // or "-1" fall outside the seven values and give NONE.
        if (TextUtils.isEmpty(messageType)) messageType = "0";
        int type = 0;
        try {
            type = Integer.parseInt(messageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageType[] types = MessageType.values();
        return type >= 0 && type < types.length ? types[type] : MessageType.NONE;
    }

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 内容
     */
    public String content;

    /**
     * 小图标
     */
    public int iconResId;

    public static int getMessageTypeIconResId(MessageType messageType) {
        int iconResId;
        // NONE and FRIEND_APPLY have no case, so they get the default notice icon. A null
        // messageType throws NullPointerException at this switch.
        switch (messageType) {
            case MONEY_IN:
                iconResId = R.drawable.ic_news_money_in;
                break;
            case MONEY_OUT:
                iconResId = R.drawable.ic_news_money_out;
                break;
            case INTEGRAL_IN:
                iconResId = R.drawable.ic_news_integral_in;
                break;
            case INTEGRAL_OUT:
                iconResId = R.drawable.ic_news_integral_out;
                break;
            case BANNER:
                iconResId = R.drawable.ic_news_banner;
                break;
            default:
                iconResId = R.drawable.ic_news_notice;
                break;
        }
        return iconResId;
    }

    /**
     * 广告页
     */
    public NewsBannerBean banner;
}
