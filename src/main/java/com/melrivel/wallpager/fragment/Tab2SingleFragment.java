/*
 * Loads one category's image list from the server as JSON and shows it as a grid of rounded
 * thumbnails; a tap opens the image detail screen. setTypeId must be called before the view is
 * created, since initData builds the request URL from it and an unset id is sent as "null".
 * showImages is static so CollectImgActivity can fill its own grid from the database with the same
 * cells.
 */
package com.melrivel.wallpager.fragment;

import android.view.*;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.melrivel.wallpager.R;
import com.melrivel.wallpager.activty.ImgDetailActivity;
import com.melrivel.wallpager.base.BaseFragment;
import com.melrivel.wallpager.entity.ImgBean;
import com.melrivel.wallpager.util.RoundedCornersTransformation;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.*;

import okhttp3.*;

import org.json.*;

public class Tab2SingleFragment extends BaseFragment {
    private static final OkHttpClient client = new OkHttpClient();
    private String typeId;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_single;
    }

    @Override
    protected void initData() {
        Request request = new Request.Builder().url(getString(R.string.server_url) + "list?type=" + typeId).build();
        // The layout's root is the GridView itself, so the fragment's view is cast rather than
        // searched.
        GridView grid = (GridView) getView();
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                // The body must be a JSON array of objects each holding imgId, url and url_thumb;
                // a missing key or a non-array body throws a JSONException inside the callable,
                // and AppTest checks the failure Toast once the server is stopped.
                JSONArray array = new JSONArray(response.body().string());
                List<ImgBean> imgs = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    imgs.add(new ImgBean(item.getString("imgId"), item.getString("url"), item.getString("url_thumb")));
                }
                return imgs;
            }
        }).subscribeOn(Schedulers.io()).to(h_2.c(getViewLifecycleOwner())).a(imgs -> showImages(grid, imgs),
                e -> Toast.makeText(grid.getContext(), "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show());
    }

    public static void showImages(GridView grid, List<ImgBean> imgs) {
        // Loaded at the 2:3 cell's size, not after a recycled view's layout
        int height = QMUIDisplayHelper.dp2px(grid.getContext(), 180);
        // Resource 0 is never inflated because getView builds each ImageView itself.
        grid.setAdapter(new ArrayAdapter<ImgBean>(grid.getContext(), 0, imgs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // -1 is MATCH_PARENT, so a cell spans its column and is always 180 dp high.
                imageView.setLayoutParams(new AbsListView.LayoutParams(-1, height));
                // At density 2 the cell is 360 px high, so Glide decodes to 240 by 360 px.
                Glide.with(imageView).load(getItem(position).url_thumb).override(height * 2 / 3, height)
                        .transform(new RoundedCornersTransformation(getContext(), 8)).into(imageView);
                return imageView;
            }
        });
        // Clicks index the same list the adapter shows, so the position maps straight to its
        // ImgBean.
        grid.setOnItemClickListener((parent, view, position, id) -> ImgDetailActivity.show(grid.getContext(), imgs.get(position)));
    }
}
