package com.base.project.app.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder: the constructor runs the view-lookup hook, so subclass constructors only call
 * super. The holders name the lookup and the data hook in several ways; each name hands on to
 * the next, so a holder overrides one.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // This runs inside the super constructor, before the subclass's field initializers. A view
        // field with an initializer, even "= null", would be reset after initView set it.
        bindViews(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        // The cast is unchecked: a wrong V fails with ClassCastException where the result is
        // assigned.
        return (V) itemView.findViewById(id);
    }

    public void bindViews(View itemView) {
        initViews(itemView);
    }

    public void initViews(View itemView) {
        findViews(itemView);
    }

    public void findViews(View itemView) {
        initView(itemView);
    }

    public void initView(View itemView) {
    }

    public void bindData(T data, int position) {
        setData(data, position);
    }

    public void setData(T data, int position) {
    }
}
