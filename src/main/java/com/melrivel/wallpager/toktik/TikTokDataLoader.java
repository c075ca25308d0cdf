package com.melrivel.wallpager.toktik;

import android.content.Context;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.entity.TiktokBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okio.BufferedSource;
import okio.Okio;

/**
 * Reads the home videos from assets/tiktok.json; an address that is not a bundled file is a path
 * on the wallpaper server.
 */
public class TikTokDataLoader {

    public static List<TiktokBean> load(Context context) {
        List<TiktokBean> beans = new ArrayList<>();
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open("tiktok.json")))) {
            JSONArray array = new JSONArray(source.readUtf8());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TiktokBean bean = new TiktokBean();
                bean.imgId = item.getString("imgId");
                bean.videoDownloadUrl = item.getString("videoDownloadUrl");
                if (!bean.videoDownloadUrl.startsWith("assets")) {
                    bean.videoDownloadUrl = context.getString(R.string.server_url) + bean.videoDownloadUrl;
                }
                beans.add(bean);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }
}
