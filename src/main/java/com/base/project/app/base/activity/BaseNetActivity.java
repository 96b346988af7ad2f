/*
 * Lets network screens find an API interface through ServiceLocator and get an AutoDispose
 * converter bound to this activity. send combines both with the loading dialog for requests whose
 * body is a String.
 */
package com.base.project.app.base.activity;

import com.base.project.app.bean.EntityBean;
import com.uber.autodispose.AutoDisposeConverter;

import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.service.ServiceLocator;

import io.reactivex.Observable;
import net.rx.transformer.LoadingTransformer;

/**
 * Adds service lookup and the lifecycle-bound converter for Rx network calls, as
 * BaseNetFragment does; the screens call each by two names.
 */
public abstract class BaseNetActivity extends BaseActivity {

    public <T> T createService(Class<T> clazz) {
        return ServiceLocator.resolve(clazz);
    }

    public <T> T createApi(Class<T> clazz) {
        return createService(clazz);
    }

    public <T> AutoDisposeConverter<T> createRequest() {
        // The converter is bound to this activity, so the subscription is disposed with it instead
        // of delivering to a finished screen.
        return LoadingTransformer.bindLifecycle(this);
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return createRequest();
    }

    /**
     * Sends one request with the loading dialog; on success runs onSuccess, otherwise shows the
     * server's message.
     */
    public void send(Observable<EntityBean<String>> request, Runnable onSuccess) {
        request.compose(LoadingTransformer.create(new LoadingCallback() {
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
                .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                    @Override
                    public void onNext(EntityBean<String> bean) {
                        if (ResponseHelper.isSuccess(bean)) {
                            // onSuccess runs once per successful answer; the answer's data is not
                            // passed on to it.
                            onSuccess.run();
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }
}
