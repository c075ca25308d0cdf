package com.melrivel.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.activty.CollectImgActivity;
import com.melrivel.wallpager.activty.ImgDetailActivity;
import com.melrivel.wallpager.activty.LauncherActivity;
import com.melrivel.wallpager.entity.ImgBean;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private HttpServer server;
    private LauncherActivity launcher;

    @Before
    public void setUp() throws Exception {
        server = Host.start(new File("target/feedback-test.txt"));
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewPager) launcher.findViewById(R.id.viewPager)).setCurrentItem(1);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private GridView tab(int index) throws InterruptedException {
        Fragment tabs = launcher.getSupportFragmentManager().getFragments().get(1);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        Host.await(() -> tabs.getChildFragmentManager().getFragments().size() > index
                && ((GridView) tabs.getChildFragmentManager().getFragments().get(index).getView()).getAdapter() != null
                || ShadowToast.getTextOfLatestToast() != null);
        return (GridView) tabs.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void categoryListsServerImagesAndTipsWhenUnreachable() throws Exception {
        GridView grid = tab(0);
        assertEquals(2, grid.getCount());
        assertEquals("6_1.png", ((ImgBean) grid.getItemAtPosition(0)).imgId);

        server.stop(0);
        assertEquals(0, tab(2).getCount());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageIsCollectedAndSetAsWallpaper() throws Exception {
        GridView grid = tab(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImgDetailActivity detail = Host.next(launcher);
        ImageView image = detail.findViewById(R.id.img);
        Host.await(() -> image.getDrawable() != null);
        detail.findViewById(R.id.ivSetting).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.ivCollect).performClick();
        ActivityController<CollectImgActivity> collected = Robolectric.buildActivity(CollectImgActivity.class).setup();
        GridView collectedGrid = collected.get().findViewById(R.id.grid);
        assertEquals("6_2.png", ((ImgBean) collectedGrid.getItemAtPosition(0)).imgId);
        assertEquals(1, LitePal.findAll(ImgBean.class).size());

        detail.findViewById(R.id.ivCollect).performClick();
        collected.pause().resume();
        assertEquals(0, collectedGrid.getCount());
    }
}
