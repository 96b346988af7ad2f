/*
 * Binds the base activity's views and click handlers. The constructor looks up each required view
 * in the given root and casts it to the field's type, failing with a message naming the field when
 * it is missing. It wraps the right text and the back button in debouncing listeners that forward
 * to onClickEvent. unbind clears every bound field and both listeners, and can run only once.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.NoScrollViewPager;
import com.base.project.app.view.SlidingNormalTabLayout;

public class MyIntegralAndMoneyBaseActivity_ViewBinding implements Unbinder {
    public MyIntegralAndMoneyBaseActivity target;

    /**
     * Both click sources are kept so unbind can detach the listeners it set.
     */
    public View rightClickSource;
    public View backClickSource;

    @UiThread
    public MyIntegralAndMoneyBaseActivity_ViewBinding(MyIntegralAndMoneyBaseActivity target) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralAndMoneyBaseActivity_ViewBinding(final MyIntegralAndMoneyBaseActivity target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredView(source, R.id.ll_head, "field 'mHeadView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is both the tvRight field and a click source, so it is looked up once and then
        // cast, and the error text names both uses.
        View rightView = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickEvent'");
        target.tvRight = Utils.castView(rightView, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightClickSource = rightView;
        // The view-level debounce runs before onClickEvent, which applies its own CallThrottle
        // check on top.
        rightClickSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_tab_sliding_tab_layout, "field 'mTabLayout'", SlidingNormalTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.act_tab_viewpager, "field 'mViewpager'", NoScrollViewPager.class);
        target.mHeadContentView = Utils.findRequiredViewAsType(source, R.id.fl_head_content, "field 'mHeadContentView'", FrameLayout.class);

        // The back button has no field; it is looked up only to receive the click listener.
        backClickSource = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
        backClickSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralAndMoneyBaseActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadView = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.mTabLayout = null;
        target.mViewpager = null;
        target.mHeadContentView = null;

        // Listeners are removed so the views no longer reach the activity through these anonymous
        // classes.
        rightClickSource.setOnClickListener(null);
        rightClickSource = null;

        backClickSource.setOnClickListener(null);
        backClickSource = null;
    }
}
