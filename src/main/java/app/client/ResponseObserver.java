/*
 * Base RxJava observer for requests: subclasses supply onNext, and onError logs the throwable and
 * shows a toast through the held context.
 */
package app.client;

import android.content.Context;

import app.api.ApiException;
import app.api.ResponseHelper;
import app.util.Logger;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者：调用方处理 onNext；默认的 onError 提示用户，会话超时则退出登录。
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    public Context context;

    public ResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().log("request error: " + e);
        // An ApiException shows its own message and passes that message and its error code to
        // ResponseHelper, which decides whether to log out; any other failure shows a generic
        // network message.
        if (e instanceof ApiException) {
            ToastUtils.showToast(context, e.getMessage());
            ResponseHelper.logoutOnSessionExpired(e.getMessage(), ((ApiException) e).getErrorCode());
        } else {
            ToastUtils.showToast(context, "网络连接失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
    }
}
