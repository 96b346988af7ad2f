package com.umeng.socialize;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.UMShareListener.

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
