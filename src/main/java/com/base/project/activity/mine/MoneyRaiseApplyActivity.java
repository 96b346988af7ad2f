/*
 * Runs a withdrawal in two network steps. initData loads the bank list, shown under the bank label
 * as a toggled picker, and any saved card, which fills the form. The balance presenter shows the
 * withdrawable amount on every onResume. The apply button copies the form into card and requires
 * every field. It then saves the card, keeps the id from the reply, and only after that shows a
 * fresh pay password pad in mPayPasswordLayout. When input on the pad finishes, the pad is hidden
 * and the withdrawal order is created with card.id, the amount and the password.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.adapter.BankCardAdapter;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.BankCardBean;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.pay.PayPasswordView;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.constant.BalancePresenter;
import app.hook.LoadingCallback;
import app.model.type.PasswordType;
import app.util.Navigator;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现：填写银行卡（开户行从银行列表选），输入金额，保存银行卡后输入六位支付密码提交提现申请
 */
public class MoneyRaiseApplyActivity extends BaseToolbarActivity {
    /**
     * Request code for resetting a forgotten pay password.
     */
    public static final int REQUEST_CODE_PAY_PASSWORD = 13;

    public TextView mTvBank;
    public RecyclerView mRvBanks;
    public EditText mEtUserName;
    public EditText mEtCardNumber;
    public EditText mEtIdCard;
    public TextView mTvCouldRaise;
    public EditText mEtMoney;
    /**
     * Holds the pay password pad while it is shown.
     */
    public FrameLayout mPayPasswordLayout;

    public BankCardAdapter bankAdapter;
    /**
     * Created in initViews and loaded on each resume; its result fills the withdrawable amount
     * label.
     */
    public BalancePresenter presenter;
    /**
     * The user's card; its id is known once the server has it.
     */
    public BankCardBean card = new BankCardBean();

