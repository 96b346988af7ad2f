/*
 * Lists all friends and lets the user give them points from an amount typed above the list. The
 * friend list loads once in initData with the activity's own loading indicator. The balance
 * presenter reloads on every onResume, keeping the remaining points in totalIntegral as well as
 * showing them. Tapping a friend row checks the amount against totalIntegral and asks for
 * confirmation in a TipDialog. The right button sends the gift and refreshes the balance.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.adapter.IntegralGivingAdapter;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.app.bean.mine.MyFriendsDataBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.constant.BalancePresenter;
import app.hook.LoadingCallback;
import app.ui.dialog.TipDialog;
import app.util.InputUtils;
import app.util.Navigator;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;

/**
 * 积分赠送：输入积分数，点好友行的“赠送”按钮确认后赠送；赠送数不能超过剩余积分
 */
public class IntegralGivingListActivity extends BaseToolbarActivity {

    public TextView mTvIntegral;
    public EditText mEtIntegral;
    public RecyclerView mRecyclerView;
    public IntegralGivingAdapter adapter;

    public BalancePresenter presenter;
    /**
     * The points the user has left, as the balance reports them.
     */
    public String totalIntegral;

    public static void start(Context context) {
        Navigator.startActivityTo(context, IntegralGivingListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_giving_list;
    }

    @Override
    public void initViews() {
        setToolbarTitle("积分赠送", true);
        mTvIntegral = findViewById(R.id.tv_integral_giving_total);
        mEtIntegral = findViewById(R.id.et_integral_giving_count);
        mRecyclerView = findViewById(R.id.rv_integral_giving);

        // initListeners attaches its click listener to this adapter, so the adapter must exist
        // before listeners are set.
        adapter = new IntegralGivingAdapter(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);

        presenter = new BalancePresenter(mActivity, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onLoaded(MyBalanceBean data) {
                totalIntegral = data.integral;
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
    public void initListeners() {
        // A null item is ignored, so only a real friend opens the confirmation.
        adapter.setOnItemClickListener((view, position) -> {
            FriendsBean friend = adapter.getItem(position);
            if (friend != null) {
                confirmGiving(friend);
            }
        });
    }

    @Override
    public void initData() {
        createService(AppApi.class)
                .getAllFriends()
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
                .subscribe(new ResponseObserver<EntityBean<MyFriendsDataBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<MyFriendsDataBean> bean) {
                        if (ResponseHelper.isSuccess(bean) && bean.data != null) {
                            // On success the whole list is replaced with the response's friend
                            // field; otherwise the error is shown and the list is left as it was.
                            adapter.setData(bean.data.friend);
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }

    private void confirmGiving(final FriendsBean friend) {
        final String integral = mEtIntegral.getText().toString().trim();
        if (TextUtils.isEmpty(integral)) {
            ToastUtils.showToast(activity, mEtIntegral.getHint().toString());
            return;
        }
        // When InputUtils.exceedsTotal reports the typed amount as over the stored total, the gift
        // is refused before any dialog opens.
        if (InputUtils.exceedsTotal(totalIntegral, integral)) {
            ToastUtils.showToast(activity, "积分不足");
            return;
        }
        // The amount was read into a final local before the dialog opened, so editing the field
        // while the dialog is shown does not change what is sent.
        new TipDialog(activity, "确定赠送" + friend.nikeName + " " + integral + "积分？") {
            @Override
            public void onRightClick() {
                giveIntegral(integral, friend);
            }

            // The left button does nothing here.
            @Override
            public void onLeftClick() {
            }
        }.show();
    }

    private void giveIntegral(String integral, FriendsBean friend) {
        // The gift goes to the friend's userId with the amount as text; the follow-up clears the
        // field and reloads the balance, which also updates totalIntegral for the next check.
        send(createService(AppApi.class).presentIntegral(integral, friend.userId), () -> {
            ToastUtils.showToast(activity, "赠送成功");
            mEtIntegral.setText("");
            presenter.load();
        });
    }
}
