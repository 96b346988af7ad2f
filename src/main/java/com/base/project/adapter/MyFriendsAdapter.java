/*
 * Lists FriendsBean entries. Entries of TYPE_DEFAULT show a status text coloured by its content,
 * and other entries show an agree button and a refuse button whose taps reach the
 * OnFriendActionListener with true or false and the row position. Row taps and long presses go to
 * the shared item listeners. Two flags on each entry decide whether a margin view and a divider
 * line are shown.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.FriendsBean;

import app.util.ImageLoader;

/**
 * 我的朋友列表
 */
public class MyFriendsAdapter extends BaseRecyclerViewAdapter<FriendsBean, MyFriendsAdapter.FriendViewHolder> {

    /**
     * Receives agree and refuse taps; while it is null, those taps do nothing.
     */
    public OnFriendActionListener listener;
    public MyFriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public FriendViewHolder createViewHolder(View itemView, int viewType) {
        return new FriendViewHolder(itemView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_my_friends;
    }

    @Override
    public void bindItemClick(final FriendViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition(viewHolder));
            }
        });

        // Returning false when no long-press listener is set leaves the long press unhandled by
        // this row.
        viewHolder.itemView.setOnLongClickListener(view -> {
            if (itemLongClickListener != null) {
                return itemLongClickListener.onItemLongClick(view, getPosition(viewHolder));
            }

            return false;
        });

        // Both buttons report the row position read at tap time; the boolean tells the listener
        // which button was pressed.
        viewHolder.agreeImageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFriendAction(true, getPosition(viewHolder));
            }
        });

        viewHolder.refuseImageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFriendAction(false, getPosition(viewHolder));
            }
        });
    }

    @Override
    public void bindViewHolder(FriendViewHolder viewHolder, FriendsBean model, int position) {
        viewHolder.bindData(model, position);
    }

    public void setListener(OnFriendActionListener listener) {
        this.listener = listener;
    }

    public static class FriendViewHolder extends BaseViewHolder<FriendsBean> {

        public View marginView;
        public View lineView;
        public ImageView avatarImageView;
        public TextView nameTextView;
        public TextView stateTextView;
        public View applyLayout;
        public ImageView agreeImageView;
        public ImageView refuseImageView;

        public FriendViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            marginView = findView(R.id.view_item_my_friends_margin);
            lineView = findView(R.id.view_item_my_friends_line);
            avatarImageView = findView(R.id.iv_item_my_friends_avatar);
            nameTextView = findView(R.id.tv_item_my_friends_name);
            stateTextView = findView(R.id.tv_item_my_friends_state);
            applyLayout = findView(R.id.ll_item_my_friends_apply);
            agreeImageView = findView(R.id.iv_item_my_friends_agree);
            refuseImageView = findView(R.id.iv_item_my_friends_refuse);
        }

        @Override
        public void bindData(FriendsBean model, int position) {
            // startFlag shows the margin view and endFlag hides the divider line; an entry with
            // both flags set shows the margin and no line.
            marginView.setVisibility(model.startFlag ? View.VISIBLE : View.GONE);
            lineView.setVisibility(model.endFlag ? View.GONE : View.VISIBLE);

            ImageLoader.load(avatarImageView, model.headImg, R.drawable.ic_user_icon_small);
            nameTextView.setText(model.nikeName);

            // Each branch sets the visibility of both the status text and the button layout, so a
            // recycled row never shows both at once.
            if (model.type == FriendsBean.TYPE_DEFAULT) {
                stateTextView.setVisibility(View.VISIBLE);
                applyLayout.setVisibility(View.GONE);

                stateTextView.setText(model.content);
                // Only the exact text 正常 gets green; any other content, including null, gets red.
                int color = "正常".equals(model.content) ? ContextCompat.getColor(itemView.getContext(), R.color.green_6CA853)
                        : ContextCompat.getColor(itemView.getContext(), R.color.red_DE5858);
                stateTextView.setTextColor(color);
            } else {
                stateTextView.setVisibility(View.GONE);
                applyLayout.setVisibility(View.VISIBLE);

                agreeImageView.setTag(model);
                refuseImageView.setTag(model);
            }
        }
    }

    /**
     * isAgree is true for the agree button and false for the refuse button; position is the
     * adapter position read at tap time.
     */
    public interface OnFriendActionListener {
        void onFriendAction(boolean isAgree, int position);
    }
}
