/*
 * Payment methods, each carrying a fixed integer code from 1 to 4 that getPaymentType returns.
 */
package app.model.type;

public enum PaymentType {
    UNKNOWN(1),     //未知
    WE_CHAT(2),     //微信
    ALI_PAY(3),     //支付宝
    UN_PAY(4);      //银联

    public int code;

    PaymentType(int code) {
        this.code = code;
    }

    public int getPaymentType() {
        return code;
    }
}
