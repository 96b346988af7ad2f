package com.base.project.app.base.activity;

import com.uber.autodispose.AutoDisposeConverter;

import app.service.ServiceLocator;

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
        return LoadingTransformer.bindLifecycle(this);
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return createRequest();
    }
}
