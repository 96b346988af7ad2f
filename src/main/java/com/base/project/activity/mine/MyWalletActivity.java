/*
 * Shows the wallet screen on the same base layout as the points screen. It adds a header with
 * three amount texts, a help icon and a withdraw button, a right text that opens the withdrawal
 * record screen, and a pager of wallet list fragments. The base initViews builds the header and
 * the pager first; this class's initViews then sets the title and right text and creates the
 * balance presenter that fills the three texts. Each onResume reloads the balance once the
 * presenter exists. The withdraw button opens the apply screen only when a pay password is set.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.fragment.mine.MyWalletListFragment;

import app.constant.BalancePresenter;
import app.model.type.PasswordType;
import app.util.Navigator;
import app.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyWalletActivity extends MyIntegralAndMoneyBaseActivity implements View.OnClickListener {

    /**
     * The three texts come from tv_money, tv_money_could_raise and tv_money_had_raise. They
     * receive brokerage, convertableBrokerage and convertedBrokerage in that order.
     */
    public TextView brokerageView;
    public TextView couldRaiseView;
    public TextView hadRaiseView;

    public BalancePresenter presenter;
    public WalletPagerAdapter pagerAdapter;

    /**
     * Passed as the request code when the withdraw button sends the user to set a pay password
     * first.
     */
    public static final int PAY_PASSWORD_REQUEST_CODE = 12;

    @Override
    public PagerAdapter createPagerAdapter() {
        pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager());
        return pagerAdapter;
    }

    @Override
    public void onRightClick() {
        // Reached through the base header's right text, which initViews labels; the base class
        // throttles this click before calling here.
        MoneyRaiseRecordActivity.start(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_money_raise:
                // Example: a user without a pay password who taps the button lands on the
                // first-time pay password setup instead of the withdraw form; on return, onResume
                // reloads the balance.
                if (UserSession.isPayPasswordSet()) {
                    MoneyRaiseApplyActivity.start(mActivity);
                } else {
                    ForgetPasswordActivity.start(mActivity, PasswordType.PAY_PASSWORD_FIRST_SET, PAY_PASSWORD_REQUEST_CODE);
                }
                break;
            case R.id.iv_question:
                // Opens the withdrawal rules page in the shared web screen, titled with the
                // money_raise_rules string.
                WebCommonActivity.startWithUrl(mActivity, getString(R.string.money_raise_rules), "https://app.company.example/doc/txgz.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in initViews; until then the null check skips loading, and
        // afterwards every resume refreshes the three amounts.
        if (null != presenter) {
            presenter.load();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("我的钱包");
        setRightText("提现进度");
        // All three texts were assigned by createHeadView during super.initViews(), so the
        // callback can write to them.
        presenter = new BalancePresenter(mActivity, this, new BalancePresenter.BalanceCallback() {
            @Override
            public void onLoaded(MyBalanceBean data) {
                brokerageView.setText(data.brokerage);
                couldRaiseView.setText(data.convertableBrokerage);
                hadRaiseView.setText(data.convertedBrokerage);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, MyWalletActivity.class);
    }

    @Override
    public View createHeadView(LayoutInflater mInflater, ViewGroup parent) {
        // attachToRoot is false because the base activity adds the returned view to its header
        // container.
        View headView = mInflater.inflate(R.layout.layout_head_my_wallet, parent, false);
        brokerageView = (TextView) headView.findViewById(R.id.tv_money);
        couldRaiseView = (TextView) headView.findViewById(R.id.tv_money_could_raise);
        hadRaiseView = (TextView) headView.findViewById(R.id.tv_money_had_raise);

        ImageView questionView = (ImageView) headView.findViewById(R.id.iv_question);
        Button raiseButton = (Button) headView.findViewById(R.id.btn_money_raise);

        // Both views share this activity's onClick, which tells them apart by id.
        questionView.setOnClickListener(this);
        raiseButton.setOnClickListener(this);
        return headView;
    }

    /**
     * Uses the same tab title array as the points screen. Position i maps to
     * WalletType.values()[i], so the array must not have more entries than WalletType has
     * constants.
     */
    public class WalletPagerAdapter extends FragmentStatePagerAdapter {

        public HashMap<Integer, WeakReference<MyWalletListFragment>> fragmentCache = new HashMap<>();
        public String[] tabTitles = getResources().getStringArray(R.array.my_integral_and_wallet_tab_title);

        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A live cached fragment is reused. A missing or collected one is replaced by a new
            // fragment of the matching type, which is stored under the same position.
            MyWalletListFragment fragment = null;
            if (fragmentCache.containsKey(position)) {
                fragment = fragmentCache.get(position).get();
            }
            if (null == fragment) {
                fragment = new MyWalletListFragment();
                fragment.setType(MyWalletListFragment.WalletType.values()[position]);
                fragmentCache.put(position, new WeakReference<>(fragment));
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
