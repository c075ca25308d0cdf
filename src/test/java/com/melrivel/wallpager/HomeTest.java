package com.melrivel.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.activty.LauncherActivity;
import com.melrivel.wallpager.entity.TiktokBean;
import com.melrivel.wallpager.toktik.TikTok2Activity;
import com.melrivel.wallpager.toktik.TikTokAdapter;
import com.melrivel.wallpager.toktik.VerticalViewPager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HttpServer server;
    private LauncherActivity launcher;
    private VerticalViewPager vvp;

    @Before
    public void setUp() throws Exception {
        server = Host.start(new File("target/feedback-test.txt"));
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        vvp = launcher.findViewById(R.id.vvp);
        idle();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static VideoView player(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TikTokAdapter.ViewHolder holder = (TikTokAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.position == position && holder.playerContainer.getChildAt(0) instanceof VideoView) {
                return (VideoView) holder.playerContainer.getChildAt(0);
            }
        }
        return null;
    }

    private void click(int id) {
        launcher.findViewById(id).performClick();
        idle();
    }

    private int collectIcon() {
        return shadowOf(launcher.findViewById(R.id.ivCollect).getBackground()).getCreatedFromResId();
    }

    @Test
    public void playsSelectedPageAndPausesWhileAway() {
        VideoView player = player(vvp, 0);
        assertTrue(player.isPlaying());
        vvp.setCurrentItem(1);
        idle();
        assertNull(player(vvp, 0));
        assertTrue(player(vvp, 1).isPlaying());

        ViewPager pages = launcher.findViewById(R.id.viewPager);
        pages.setCurrentItem(2);
        idle();
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        pages.setCurrentItem(0);
        idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void collectsAndUncollectsAndListsCollectedVideos() {
        click(R.id.ivCollect);
        assertEquals(1, LitePal.where("imgId = ?", "sea").find(TiktokBean.class).size());
        assertEquals(R.mipmap.collected_icon, collectIcon());

        TikTok2Activity collected = Robolectric.buildActivity(TikTok2Activity.class).setup().get();
        idle();
        ViewPager pager = collected.findViewById(R.id.vvp);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(player(pager, 0).isPlaying());

        click(R.id.ivCollect);
        assertEquals(0, LitePal.findAll(TiktokBean.class).size());
        assertEquals(R.mipmap.collect_icon, collectIcon());
        Robolectric.buildActivity(TikTok2Activity.class).setup();
        assertEquals("还没有收藏的视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsBundledAndRemoteVideosAsWallpaper() throws Exception {
        click(R.id.ivSetting);
        assertTrue(new File(App.getInstance().getDownloadPath() + "assets_sea.mp4").isFile());
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(launcher).getNextStartedActivity().getAction());

        vvp.setCurrentItem(2);
        idle();
        click(R.id.ivSetting);
        Host.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new File("stubs/server/data/video/forest.mp4").length(), new File(App.getInstance().getDownloadPath() + "forest.mp4").length());
    }

    @Test
    public void downloadsVideosAndHidesLoadingWhenServerIsGone() throws Exception {
        click(R.id.ivDownload);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(App.getInstance().getDownloadPath() + "assets_sea.mp4").isFile());

        vvp.setCurrentItem(2);
        idle();
        ShadowToast.reset();
        click(R.id.ivDownload);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        File remote = new File(App.getInstance().getDownloadPath() + "forest.mp4");
        assertTrue(remote.isFile());

        remote.delete();
        server.stop(0);
        ShadowToast.reset();
        click(R.id.ivDownload);
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(remote.exists());
    }
}
