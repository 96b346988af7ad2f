package cn.jpush.android.service;

// Stand-in for JPush (cn.jiguang.sdk:jpush 4.x): cn.jpush.android.service.JCommonService.
// The SDK's long-lived service that apps subclass and declare; nothing to run without a push server.

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
