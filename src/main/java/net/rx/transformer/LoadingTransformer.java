/*
 * Builds the transformer that requests are composed with. Every stream runs its answers through
 * checkSession, which turns a failed answer that marks an expired session into an ApiException.
 * The stream then ends in onError instead of reaching onNext. The callback hooks are added only
 * when a callback is given. bindLifecycle is a separate helper that returns an AutoDispose
 * converter for use with as().
 */
package net.rx.transformer;

import androidx.lifecycle.LifecycleOwner;

import com.base.project.app.bean.EntityBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.api.ApiException;
import app.api.ResponseHelper;
import app.hook.LoadingCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行、结果回到主线程；带回调时在请求前后调用回调的开始和结束方法。
 */
public class LoadingTransformer {

    public static <T> ObservableTransformer<T, T> create() {
        return create(null);
    }

    public static <T> ObservableTransformer<T, T> create(final LoadingCallback callback) {
        return upstream -> {
            // observeOn comes before doOnNext, so checkSession runs on the main thread.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(LoadingTransformer::checkSession);
            if (callback == null) {
                return observable;
            }
            // Both start hooks run, startRequest first, when the stream is subscribed and before
            // the request goes out; finishRequest runs once on completion, on error or on
            // disposal.
            return observable.doOnSubscribe(disposable -> {
                callback.startRequest();
                callback.beginRequest();
            }).doFinally(callback::finishRequest);
        };
    }

    /**
     * 会话超时的回答交给观察者的 onError，由它退出登录
     */
    private static void checkSession(Object answer) {
        // Answers that are not an EntityBean, or that succeeded, pass through; a failure that is
        // not a session timeout also reaches onNext.
        if (answer instanceof EntityBean && !((EntityBean) answer).success) {
            EntityBean bean = (EntityBean) answer;
            if (ResponseHelper.isSessionExpired(bean.message, bean.code)) {
                // An exception thrown in doOnNext disposes the upstream and is delivered to
                // onError.
                throw new ApiException(bean.message, bean.code);
            }
        }
    }

    /**
     * 页面销毁时取消请求
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
