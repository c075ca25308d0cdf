/*
 * Shows one image full screen, lets the user collect or uncollect it in LitePal, and sets the
 * loaded bitmap as the system wallpaper. The image arrives as a Serializable extra put there by
 * show(). After each toggle, refreshCollectState reads the database again, so the icon and the
 * isCollect flag follow the stored rows rather than the in-memory object.
 */
package com.melrivel.wallpager.activty;

import android.app.WallpaperManager;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.ImgBean;

import java.io.IOException;

import org.litepal.LitePal;

public class ImgDetailActivity extends BaseActivity {
    private ImgBean img;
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
        ImageView imageView = findViewById(R.id.img);
        Glide.with(this).load(img.url).into(imageView);
        ivCollect = findViewById(R.id.ivCollect);
        refreshCollectState();
        ivCollect.setOnClickListener(v -> {
            if (img.isCollect) {
                // Uncollecting deletes every stored row with this imgId, so duplicates from
                // earlier saves go as well.
                LitePal.where("imgId = ?", img.imgId).find(ImgBean.class).forEach(ImgBean::delete);
            } else {
                // Saves the object passed in the intent as a new row.
                img.save();
            }
            refreshCollectState();
        });
        findViewById(R.id.ivSetting).setOnClickListener(v -> {
            String tip = "图片加载中，请稍候";
            // Until Glide has put a bitmap into the view, the drawable is not a BitmapDrawable and
            // the user is only told to wait.
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                try {
                    WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                    tip = "设置成功";
                } catch (IOException e) {
                    tip = "设置失败";
                }
            }
            showTip(tip);
        });
    }

    private void refreshCollectState() {
        img.isCollect = !LitePal.where("imgId = ?", img.imgId).find(ImgBean.class).isEmpty();
        ivCollect.setBackgroundResource(img.isCollect ? R.mipmap.collected_icon : R.mipmap.collect_icon);
    }
}
