/*
 * handleIntent reads the launch intent and hands what it decodes to onReq or onResp on this
 * activity, and finish then closes the page, which never sets any content of its own.
 */
package com.base.project.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import app.share.ShareConfig;

/**
 * 微信支付结果：微信把 PayResp 交给本页，转成 "EB_PAY_RESULT" (errCode 0 为 true，其余 false) 后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ShareConfig.getWeixinAppId(this)).handleIntent(getIntent(), this);
        // finish runs whether or not the intent held a payment answer.
        finish();
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of other types are dropped; for a pay answer, any errCode other than ERR_OK,
        // including a user cancel, posts false.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK, "EB_PAY_RESULT");
        }
    }
}
