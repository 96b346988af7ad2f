/*
 * Shows the user's remaining points and the exchange figures, and trades an entered amount for
 * money. Points come from a BalancePresenter that reloads on every onResume. The exchangeable,
 * exchanged and rate figures come from a separate request made once in initData. After an
 * exchange, the follow-up clears the amount and reloads both sources so the screen matches the
 * server again.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.MoneyExchangeInfoBean;
import com.base.project.app.bean.mine.MyBalanceBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.constant.BalancePresenter;
import app.util.Navigator;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;

/**
 * 百万用户计划：积分兑换金额。显示剩余积分、可兑换/已兑换金额和兑换比例，输入金额后兑换
 */
public class IntegralExchangeMoneyActivity extends BaseToolbarActivity {

    public TextView mTvIntegral;
    public TextView mTvExchangeable;
    public TextView mTvExchanged;
    public TextView mTvRate;
    public EditText mEtMoney;

    /**
     * Created in initViews; onResume calls load on it, so it has to exist before the screen first
     * resumes.
     */
    public BalancePresenter presenter;

    public static void start(Context context) {
        Navigator.startActivityTo(context, IntegralExchangeMoneyActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_exchange_money;
    }

    @Override
    public void initViews() {
        setToolbarTitle("百万用户计划", true);
        mTvIntegral = findViewById(R.id.tv_exchange_integral);
        mTvExchangeable = findViewById(R.id.tv_exchange_exchangeable);
        mTvExchanged = findViewById(R.id.tv_exchange_exchanged);
        mTvRate = findViewById(R.id.tv_exchange_rate);
        mEtMoney = findViewById(R.id.et_exchange_money);
        findViewById(R.id.btn_exchange).setOnClickListener(v -> exchange());

        // Only onLoaded does work; this screen adds nothing at the start or end of a balance load.
        presenter = new BalancePresenter(mActivity, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onLoaded(MyBalanceBean data) {
                // Shows the points as the text the server sent, with no formatting.
                mTvIntegral.setText(data.integral);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void initData() {
        loadExchangeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the points after the user returns from another
        // screen.
        presenter.load();
    }

    private void loadExchangeInfo() {
        createService(AppApi.class)
                .getExchangeInfo()
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<MoneyExchangeInfoBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<MoneyExchangeInfoBean> bean) {
                        // The three figures are replaced only on success with data; otherwise the
                        // old text stays and the error is shown.
                        if (ResponseHelper.isSuccess(bean) && bean.data != null) {
                            mTvExchangeable.setText(bean.data.exchangeable);
                            mTvExchanged.setText(bean.data.exchanged);
                            mTvRate.setText(bean.data.rate);
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }

    private void exchange() {
        // The amount is sent as the trimmed text; only emptiness is checked here, not whether it
        // is a number or within the exchangeable figure.
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast(activity, mEtMoney.getHint().toString());
            return;
        }
        send(createService(AppApi.class).exchangeIntegral(money), () -> {
            ToastUtils.showToast(activity, "兑换成功");
            mEtMoney.setText("");
            // Both reloads run because an exchange changes the exchange figures and the points
            // balance, and they come from different requests.
            loadExchangeInfo();
            presenter.load();
        });
    }
}
