/*
 * Sign-in entry screen with two tabs, login and register, in a ViewPager bound to a TabLayout. If
 * an account is already logged in, it opens MainActivity and finishes without building any views.
 * Otherwise it creates one LoginFragment and one RegisterFragment and serves them by position
 * through a FragmentPagerAdapter. It then calls PushHelper.deleteAlias2 with the stored account
 * id.
 */
package com.jy.lexiang.ui.login.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.MainActivity;

import app.account.AppSettings;
import app.account.BaseActivity;
import app.account.PushHelper;

public class LoginActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Fragment loginFragment, registerFragment;

    @Override
    public void finish() {
        super.finish();
        // Every finish uses this exit animation, including the early exit for an already logged-in
        // account.
        overridePendingTransition(R.anim.activity_close, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void initView() {
        if (AppSettings.getInstance().isLoggedIn()) {
            openActivity(MainActivity.class);
            finish();
            // Returning stops the layout and tabs from being built on an activity that is already
            // finishing.
            return;
        }

        setContentView(R.layout.activity_login);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // Exactly two pages. Position 0 is login and any other position is register.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return loginFragment;
                }
                return registerFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return StringDecoder.decode(position == 0 ? ""
                        : "");
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // be set first.
        mTabLayout.setupWithViewPager(mViewPager);
        PushHelper.deleteAlias2(AppSettings.getInstance().getAccountId(), StringDecoder.decode(""));
    }
}
