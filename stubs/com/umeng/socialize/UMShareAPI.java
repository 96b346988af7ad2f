package com.umeng.socialize;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.UMShareAPI.
// No platform login is kept on this device, so deleting an authorization only reports success.

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onComplete(platform, 1, new HashMap<String, String>());
    }
}
