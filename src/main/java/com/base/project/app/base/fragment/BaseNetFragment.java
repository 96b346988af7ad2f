/*
 * Adds network helpers to BaseFragment: createService looks up an API interface through
 * ServiceLocator and getLifecycleTransformer returns an AutoDispose converter bound to this
 * fragment; createApi and bindLifecycle just delegate to them.
 */
package com.base.project.app.base.fragment;

import app.service.ServiceLocator;
import com.uber.autodispose.AutoDisposeConverter;

import net.rx.transformer.LoadingTransformer;

public abstract class BaseNetFragment extends BaseFragment {

    public <T> T createService(Class<T> clazz){
        return ServiceLocator.resolve(clazz);
    }

    public <T> AutoDisposeConverter<T> getLifecycleTransformer() {
        return LoadingTransformer.bindLifecycle(this);
    }

    public <T> T createApi(Class<T> clazz){
        return createService(clazz);
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return getLifecycleTransformer();
    }

}
