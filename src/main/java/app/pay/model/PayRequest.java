/*
 * Mutable request record for a payment: trade number, whole-number amount and quantity,
 * description, pay type, callback URLs, signature, extra data, state and return code. Each is a
 * public field with a getter and setter that only read or assign it. The empty constructor leaves
 * numbers at 0 and strings at null, so callers fill in every value they need, either directly or
 * through the setters.
 */
package app.pay.model;

public class PayRequest {

    /**
     * Stored as a raw long; no clock is read and no unit is imposed here.
     */
    public long timestamp;         // 请求时间
    /**
     * setSignature stores whatever string it is given; nothing here computes or verifies it.
     */
    public String signature;       // 签名
    public String extra;           // 附加数据

    public int state;
    public int retCode;            // 返回码

    public String tradeNo;              //商户订单号
    /**
     * An int, so any fractional amount has to be turned into whole units before setAmount; nothing
     * here converts or validates it.
     */
    public int amount;                  //金额
    public String body;                 // 商品描述
    public int quantity;                // 商品数量
    public int payType;                 // 支付方式
    public String returnUrl;        //同步通知地址
    public String notifyUrl;        //异步通知地址

    public PayRequest() {

    }

    public String getSignature() {
        return signature;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getBody() {
        return body;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getState() {
        return state;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPayType() {
        return payType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;

    }

    public int getAmount() {
        return amount;

    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;

    }


}
