package com.umeng.socialize.bean;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.bean.SHARE_MEDIA.

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
