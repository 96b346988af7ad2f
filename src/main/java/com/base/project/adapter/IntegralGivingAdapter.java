/*
 * Lists FriendsBean entries, each with a give button. Every item_integral_giving row gets a
 * GivingViewHolder, which finds the button, a name label and a CircleImageView avatar in
 * initViews. bindData fills in the name and loads the avatar. Only the give button is wired for
 * clicks, and it reports the button and the holder's position to itemListener.
 */
package com.base.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.BaseViewHolder;
import com.base.project.app.bean.mine.FriendsBean;
import app.util.ImageLoader;
import com.base.project.app.view.CircleImageView;

public class IntegralGivingAdapter extends BaseRecyclerViewAdapter<FriendsBean, IntegralGivingAdapter.GivingViewHolder> {
    public IntegralGivingAdapter(Context context) {
        super(context);

    }

    @Override
    public GivingViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new GivingViewHolder(itemView);
    }

    @Override
    public void setItemClick(final GivingViewHolder holder) {

        // The row itself gets no listener here, so in this adapter a tap outside the button does
        // nothing.
        holder.giveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, getPosition(holder));
                }
            }
        });
    }

    @Override
    public void onBindItem(GivingViewHolder holder, FriendsBean friendsBean, int position) {
        holder.bindData(friendsBean, position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_integral_giving;
    }


    public static class GivingViewHolder extends BaseViewHolder<FriendsBean> {
        public Button giveButton;
        public TextView nameText;
        public CircleImageView avatarView;

        public GivingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View itemView) {
            giveButton = (Button) findView(R.id.btn_giving);
            nameText = (TextView) findView(R.id.tv_name);
            avatarView = (CircleImageView) findView(R.id.iv_icon);
        }

        @Override
        public void bindData(FriendsBean data, int position) {
            // Shows nikeName. headImg is passed to ImageLoader together with the small user icon
            // resource, in the argument slot that ExerciseDateAdapter fills with a grey colour.
            nameText.setText(data.nikeName);
            ImageLoader.load(avatarView, data.headImg,R.drawable.ic_user_icon_small);
        }
    }
}
