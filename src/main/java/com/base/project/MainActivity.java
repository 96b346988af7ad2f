/*
 * Hosts the main screen: five tab fragments under a TabLayout with custom tab views, where the
 * mall tab opens a separate web page instead of switching content. The fragment, title and icon
 * lists are filled in one order that must match MainTab, and currentTab records the last tab whose
 * fragment is shown. Push extras come in through parseIntent on launch and onNewIntent later, and
 * both open the banner. Each resume asks the server whether the user is a millions user and posts
 * the answer on EventBus. A second back press within two seconds exits, and a logout broadcast
 * opens the login screen.
 */
package com.base.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.project.activity.LoginActivity;
import com.base.project.activity.MallWebViewActivity;
import app.api.AppApi;
import app.api.ResponseHelper;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.MillionsUserBean;
import com.base.project.app.util.FragmentUtils;
import app.util.LocalBroadcastUtils;
import app.util.Navigator;
import app.util.UserSession;
import app.util.WatchBleClient;
import com.base.project.fragment.HomeExerciseFragment;
import com.base.project.fragment.HomeHealthFragment;
import com.base.project.fragment.HomeMallFragment;
import com.base.project.fragment.HomeMineFragment;
import com.base.project.fragment.HomePageFragment;
import com.google.android.material.tabs.TabLayout;