    public static void start(Context context) {
        Navigator.startActivityTo(context, MoneyRaiseApplyActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_raise_apply;
    }

    @Override
    public void initViews() {
        setToolbarTitle("提现", true);
        mTvBank = findViewById(R.id.tv_raise_bank);
        mRvBanks = findViewById(R.id.rv_raise_banks);
        mEtUserName = findViewById(R.id.et_raise_user_name);
        mEtCardNumber = findViewById(R.id.et_raise_card_number);
        mEtIdCard = findViewById(R.id.et_raise_id_card);
        mTvCouldRaise = findViewById(R.id.tv_raise_could);
        mEtMoney = findViewById(R.id.et_raise_money);
        mPayPasswordLayout = findViewById(R.id.fl_raise_pay_password);

        bankAdapter = new BankCardAdapter(activity);
        mRvBanks.setLayoutManager(new LinearLayoutManager(activity));
        mRvBanks.setAdapter(bankAdapter);

        // Only convertableBrokerage is used from the balance, as the amount that can be withdrawn.
        presenter = new BalancePresenter(mActivity, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onLoaded(MyBalanceBean data) {
                mTvCouldRaise.setText(data.convertableBrokerage);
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
    public void initListeners() {
        // Tapping the bank label shows or hides the bank list.
        mTvBank.setOnClickListener(v -> mRvBanks.setVisibility(mRvBanks.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        bankAdapter.setOnItemClickListener((view, position) -> {
            // Picking a bank sets only card.openBank and closes the list; the other card fields
            // are read from the form when the user applies.
            card.openBank = bankAdapter.getItem(position).openBank;
            mTvBank.setText(card.openBank);
            mRvBanks.setVisibility(View.GONE);
        });
        // The apply button starts by saving the card; the password pad comes later, in the save
        // call's result.
        findViewById(R.id.btn_raise_apply).setOnClickListener(v -> saveCardAndPay());
        // A tap outside the pad closes it.
        mPayPasswordLayout.setOnClickListener(v -> hidePayPassword());
    }

    @Override
    public void initData() {
        // The bank list and the saved card load side by side; when the saved card arrives it
        // replaces card and the form fields as a whole.
        loadBanks();
        loadCard();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open pad, and leaves the screen only when no pad is shown.
        if (mPayPasswordLayout.getVisibility() == View.VISIBLE) {
            hidePayPassword();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 银行列表
     */
    private void loadBanks() {
        createService(AppApi.class)
                .getAllBankCards()
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<List<BankCardBean>>>(activity) {
                    @Override
                    public void onNext(EntityBean<List<BankCardBean>> bean) {
                        // Only a successful response replaces the bank list; a failure shows
                        // nothing here, unlike the card save.
                        if (ResponseHelper.isSuccess(bean)) {
                            bankAdapter.setData(bean.data);
                        }
                    }
                });
    }

    /**
     * 已保存的银行卡
     */
    private void loadCard() {
        createService(AppApi.class)
                .getBankCardInfo()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<BankCardBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<BankCardBean> bean) {
                        if (ResponseHelper.isSuccess(bean) && bean.data != null) {
                            // The server's card object replaces the local one, so its id is kept
                            // for the later save and withdrawal.
                            card = bean.data;
                            mTvBank.setText(card.openBank);
                            mEtUserName.setText(card.userName);
                            mEtCardNumber.setText(card.bankCardNumber);
                            mEtIdCard.setText(card.idCard);
                        }
                    }
                });
    }

    private void saveCardAndPay() {
        final String money = mEtMoney.getText().toString().trim();
        // The form is copied into card before the check, so card holds the typed values even when
        // the check fails.
        card.userName = mEtUserName.getText().toString().trim();
        card.bankCardNumber = mEtCardNumber.getText().toString().trim();
        card.idCard = mEtIdCard.getText().toString().trim();
        // openBank is never read from a form field: it comes only from picking a bank or from the
        // saved card, so it is empty until one of those happens.
        if (TextUtils.isEmpty(card.openBank) || TextUtils.isEmpty(card.userName) || TextUtils.isEmpty(card.bankCardNumber)
                || TextUtils.isEmpty(card.idCard) || TextUtils.isEmpty(money)) {
            ToastUtils.showToast(activity, "请填写完整的提现信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // id is sent only when known; a user with no saved card sends no id and takes one from the
        // reply if the reply has it.
        if (!TextUtils.isEmpty(card.id)) {
            map.put("id", card.id);
        }
        map.put("openBank", card.openBank);
        map.put("userName", card.userName);
        map.put("bankCardNumber", card.bankCardNumber);
        map.put("idCard", card.idCard);
        createService(AppApi.class)
                .saveBankCard(map)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<BankCardBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<BankCardBean> bean) {
                        if (!ResponseHelper.isSuccess(bean)) {
                            ResponseHelper.showError(activity, bean);
                            return;
                        }
                        // An id in the reply replaces card.id; a reply without one leaves the id
                        // already held.
                        if (bean.data != null && !TextUtils.isEmpty(bean.data.id)) {
                            card.id = bean.data.id;
                        }
                        // The pad opens only after a successful save, so the order request always
                        // follows the card save.
                        showPayPassword(money);
                    }
                });
    }

    /**
     * A fresh pad each time, so no digits are left over from an earlier try.
     */
    private void showPayPassword(final String money) {
        PayPasswordView payView = new PayPasswordView(activity);
        payView.setMoney(money);
        // Cancel closes the pad the same way as back and a tap outside it.
        payView.getImgCancel().setOnClickListener(v -> hidePayPassword());
        // The forget link starts the pay password reset with this class's
        // REQUEST_CODE_PAY_PASSWORD.
        payView.getTvForget().setOnClickListener(v ->
                ForgetPasswordActivity.start(activity, PasswordType.PAY_PASSWORD, REQUEST_CODE_PAY_PASSWORD));
        payView.setOnFinishInput(password -> {
            // The pad is hidden and removed before the order request is made.
            hidePayPassword();
            createWithdrawOrder(money, password);
        });
        // Any earlier pad is removed first, so only one pad sits in the container.
        mPayPasswordLayout.removeAllViews();
        // Full width and wrapped height, anchored to the bottom of the frame.
        mPayPasswordLayout.addView(payView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPayPasswordLayout.setVisibility(View.VISIBLE);
    }

    private void hidePayPassword() {
        // Hidden and emptied together, so the next showPayPassword starts from an empty container.
        mPayPasswordLayout.setVisibility(View.GONE);
        mPayPasswordLayout.removeAllViews();
    }

    private void createWithdrawOrder(String money, String password) {
        // The order uses card.id from the save step, with the amount and password as entered; the
        // screen closes in the follow-up.
        send(createService(AppApi.class).createWithdrawOrder(card.id, money, password), () -> {
            ToastUtils.showToast(activity, "提现申请已提交");
            finish();
        });
    }
}
