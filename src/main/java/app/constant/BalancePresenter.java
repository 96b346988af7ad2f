/*
 * Loads the user's balance in two passes. It first hands any balance already held by UserSession
 * to the callback. It then requests a fresh one through AppApi.getBalance. LoadingTransformer
 * brackets the request with onStart and onFinish, and the request is bound to the given
 * LifecycleOwner. On a successful response with non-null data, the amount fields are reformatted,
 * saved back to UserSession and passed to onLoaded again. So a single load can call onLoaded
 * twice: once with the stored value and once with the fresh one.
 */
package app.constant;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.mine.MyBalanceBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.service.ServiceLocator;
import app.util.InputUtils;
import app.util.UserSession;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

public class BalancePresenter {

    /**
     * Receives loading state and balance results. Every call site checks for null first, so the
     * presenter works with a null callback.
     */
    public interface BalanceCallback {
        void onStart();

        void onFinish();

        void onLoaded(MyBalanceBean balanceBean);
    }

    public Context context;

    public LifecycleOwner lifecycleOwner;

    public BalanceCallback callback;

    public BalancePresenter(Context context,
                            LifecycleOwner lifecycleOwner,
                            BalanceCallback callback) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    /**
     * The stored balance is delivered synchronously, before the request is even built. When
     * UserSession holds nothing, only the network result reaches onLoaded.
     */
    public void load() {

        /**
         * 内存
         */
        MyBalanceBean balanceBean = UserSession.getBalance();
        if (balanceBean != null) {
            if (callback != null) {
                callback.onLoaded(balanceBean);
            }
        }

        /**
         * 接口
         */
        requestBalance();
    }

    private void requestBalance() {
        ServiceLocator.resolve(AppApi.class)
                .getBalance()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void finishRequest() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                }))
                .as(LoadingTransformer.bindLifecycle(lifecycleOwner))
                .subscribe(
                        new ResponseObserver<EntityBean<MyBalanceBean>>(context) {

                            @Override
                            public void onNext(EntityBean<MyBalanceBean> entityBean) {
                                // A failed response, or a successful one with null data, is
                                // dropped here without touching the callback or the stored
                                // balance.
                                if (ResponseHelper.isSuccess(entityBean)) {
                                    if (entityBean.data != null) {
                                        // Formatting runs before saving, so UserSession keeps the
                                        // formatted amounts, and the next load passes them to
                                        // onLoaded as they are.
                                        entityBean.data = adjustAmounts(entityBean.data);
                                        UserSession.saveBalance(entityBean.data);
                                        if (callback != null) {
                                            callback.onLoaded(entityBean.data);
                                        }
                                    }
                                }
                            }

                        });
    }

    /**
     * Rewrites the four amount fields in place and returns the same bean; null passes through
     * unchanged.
     */
    private MyBalanceBean adjustAmounts(MyBalanceBean bean) {
        if (bean != null) {
            bean.brokerage = InputUtils.formatWhole(bean.brokerage);
            bean.exchangeable = InputUtils.formatWhole(bean.exchangeable);
            bean.convertedBrokerage = InputUtils.formatWhole(bean.convertedBrokerage);
            bean.convertableBrokerage = InputUtils.formatWhole(bean.convertableBrokerage);
        }
        return bean;
    }
}
