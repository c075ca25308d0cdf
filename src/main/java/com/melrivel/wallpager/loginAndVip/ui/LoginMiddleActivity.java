/*
 * Takes a user name and password, signs in through SignInService, stores the result with
 * UserManager and closes, first opening VipActivity when started with toVip set.
 */
package com.melrivel.wallpager.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.manager.UserManager;

import signin.SignInService;

public class LoginMiddleActivity extends BaseActivity {

    public static void show(Activity activity, boolean toVip) {
        activity.startActivity(new Intent(activity, LoginMiddleActivity.class).putExtra("toVip", toVip));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void startNext() {
        EditText name = findViewById(R.id.name);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> {
            String username = name.getText().toString().trim();
            // The name is trimmed but the password is not, so a password of spaces still counts as
            // entered.
            if (username.isEmpty() || password.length() == 0) {
                showTip("请输入用户名和密码");
                return;
            }
            // AppTest shows the stored name in the personal page header after this.
            UserManager.getInstance().login(SignInService.signIn(username, password.getText().toString()));
            if (getIntent().getBooleanExtra("toVip", false)) {
                startActivity(new Intent(this, VipActivity.class));
            }
            finish();
        });
    }
}
