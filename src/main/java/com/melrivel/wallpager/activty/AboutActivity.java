/*
 * Shows the app name and the installed versionName in the shared text layout.
 */
package com.melrivel.wallpager.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void startNext() {
        try {
            // Looking up the app's own package is not expected to fail, so the checked
            // NameNotFoundException is rethrown unchecked and ends the activity.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + "\n版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
