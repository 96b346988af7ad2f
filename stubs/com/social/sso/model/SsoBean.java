package com.social.sso.model;

// Stand-in for the sign-in module's result bean (com.social.sso.model.SsoBean): what a platform
// sign-in returns to the app.

import java.io.Serializable;
import java.util.HashMap;

public class SsoBean implements Serializable {
    public String token;
    public String openid;
    public String nickname;
    /** 登录时额外提交的参数 */
    public HashMap<String, String> params = new HashMap<>();
}
