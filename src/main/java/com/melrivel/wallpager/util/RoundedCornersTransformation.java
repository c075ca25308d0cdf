/*
 * Glide bitmap transformation that center-crops an image to the requested size and then draws it
 * with rounded corners. The radius is fixed once from a dp value and the system display density.
 * The radius is also part of the disk cache key, so images cached with different radii stay
 * separate.
 */
package com.melrivel.wallpager.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角图片处理
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius = 0.0f;

    /**
     * @param context 上下文
     * @param dp 半径
     */
    public RoundedCornersTransformation(Context context, int dp) {
        // Uses the system display density rather than the given context, e.g. 8 dp at density 3.0
        // gives a 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    // 先居中裁剪，再画圆角
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, source);
    }

    // 把类名和半径写入缓存键
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled ARGB_8888 bitmap of the cropped size when one is available and otherwise
        // allocates one; the alpha channel of ARGB_8888 keeps the cut-off corners transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints each source pixel at its own coordinates, so a rounded rectangle
        // over the whole bitmap shows the image with its corners cut away.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
