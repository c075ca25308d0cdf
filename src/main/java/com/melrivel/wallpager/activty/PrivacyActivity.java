/*
 * Shows either the user agreement or the privacy policy in the shared text layout, chosen by an
 * int extra.
 */
package com.melrivel.wallpager.activty;

import android.content.*;
import android.widget.TextView;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    public static void show(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void startNext() {
        // Type 0, which is also the default when no extra is given, picks the agreement; any other
        // value picks the policy.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.text)).setText(type == 0 ? R.string.user_agreement : R.string.privacy_policy);
    }
}
