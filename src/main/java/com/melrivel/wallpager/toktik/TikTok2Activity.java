package com.melrivel.wallpager.toktik;

import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.TiktokBean;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

import xyz.doikki.videoplayer.player.VideoView;

public class TikTok2Activity extends BaseActivity {
    private final List<TiktokBean> beans = LitePal.findAll(TiktokBean.class);
    private ViewPager viewPager;
    private VideoView videoView;
    private TikTokController controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok2;
    }

    @Override
    protected void startNext() {
        if (beans.isEmpty()) {
            Toast.makeText(this, "还没有收藏的视频", Toast.LENGTH_SHORT).show();
        }
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
        viewPager = findViewById(R.id.vvp);
        viewPager.setAdapter(new TikTokAdapter(beans));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        viewPager.post(() -> play(0));
    }

    private void play(int position) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            TikTokAdapter.ViewHolder viewHolder = (TikTokAdapter.ViewHolder) viewPager.getChildAt(i).getTag();
            if (viewHolder.position == position) {
                videoView.release();
                TikTokUtils.removeViewFromParent(videoView);
                String url = beans.get(position).videoDownloadUrl;
                try {
                    if (url.startsWith("assets")) {
                        videoView.setAssetFileDescriptor(getAssets().openFd(url));
                    } else {
                        videoView.setUrl(PreloadManager.getInstance(this).getPlayUrl(url));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                controller.addControlComponent(viewHolder.tikTokView, true);
                viewHolder.playerContainer.addView(videoView, 0);
                videoView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }
}
