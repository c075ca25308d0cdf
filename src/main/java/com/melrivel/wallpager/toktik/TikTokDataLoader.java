/*
 * Turns the bundled video list into TiktokBean records, prefixing the server URL to every path
 * except those starting with "assets".
 */
package com.melrivel.wallpager.toktik;

import android.content.Context;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.entity.TiktokBean;

import java.io.IOException;
import java.util.*;

import okio.*;

import org.litepal.LitePal;

public class TikTokDataLoader {

    /** The "imgId url" lines of assets/tiktok.txt; in TikTok2Activity, the collected videos. */
    public static List<TiktokBean> load(Context context) {
        if (context instanceof TikTok2Activity) {
            return LitePal.findAll(TiktokBean.class);
        }
        List<TiktokBean> beans = new ArrayList<>();
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open("tiktok.txt")))) {
            for (String line; (line = source.readUtf8Line()) != null; ) {
                // Each line needs at least two space-separated fields; a blank line or a single
                // field throws, and extra fields are ignored.
                String[] fields = line.split(" ");
                TiktokBean bean = new TiktokBean();
                bean.imgId = fields[0];
                bean.videoDownloadUrl = fields[1];
                if (!bean.videoDownloadUrl.startsWith("assets")) {
                    // A line "1 forest.mp4" yields server_url + "forest.mp4", while a path
                    // starting with "assets" stays as it is.
                    bean.videoDownloadUrl = context.getString(R.string.server_url) + bean.videoDownloadUrl;
                }
                beans.add(bean);
            }
        } catch (IOException e) {
            // A missing or unreadable list is rethrown unchecked rather than shown.
            throw new IllegalStateException(e);
        }
        return beans;
    }
}
