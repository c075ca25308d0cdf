/*
 * Shows the stored user's name and logs out on request, which clears the whole user preferences
 * file and closes the screen.
 */
package com.melrivel.wallpager.loginAndVip.ui;

import android.widget.TextView;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.manager.UserManager;

public class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void startNext() {
        ((TextView) findViewById(R.id.username)).setText(UserManager.getInstance().getCurrentUser().getUsername());
        findViewById(R.id.logout).setOnClickListener(v -> {
            UserManager.getInstance().logout();
            finish();
        });
    }
}
