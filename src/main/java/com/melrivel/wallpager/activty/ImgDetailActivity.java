package com.melrivel.wallpager.activty;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.ImgBean;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

/** An image shown whole, to collect (a LitePal row keyed by imgId) or set as wallpaper. */
public class ImgDetailActivity extends BaseActivity {
    private ImgBean img;
    private ImageView imageView;
    private ImageView ivCollect;

    public static void show(Context context, ImgBean img) {
        context.startActivity(new Intent(context, ImgDetailActivity.class).putExtra("img", img));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_detail;
    }

    @Override
    protected void startNext() {
        img = (ImgBean) getIntent().getSerializableExtra("img");
        imageView = findViewById(R.id.img);
        ivCollect = findViewById(R.id.ivCollect);
        Glide.with(this).load(img.url).into(imageView);
        refreshCollectState();
        ivCollect.setOnClickListener(v -> {
            if (img.isCollect) {
                collectedRows().forEach(ImgBean::delete);
            } else {
                img.save();
            }
            refreshCollectState();
        });
        findViewById(R.id.ivSetting).setOnClickListener(v -> setWallpaper());
    }

    private List<ImgBean> collectedRows() {
        return LitePal.where("imgId = ?", img.imgId).find(ImgBean.class);
    }

    private void refreshCollectState() {
        img.isCollect = !collectedRows().isEmpty();
        ivCollect.setBackgroundResource(img.isCollect ? R.mipmap.collected_icon : R.mipmap.collect_icon);
    }

    private void setWallpaper() {
        String tip = "图片加载中，请稍候";
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            try {
                WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                tip = "设置成功";
            } catch (IOException e) {
                tip = "设置失败";
            }
        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }
}
