package app.model.type;

/**
 * Which password an operation targets; the first pay-password set is kept separate.
 */
public enum PasswordType {
    LOGIN_PASSWORD,      // 登录密码
    PAY_PASSWORD,        // 支付密码
    PAY_PASSWORD_FIRST_SET  // 首次设置支付密码
}
