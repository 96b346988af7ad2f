/*
 * Holds a list in data and shows it in a RecyclerView. Each hook chain ends in a default:
 * getItemLayoutId returns 0, createHolder returns null, and the click and bind hooks have empty
 * bodies. A subclass must therefore override one name in the layout chain and one in the holder
 * chain. Click wiring runs once per created holder, and binding runs for every onBindViewHolder.
 */
package com.base.project.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: inflates the item layout, creates the holder, wires its clicks once, and
 * binds each item. The adapters name each of these hooks, the click listener and the position
 * helper in one of several ways; each name hands on to the next, so an adapter overrides one.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    /**
     * The adapter owns this list. setData copies the items in rather than keeping the caller's
     * list, so later changes to that list do not show up here.
     */
    public List<T> data = new ArrayList<>();

    /**
     * These are three names for one listener. setOnItemClickListener fills all of them, but
     * assigning one field directly leaves the other two unchanged.
     */
    public OnItemClickListener itemClickListener;
    public OnItemClickListener itemListener;
    public OnItemClickListener onItemClickListener;
    /**
     * This has no setter and is assigned directly, as MyFriendsActivity does.
     */
    public OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
        VH holder = createViewHolder(itemView, viewType);
        // Clicks are wired here rather than in onBindViewHolder, so each holder gets its listeners
        // once, not on every rebind.
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, for example -1
        // (RecyclerView.NO_POSITION) or data.size().
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * Replaces the items; null empties the list.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // notifyDataSetChanged rebinds every visible row, with no item animations.
        notifyDataSetChanged();
    }

    /**
     * Appends the items when loading more, otherwise replaces them.
     */
    public void updateData(List<T> list, boolean loadMore) {
        if (!loadMore) {
            setData(list);
            return;
        }
        // Appending null while loading more adds nothing but still notifies.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = itemListener = onItemClickListener = listener;
    }

    public int getPosition(VH holder) {
        // getAdapterPosition can be NO_POSITION (-1) while a holder is being removed; getItem
        // turns that into null.
        return holder.getAdapterPosition();
    }

    public int getHolderPosition(VH holder) {
        return getPosition(holder);
    }

    // 布局
    public int getLayoutResId(int viewType) {
        return getLayoutRes(viewType);
    }

    public int getLayoutRes(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        // 0 is not a layout resource, so inflating it fails; one name in this chain has to be
        // overridden.
        return 0;
    }

    // ViewHolder
    public VH createViewHolder(View itemView, int viewType) {
        return onCreateViewHolder(itemView, viewType);
    }

    public VH onCreateViewHolder(View itemView, int viewType) {
        return createHolder(itemView, viewType);
    }

    public VH createHolder(View itemView, int viewType) {
        // Returning null would break onCreateViewHolder, which must return a holder; one name in
        // this chain has to be overridden.
        return null;
    }

    // 点击事件，创建 ViewHolder 时设置一次
    public void bindItemClick(VH holder) {
        setItemClick(holder);
    }

    public void setItemClick(VH holder) {
        bindListener(holder);
    }

    public void bindListener(VH holder) {
        initViewHolder(holder);
    }

    public void initViewHolder(VH holder) {
    }

    // 绑定数据
    public void bindViewHolder(VH holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    public void onBindItem(VH holder, T item, int position) {
        bindData(holder, item, position);
    }

    public void bindData(VH holder, T item, int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
