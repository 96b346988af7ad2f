/*
 * Mall tab that only inflates fragment_home_mall and applies status bar padding; it loads no data
 * and holds no resources to release.
 */
package com.base.project.fragment;

import android.view.View;

import com.base.project.R;
import com.base.project.app.base.fragment.BaseNetFragment;

/**
 * 主页-商城
 */
public class HomeMallFragment extends BaseNetFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mall;
    }

    @Override
    public void initView(View view) {
        applyStatusBarPadding();
    }

    @Override
    public void initData() {

    }

    @Override
    public void releaseResources() {

    }
}
