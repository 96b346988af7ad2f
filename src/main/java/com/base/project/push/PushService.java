/*
 * Declares a concrete subclass of the push library's common service, adding no behaviour of its
 * own.
 */
package com.base.project.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
