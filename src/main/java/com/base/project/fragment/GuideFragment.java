/*
 * One page of the introductory guide, showing the image resource passed through setImageRes. On
 * the page whose index is 2, a tap opens AdActivity and finishes the host activity. Both setters
 * need to run before initData, which reads imageRes and pageIndex.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.activity.AdActivity;
import com.base.project.app.base.fragment.BaseFragment;

import app.util.ImageLoader;

/**
 * 引导
 */

public class GuideFragment extends BaseFragment {

    @BindView(R.id.fg_guide_img)
    public ImageView mImg;

    public int imageRes;
    public int pageIndex;

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView(View mRootView) {

    }

    @Override
    public void initData() {
        ImageLoader.load(mImg, imageRes);
        // 进入应用
        if (pageIndex + 1 == 3) {
            // pageIndex counts from zero, so only the third page gets this listener; other pages
            // get none.
            mImg.setOnClickListener(enterClickListener);
        }
    }

    public View.OnClickListener enterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AdActivity.start(context);
            getActivity().finish();
        }
    };

    @Override
    public void releaseResources() {

    }


    public void setPageIndex(int i) {
        pageIndex = i;
    }
}
