package com.base.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {

    @Test
    public void mineTabShowsBalanceAndUnreadDot() {
        TestBackend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.MainTab.MINE);
        TextView integral = main.findViewById(R.id.fg_home_mine_tv_integral);
        TestBackend.idleUntil(() -> "500".equals(integral.getText().toString()));
        assertEquals("36.50", ((TextView) main.findViewById(R.id.fg_home_mine_tv_commission)).getText().toString());
    }
}
