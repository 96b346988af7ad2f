package com.umeng.socialize;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.UMAuthListener.

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    /** action: 0 授权, 1 删除授权, 2 取用户资料 */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
