package app.model.type;

/**
 * Login channel; ChannelCodes maps each value to a server channel code.
 */
public enum LoginChannel {
    PHONE,  // 手机登录
    WECHAT, // 微信登录
    QQ,     // QQ登录
    ALIPAY  // 支付宝登录
}
