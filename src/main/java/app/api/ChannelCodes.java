/*
 * Constants for request header names and server channel codes, plus a two-way mapping between
 * LoginChannel values and those codes.
 */
package app.api;

import app.model.type.LoginChannel;

public class ChannelCodes {
    public static final String TOKEN_HEADER = "SSP-Auth-Token";
    public static final String REQUESTED_WITH_HEADER = "X-Requested-With";
    public static final String AUTH_TYPE = "AUTH";
    public static final String REPASSWD_TYPE = "REPASSWD";
    public static final String PAYPASSWD_TYPE = "PAYPASSWD";
    public static final String QQ_APP_TYPE = "QQ_APP";
    public static final String WX_APP_TYPE = "WX_APP";
    public static final String ALIPAY_APP_TYPE = "ALIPAY_APP";
    public static final String PHONE_MSG_TYPE = "PHONE_MSG";

    public static String toChannelCode(LoginChannel channel) {
        // PHONE and any constant without its own case fall through to PHONE_MSG_TYPE; a null
        // channel throws NullPointerException at the switch.
        switch (channel) {
            case QQ:
                return QQ_APP_TYPE;
            case WECHAT:
                return WX_APP_TYPE;
            case ALIPAY:
                return ALIPAY_APP_TYPE;
            default:
                return PHONE_MSG_TYPE;
        }
    }

    public static LoginChannel fromChannelCode(String channelCode) {
        // The constants sit on the left of equals, so null or an unrecognised code such as AUTH
        // yields PHONE instead of failing.
        return QQ_APP_TYPE.equals(channelCode) ? LoginChannel.QQ :
                WX_APP_TYPE.equals(channelCode) ? LoginChannel.WECHAT :
                        ALIPAY_APP_TYPE.equals(channelCode) ? LoginChannel.ALIPAY : LoginChannel.PHONE;
    }
}
