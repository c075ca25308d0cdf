package com.melrivel.wallpager.toktik;

import android.content.Context;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.entity.TiktokBean;

import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.litepal.LitePal;

public class TikTokDataLoader {

    /** The bundled list of assets/tiktok.json; in TikTok2Activity, the collected videos. */
    public static List<TiktokBean> load(Context context) {
        if (context instanceof TikTok2Activity) {
            return LitePal.findAll(TiktokBean.class);
        }
        List<TiktokBean> beans = new ArrayList<>();
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open("tiktok.json")))) {
            JSONArray array = new JSONArray(source.readUtf8());
            for (int i = 0; i < array.length(); i++) {
                TiktokBean bean = new TiktokBean();
                bean.imgId = array.getJSONObject(i).getString("imgId");
                bean.videoDownloadUrl = array.getJSONObject(i).getString("videoDownloadUrl");
                if (!bean.videoDownloadUrl.startsWith("assets")) {
                    bean.videoDownloadUrl = context.getString(R.string.server_url) + bean.videoDownloadUrl;
                }
                beans.add(bean);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return beans;
    }
}
