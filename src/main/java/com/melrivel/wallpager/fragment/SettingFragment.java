/*
 * Settings screen that shows the signed-in user's name and opens the app's other pages. The name
 * is refreshed in onResume from UserManager, so it shows a login or logout made in another
 * activity once the user returns. Each tapped row opens one activity. The account and VIP rows
 * first check the login state and otherwise open the login flow, passing whether the tap came from
 * the VIP row.
 */
package com.melrivel.wallpager.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.activty.AboutActivity;
import com.melrivel.wallpager.activty.CollectImgActivity;
import com.melrivel.wallpager.activty.FeedbackActivity;
import com.melrivel.wallpager.activty.PrivacyActivity;
import com.melrivel.wallpager.base.BaseFragment;
import com.melrivel.wallpager.manager.UserManager;
import com.melrivel.wallpager.loginAndVip.ui.LoginMiddleActivity;
import com.melrivel.wallpager.loginAndVip.ui.UserActivity;
import com.melrivel.wallpager.loginAndVip.ui.VipActivity;
import com.melrivel.wallpager.toktik.TikTok2Activity;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.username)
    TextView username;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * Nothing is set up here; the only screen state, the username, is refreshed in onResume
     * instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Login type "2" shows the nickname and any other type shows the username; signed-out users
     * see the 登录注册 prompt.
     */
    private void refreshUsername() {
        if (UserManager.getInstance().isLogin()) {
            String userType = UserManager.getInstance().getCurrentUser().getLoginType();
            if ("2".equals(userType)){
                username.setText(UserManager.getInstance().getCurrentUser().getNickName());

            }else{
                username.setText(UserManager.getInstance().getCurrentUser().getUsername());
            }
        } else {
            username.setText("登录注册");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUsername();
    }

    /**
     * login and userCenter share one case. The flag given to LoginMiddleActivity.show is true only
     * for vipCenter. layoutPolicy and layoutPrivacy both open PrivacyActivity and differ only in
     * the argument, 0 or 1.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.layoutVideoWall,
            R.id.layoutImgWall, R.id.layoutFeedback, R.id.layoutPolicy, R.id.layoutPrivacy, R.id.layoutAbout,
            R.id.login, R.id.userCenter, R.id.vipCenter,})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.login:
            case R.id.userCenter:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), UserActivity.class));
                } else {
                    LoginMiddleActivity.show(getActivity(), false);
                }
                break;
            case R.id.vipCenter:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    LoginMiddleActivity.show(getActivity(), true);
                }
                break;

            case R.id.layoutVideoWall:
                intent = new Intent(getActivity(), TikTok2Activity.class);
                startActivity(intent);
                break;
            case R.id.layoutImgWall:
                intent = new Intent(getActivity(), CollectImgActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutFeedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutPolicy:
                PrivacyActivity.show(getContext(), 0);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.show(getContext(), 1);
                break;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