import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class MainActivity extends BaseNetActivity {

    /**
     * Extra keys written by startFromPush and read back by readPushExtras; EXTRA_REFRESH_BLE_DATA
     * is checked only in onNewIntent.
     */
    public static final String EXTRA_PUSH_TYPE = "INTENT_PUSH_TYPE";
    public static final String EXTRA_PUSH_URL = "INTENT_PUSH_URL";
    public static final String EXTRA_BOOL_PUSH = "INTENT_BOOL_PUSH";
    public static final String EXTRA_REFRESH_BLE_DATA = "INTENT_REFRESH_BLE_DATA";

    @BindView(R.id.tl_main_tab_bar)
    public TabLayout mTabLayout;

    /**
     * Ids looked up inside each inflated tab_main view; the listener toggles the title's selected
     * state and swaps the icon through them.
     */
    public static final int TAB_TITLE_VIEW_ID = R.id.tv_tab_main_title;
    public static final int TAB_ICON_VIEW_ID = R.id.iv_tab_main_icon;

    /**
     * Four parallel lists indexed by tab position, so they must stay the same length and in
     * MainTab order; index 3 is the mall entry in all four.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public List<Integer> normalIcons = new ArrayList<>();
    public List<Integer> selectedIcons = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; it is true only during the two seconds after a
     * first back press.
     */
    public static boolean exitPending;

    /**
     * Kept apart from the list so onNewIntent can ask it to refresh watch data.
     */
    public HomePageFragment homeFragment;

    public boolean jumpWebPage;
    public boolean boolPush;
    public String pushType;
    public String pushUrl;

    public void onLoadFinished() {
    }

    public enum MainTab {
        HOME,
        EXERCISE,
        HEALTH,
        MALL,
        MINE
    }

    /**
     * Changes only when a non-mall tab's fragment is shown, so the mall handlers use it to restore
     * the highlight.
     */
    public MainTab currentTab = MainTab.HOME;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Push extras are read here as well as in onNewIntent, so a cold start from a push still
        // opens the banner in initViews.
        jumpWebPage = intent.getBooleanExtra("isJumpWebPage", false);
        readPushExtras(intent);
    }

    @Override
    public void initViews() {
        UserSession.openWelcomeLink(mActivity, jumpWebPage);

        UserSession.openBanner(mActivity, boolPush, pushType, pushUrl);

        // The add order sets each tab's position, and the listener maps positions back to tabs
        // with ordinal and values(), so it must follow the MainTab order.
        homeFragment = new HomePageFragment();
        fragments.add(homeFragment);
        tabTitles.add(getString(R.string.home_tab_home));
        normalIcons.add(R.drawable.ic_home_tab_page_normal);
        selectedIcons.add(R.drawable.ic_home_tab_page_select);

        fragments.add(new HomeExerciseFragment());
        tabTitles.add(getString(R.string.home_tab_exercise));
        normalIcons.add(R.drawable.ic_home_tab_exercise_normal);
        selectedIcons.add(R.drawable.ic_home_tab_exercise_select);

        fragments.add(new HomeHealthFragment());
        tabTitles.add(getString(R.string.home_tab_health));
        normalIcons.add(R.drawable.ic_home_tab_health_normal);
        selectedIcons.add(R.drawable.ic_home_tab_health_select);


        fragments.add(new HomeMallFragment());
        tabTitles.add(getString(R.string.home_tab_mall));
        normalIcons.add(R.drawable.ic_home_tab_mall_normal);
        selectedIcons.add(R.drawable.ic_home_tab_mall_select);

        fragments.add(new HomeMineFragment());
        tabTitles.add(getString(R.string.home_tab_mine));
        normalIcons.add(R.drawable.ic_home_tab_mine_normal);
        selectedIcons.add(R.drawable.ic_home_tab_mine_select);

        // One custom view per fragment; only position 0 starts highlighted, which agrees with
        // currentTab starting at HOME.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_main, null);
            TextView tabTitleView = tabView.findViewById(TAB_TITLE_VIEW_ID);
            ImageView tabIconView = tabView.findViewById(TAB_ICON_VIEW_ID);

            tabTitleView.setText(tabTitles.get(i));
            if (i == 0) {
                tabTitleView.setSelected(true);
                tabIconView.setImageResource(selectedIcons.get(i));
            } else {
                tabTitleView.setSelected(false);
                tabIconView.setImageResource(normalIcons.get(i));
            }

            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }

        // The 0 passed here is the same home position highlighted above.
        FragmentUtils.addFragments(getSupportFragmentManager(),
                fragments,
                R.id.fl_main_content,
                0);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout still records the mall tab as selected after this, so the next tap on
                // it goes to onTabReselected, while the shown fragment and currentTab stay as they
                // were.
                if (tab.getPosition() == MainTab.MALL.ordinal()) {
                    // the mall opens as a separate page, so the previous tab stays highlighted
                    MallWebViewActivity.start(mActivity);
                    TextView selectedTitleView = tab.getCustomView().findViewById(TAB_TITLE_VIEW_ID);
                    selectedTitleView.setSelected(false);

                    // TabLayout calls onTabUnselected before onTabSelected, so the previous tab
                    // was just reset to normal; for example, on EXERCISE (1) tapping MALL (3)
                    // resets tab 1 first, then these lines set its title and icon back to
                    // selected.
                    int currentPos = currentTab.ordinal();
                    View tabView = mTabLayout.getTabAt(currentPos).getCustomView();
                    TextView titleView = tabView.findViewById(TAB_TITLE_VIEW_ID);
                    titleView.setSelected(true);
                    ImageView iconView = tabView.findViewById(TAB_ICON_VIEW_ID);
                    iconView.setImageResource(selectedIcons.get(currentPos));
                } else {
                    View tabView = tab.getCustomView();
                    TextView titleView = tabView.findViewById(TAB_TITLE_VIEW_ID);
                    titleView.setSelected(true);
                    ImageView iconView = tabView.findViewById(TAB_ICON_VIEW_ID);
                    iconView.setImageResource(selectedIcons.get(tab.getPosition()));

                    FragmentUtils.showFragment(fragments.get(tab.getPosition()));

                    // Updated only after the fragment is shown, so onTabUnselected for the old tab
                    // still saw the earlier value.
                    currentTab = MainTab.values()[tab.getPosition()];
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tab TabLayout is leaving; when that tab is the mall, currentTab still
                // points at the tab whose fragment is shown, and that one is reset too.
                View tabView = tab.getCustomView();
                TextView titleView = tabView.findViewById(TAB_TITLE_VIEW_ID);
                titleView.setSelected(false);
                ImageView iconView = tabView.findViewById(TAB_ICON_VIEW_ID);
                iconView.setImageResource(normalIcons.get(tab.getPosition()));

                // For example, with HOME (0) shown and MALL (3) selected, tapping HEALTH (2)
                // resets tab 3 here, then tab 0 because 0 != 3, and onTabSelected then highlights
                // tab 2.
                int currentPosition = currentTab.ordinal();
                if (currentPosition != tab.getPosition()) {
                    View currentTabView = mTabLayout.getTabAt(currentPosition).getCustomView();
                    TextView currentTitleView = currentTabView.findViewById(TAB_TITLE_VIEW_ID);
                    currentTitleView.setSelected(false);
                    ImageView currentIconView = currentTabView.findViewById(TAB_ICON_VIEW_ID);
                    currentIconView.setImageResource(normalIcons.get(currentPosition));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Later taps on a mall tab that TabLayout already holds as selected arrive here,
                // so the web page opens again.
                if (tab.getPosition() == MainTab.MALL.ordinal()) {
                    MallWebViewActivity.start(mActivity);
                }
            }
        });
    }

    /**
     * Goes through TabLayout so the listener runs; passing MALL opens the mall page rather than a
     * fragment.
     */
    public void selectTab(MainTab tab) {
        mTabLayout.selectTab(mTabLayout.getTabAt(tab.ordinal()));
    }

    public void refreshData() {
        // It only disconnects the watch client and reloads nothing itself.
        WatchBleClient.getInstance(mActivity).disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen repeats the request.
        checkMillionsUser();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms the flag, and a Timer thread clears it after 2000
        // ms; a press while it is armed finishes the activity and ends the process.
        if (!exitPending) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitPending = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    private void checkMillionsUser() {
        createApi(AppApi.class)
                .isMillionsUser()
                .compose(LoadingTransformer.create())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<MillionsUserBean>>(mActivity) {
                    @Override
                    public void onNext(EntityBean<MillionsUserBean> responseMillionsUser) {
                        // Unsuccessful responses post nothing; a success with null data posts
                        // false.
                        if (ResponseHelper.isSuccess(responseMillionsUser)) {
                            boolean isMillions = false;
                            if (responseMillionsUser.data != null) {
                                isMillions = MillionsUserBean.isMillionsUser(responseMillionsUser.data.isMillionsUser);
                            }
                            EventBus.getDefault().post(isMillions, "EB_MILLION_USER");
                        }
                    }
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one.
        setIntent(intent);
        boolean refreshWatchData = intent.getBooleanExtra(EXTRA_REFRESH_BLE_DATA, false);
        if (refreshWatchData) {
            // homeFragment is set in initViews; this assumes that ran before any new intent
            // arrives.
            homeFragment.refreshWatchData();
        }
        readPushExtras(intent);
        // Opens the banner again with the new extras; a non-push intent passes false with null
        // type and URL.
        UserSession.openBanner(mActivity, boolPush, pushType, pushUrl);
    }

    private void readPushExtras(Intent intent) {
        // Missing extras give false and null.
        boolPush = intent.getBooleanExtra(EXTRA_BOOL_PUSH, false);
        pushType = intent.getStringExtra(EXTRA_PUSH_TYPE);
        pushUrl = intent.getStringExtra(EXTRA_PUSH_URL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses TabLayout's selected position, which is the mall fragment if the mall tab was
        // tapped last, even though another fragment is shown.
        Fragment fragment = fragments.get(mTabLayout.getSelectedTabPosition());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if ("broadcast_login_success".equals(actionName)) {
                // do nothing
            } else if ("broadcast_logout_success".equals(actionName)) {
                // Only the logout action does anything here: it opens the login screen.
                LoginActivity.start(mActivity);
            }
        }
    };

    @Override
    public void registerReceivers() {
        super.registerReceivers();
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_login_success");
        filter.addAction("broadcast_logout_success");
        // The same receiver object must be passed to unregisterReceivers to undo this.
        LocalBroadcastUtils.registerReceiver(mActivity, loginReceiver, filter);
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();
        LocalBroadcastUtils.unregisterReceiver(mActivity, loginReceiver);
    }

    public static void startMain(Context context) {
        // Same as startMainWithWebPage with false, so no welcome link is opened.
        startMainWithWebPage(context, false);
    }

    public static void startMainWithWebPage(Context context, boolean isJumpWebPage) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isJumpWebPage", isJumpWebPage);
        // CLEAR_TOP removes activities above an existing MainActivity in the task; whether that
        // instance gets onNewIntent or is recreated depends on its launch mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Navigator.startActivityAnimated(context, intent);
    }

    public static void startFromPush(Context context, String pushType, String pushUrl) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PUSH_TYPE, pushType);
        intent.putExtra(EXTRA_PUSH_URL, pushUrl);
        // This true flag is what parseIntent or onNewIntent passes on to UserSession.openBanner.
        intent.putExtra(EXTRA_BOOL_PUSH, true);
        // The push receiver's context is no Activity, so the page opens in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Navigator.startActivityAnimated(context, intent);
    }
}
