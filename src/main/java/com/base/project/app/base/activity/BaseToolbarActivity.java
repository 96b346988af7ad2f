/*
 * Places each screen's layout under a BaseToolbarLinearLayout and caches the toolbar's back,
 * title, right-text and right-icon views for the setters below. When no toolbar layout is found
 * and useToolbar() is false, toolbarLayout and these view fields stay null, so such screens must
 * not call the setters.
 */
package com.base.project.app.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbar;
import com.base.project.app.base.view.BaseToolbarLinearLayout;

/**
 * Adds the toolbar of BaseToolbarLinearLayout: the layout's own one when it holds one, otherwise
 * the content is wrapped in a new one (unless useToolbar() says no). Title, back, right text or
 * icon are set through the methods below.
 */
public abstract class BaseToolbarActivity extends BaseNetActivity {

    /**
     * Two names for the same layout, as the list screens use them.
     */
    public BaseToolbarLinearLayout toolbarLayout;
    public BaseToolbarLinearLayout mRootLayout;

    public BaseToolbar toolbar;
    public ImageView backView;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightIconView;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so its root layout_* attributes are ignored. When
        // it is wrapped, the wrapper gives it match_parent both ways.
        View content = getLayoutInflater().inflate(layoutResID, null);
        toolbarLayout = findToolbarLayout(content);
        if (toolbarLayout == null && useToolbar()) {
            toolbarLayout = new BaseToolbarLinearLayout(this);
            toolbarLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            content = toolbarLayout;
        }
        // This calls the View version of super.setContentView, so this override of the int version
        // is not entered again.
        super.setContentView(content);
        // mRootLayout mirrors toolbarLayout and is null in the same cases.
        mRootLayout = toolbarLayout;
        if (toolbarLayout == null) {
            return;
        }
        if (!useToolbar()) {
            // A layout that carries its own toolbar layout keeps that container even when
            // useToolbar() is false; only the toolbar is removed.
            toolbarLayout.removeToolbar();
        }
        toolbar = toolbarLayout.getToolbar();
        backView = toolbar.findViewById(R.id.toolbar_iv_back);
        titleView = toolbar.findViewById(R.id.toolbar_tv_title);
        rightTextView = toolbar.findViewById(R.id.toolbar_tv_right);
        rightIconView = toolbar.findViewById(R.id.toolbar_iv_right);
        // Back defaults to onClickBack; setLeftIcon replaces this listener.
        backView.setOnClickListener(v -> onClickBack());
    }

    /**
     * The search is depth-first and the first match wins: the outermost, earliest toolbar layout
     * in child order is used.
     */
    private static BaseToolbarLinearLayout findToolbarLayout(View view) {
        if (view instanceof BaseToolbarLinearLayout) {
            return (BaseToolbarLinearLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseToolbarLinearLayout found = findToolbarLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 返回键
     */
    public void onClickBack() {
        // Override this to change what a back click does; setLeftIcon's listener takes its place.
        finish();
    }

    public void setToolbarTitle(String title, boolean showBack) {
        setToolbarTitle(title);
        enableBackButton(showBack);
    }

    public void setToolbarTitle(@StringRes int titleRes, boolean showBack) {
        setToolbarTitle(getString(titleRes), showBack);
    }

    public void setToolbarTitle(String title) {
        titleView.setText(title);
    }

    public void enableBackButton(boolean enable) {
        backView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setToolbarTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setToolbarColor(int color) {
        toolbarLayout.setToolbarBgColor(color);
    }

    public void setNavigationIcon(int iconRes) {
        backView.setImageResource(iconRes);
    }

    public void setLeftIcon(int iconRes, View.OnClickListener listener) {
        setNavigationIcon(iconRes);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(listener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(listener);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        rightIconView.setImageResource(iconRes);
        rightIconView.setVisibility(View.VISIBLE);
        rightIconView.setOnClickListener(listener);
    }
}
