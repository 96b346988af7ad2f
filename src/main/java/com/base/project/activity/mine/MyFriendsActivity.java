/*
 * Manages the friend screen. loadFriends fetches pending requests and friends and shows them in
 * one adapter as two groups, requests first. Search looks up a phone number, asks in a dialog,
 * then adds the friend by that number. Agree, refuse and long-press delete act on the row's id.
 * Every action goes through runAndReload, which on success shows the server's message and loads
 * the whole list again.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.adapter.MyFriendsAdapter;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.bean.mine.MyFriendsDataBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.ui.dialog.TipDialog;
import app.util.Navigator;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友：好友申请和好友两组列表；按手机号搜索并添加，同意或拒绝申请，长按删除，点击查看好友健康数据
 */
public class MyFriendsActivity extends BaseToolbarActivity {

    public EditText mEtPhone;
    public RecyclerView mRecyclerView;
    public MyFriendsAdapter adapter;

    public static void start(Context context) {
        Navigator.startActivityTo(context, MyFriendsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    public void initViews() {
        setToolbarTitle("我的好友", true);
        mEtPhone = findViewById(R.id.et_my_friends_phone);
        mRecyclerView = findViewById(R.id.rv_my_friends);
        // The search button reads the phone field at click time, not when the listener is set.
        findViewById(R.id.tv_my_friends_search).setOnClickListener(v -> searchFriend());

        // The adapter must exist before initListeners attaches to it; BaseActivity calls initViews
        // first.
        adapter = new MyFriendsAdapter(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener((view, position) -> {
            // getItem gives null for a position outside the data, so a click on a row that is no
            // longer there does nothing.
            FriendsBean friend = adapter.getItem(position);
            // Only accepted friends have health data to show; a request row is answered by its
            // buttons.
            if (friend != null && friend.type == FriendsBean.TYPE_DEFAULT) {
                FriendHealthActivity.start(activity, friend);
            }
        });
        // Neither agree nor refuse asks for confirmation; each sends its request at once using the
        // row's id.
        adapter.setListener((isAgree, position) -> {
            FriendsBean friend = adapter.getItem(position);
            if (friend == null) {
                return;
            }
            // Refusing a request removes it like deleting a friend.
            if (isAgree) {
                runAndReload(createService(AppApi.class).agreeFriend(friend.id));
            } else {
                runAndReload(createService(AppApi.class).deleteFriend(friend.id));
            }
        });
        // Returns true once the dialog is shown, or false when no item is at the position.
        adapter.itemLongClickListener = (view, position) -> {
            FriendsBean friend = adapter.getItem(position);
            if (friend == null) {
                return false;
            }
            // Only the right button deletes; onLeftClick adds nothing beyond what TipDialog itself
            // does.
            new TipDialog(activity, "确定删除好友" + friend.nikeName + "？") {
                @Override
                public void onRightClick() {
                    runAndReload(createService(AppApi.class).deleteFriend(friend.id));
                }

                @Override
                public void onLeftClick() {
                }
            }.show();
            return true;
        };
    }

    @Override
    public void initData() {
        loadFriends();
    }

    /**
     * Both groups come in one call with the loading dialog. createRequest() ties the subscription
     * to this activity.
     */
    private void loadFriends() {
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
                        // A failed answer or a missing data body leaves the current list untouched
                        // and shows the error instead.
                        if (!ResponseHelper.isSuccess(bean) || bean.data == null) {
                            ResponseHelper.showError(activity, bean);
                            return;
                        }
                        // For example, 2 requests and 3 friends give 5 rows. startFlag is set on
                        // rows 0 and 2, and endFlag on rows 1 and 4.
                        List<FriendsBean> list = new ArrayList<>();
                        addSection(list, bean.data.unfriend);
                        addSection(list, bean.data.friend);
                        adapter.setData(list);
                    }
                });
    }

    /**
     * Marks the first and last row of a group, which the rows use for their margin and divider.
     */
    private void addSection(List<FriendsBean> list, List<FriendsBean> section) {
        // An absent or empty group adds no rows. A one-item group gets both flags on the same row.
        // The flags are written onto the beans themselves.
        if (section == null || section.isEmpty()) {
            return;
        }
        section.get(0).startFlag = true;
        section.get(section.size() - 1).endFlag = true;
        list.addAll(section);
    }

    private void searchFriend() {
        // The text is trimmed, so a field of only spaces counts as empty and the field's hint is
        // shown as the prompt.
        final String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, mEtPhone.getHint().toString());
            return;
        }
        // The search only identifies who to add. The add request itself is sent by phone number,
        // not by the found user's id.
        createService(AppApi.class)
                .searchFriend(phone)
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
                .subscribe(new ResponseObserver<EntityBean<FriendsBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<FriendsBean> bean) {
                        if (!ResponseHelper.isSuccess(bean) || bean.data == null) {
                            ResponseHelper.showError(activity, bean);
                            return;
                        }
                        new TipDialog(activity, "添加" + bean.data.nikeName + "为好友？") {
                            @Override
                            public void onRightClick() {
                                // phone is final, so the dialog adds the number that was searched
                                // even if the field has changed since.
                                runAndReload(createService(AppApi.class).addFriend(phone));
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        }.show();
                    }
                });
    }

    /**
     * Sends one friend action; on success the server's message is shown and the list reloads.
     */
    private <T> void runAndReload(Observable<EntityBean<T>> request) {
        // This is generic, so any action's response fits; only its success flag and message are
        // read. The loading dialog and the lifecycle binding work as in loadFriends.
        request.compose(LoadingTransformer.<EntityBean<T>>create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(this.<EntityBean<T>>createRequest())
                .subscribe(new ResponseObserver<EntityBean<T>>(activity) {
                    @Override
                    public void onNext(EntityBean<T> bean) {
                        // A failure only shows the error; the list is not reloaded.
                        if (ResponseHelper.isSuccess(bean)) {
                            if (!TextUtils.isEmpty(bean.message)) {
                                ToastUtils.showToast(activity, bean.message);
                            }
                            loadFriends();
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }
}
