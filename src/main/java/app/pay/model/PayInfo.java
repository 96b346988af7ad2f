/*
 * Plain data holder for payment, user-profile, address and sharing values. Every field is public,
 * and each getter or setter only reads or assigns it, with no validation, copying or derived
 * state. Code may therefore read or write a field directly or through its accessor with the same
 * effect, and null is accepted wherever a String is set. Nothing sets defaults, so an unset String
 * field reads as null and an unset int as 0.
 */
package app.pay.model;

public class PayInfo {
    /**
     * Defaults to 0 until setPayStatus runs; the class gives no meaning to particular values.
     */
    public int payStatus;      // 支付状态
    public int resultCode;     // 返回码

    /**
     * userId, token and sessionKey are stored as given; nothing here links them or checks that
     * they belong together.
     */
    public String userId;
    public String token;
    public String sessionKey;

    public String title;
    public String name;
    public String avatar;      // 头像
    public String nickname;    // 昵称

    /**
     * orderId is not checked for format or emptiness.
     */
    public String orderId;
    /**
     * Kept as text; nothing here parses, rounds or checks the amount.
     */
    public String price;
    public String email;
    /**
     * The address fields area, city and region are independent strings; setting one leaves the
     * others untouched.
     */
    public String address;
    public String area;        // 地区
    public String city;        // 城市
    public String region;
    public String remark;
    public String phone;
    public String unit;

    /**
     * content, imageUrl and shareUrl are likewise set separately; setShareUrl's parameter is named
     * url, but it fills shareUrl.
     */
    public String content;
    public String imageUrl;
    public String shareUrl;

    // 设置支付状态
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // 获得支付状态
    public int getPayStatus() {
        return payStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 when setResultCode was never called.
     */
    public int getResultCode() {
        return resultCode;

    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
