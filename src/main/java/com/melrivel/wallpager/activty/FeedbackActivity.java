/*
 * Sends the user's text as a plain-text POST to the server's feedback endpoint, with the blocking
 * call on the io scheduler. The first handler thanks the user and closes the screen; the second
 * shows a network failure tip and leaves the text in place for another try.
 */
package com.melrivel.wallpager.activty;

import android.widget.EditText;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.*;

public class FeedbackActivity extends BaseActivity {
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void startNext() {
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Blank or whitespace-only input is refused before any request is built, and AppTest
            // checks that nothing reaches the server then.
            if (text.isEmpty()) {
                showTip("请输入反馈内容");
                return;
            }
            Request request = new Request.Builder().url(getString(R.string.server_url) + "feedback")
                    .post(RequestBody.create(MediaType.get("text/plain; charset=utf-8"), text)).build();
            Observable.fromCallable(() -> {
                // Try-with-resources closes the response on success and on failure alike.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is thrown so it fails the Observable just as a network
                        // error does, reaching the same failure tip.
                        throw new IOException(response.toString());
                    }
                    return text;
                }
            }).subscribeOn(Schedulers.io()).to(h_2.c(this)).a(sent -> {
                showTip("感谢您的反馈");
                finish();
            }, e -> showTip("提交失败，请检查网络"));
        });
    }
}
