/*
 * Drives the whole app under Robolectric against a local WallpaperServer. Each test starts the
 * server on the port of server_url, opens LauncherActivity and clicks through the screens, idling
 * the main looper while background work finishes. Activities started by a click are built by
 * next() from the recorded intent, and the server writes feedback to a file that is deleted before
 * each test.
 */
package com.melrivel.wallpager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.activty.*;
import com.melrivel.wallpager.entity.*;
import com.melrivel.wallpager.toktik.TikTokAdapter;
import com.melrivel.wallpager.util.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.nio.file.Files;
import java.security.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import k.f.i.r;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import server.WallpaperServer;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final File feedback = new File("target/feedback.txt");
    /**
     * Static, so a server left by an earlier test is stopped before a new one binds the same port.
     */
    private static HttpServer server;
    private ActivityController<LauncherActivity> controller;
    private LauncherActivity launcher;
    private ViewPager videos;

    static void start() throws Exception {
        // Every media source reports itself as 5000 ms long and ready after 100 ms, so the shadow
        // player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 100));
        if (server != null) {
            server.stop(0);
        }
        int port = Uri.parse(App.getInstance().getString(R.string.server_url)).getPort();
        server = WallpaperServer.start(port, new File("stubs/server/data"), feedback);
    }

    static void idle(BooleanSupplier condition) throws Exception {
        // Alternates 300 ms of simulated main-looper time with 200 ms of real sleep for up to 50
        // rounds, about 10 s of real waiting, so io-thread work can post back; on timeout it
        // returns quietly and leaves the caller's assertion to fail.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(200);
        }
    }

    static void idle() throws Exception {
        idle(() -> true);
    }

    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Loads the activity class named by the intent's component and sets it up with that
        // intent, so its extras reach startNext.
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return next;
    }

    @Before
    public void setUp() throws Exception {
        feedback.delete();
        start();
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher = controller.get();
        videos = launcher.findViewById(R.id.vvp);
        idle();
    }

    private Activity click(int id) throws Exception {
        idle();
        launcher.findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(launcher).peekNextStartedActivity();
        // Returns null when the click started nothing or only an implicit intent, such as the live
        // wallpaper chooser.
        return intent == null || intent.getComponent() == null ? null : next(launcher);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static VideoView player(ViewPager pager) {
        // Expects the pager's first child to be a page container whose first child is the
        // VideoView.
        return (VideoView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
    }

    private static File downloaded(String name) {
        return new File(App.getInstance().getDownloadPath() + name);
    }

    @Test
    public void startOpensTheLauncherWithThreePages() throws Exception {
        // StartActivity must hand over to the launcher, whose three fragments appear in tab order.
        LauncherActivity next = (LauncherActivity) next(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(next.getSupportFragmentManager().getFragments().toString().matches("\\[HomeFrament.*, Tab2Fragment.*, SettingFragment.*"));
    }

    @Test
    public void downloadsSendTheCookiesOfTheClientSetAtStart() throws Exception {
        List<String> cookies = new ArrayList<>();
        server.createContext("/session", exchange -> {
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // Two runs of the same call chain: the first must send no cookie and receive one, and the
        // second must send it back.
        for (int i = 0; i < 2; i++) {
            r.n(App.getInstance().getString(R.string.server_url) + "session").c(downloaded("s").getPath()).g(o -> o.blockingFirst());
        }
        assertEquals("[null, session=abc]", cookies.toString());
    }

    @Test
    public void homePlaysTheSelectedPageAndPausesWhileAway() throws Exception {
        VideoView player = player(videos);
        videos.setCurrentItem(1);
        idle();
        // The ViewHolder tag on the player's container shows that it moved to page 1.
        assertEquals(1, ((TikTokAdapter.ViewHolder) ((View) player.getParent()).getTag()).position);
        assertTrue(player.isPlaying());
        ViewPager pages = launcher.findViewById(R.id.viewPager);
        // Going to the third tab must pause the video, and returning to the first must resume it.
        pages.setCurrentItem(2);
        idle();
        assertFalse(player.isPlaying());
        pages.setCurrentItem(0);
        idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void collectedVideoPlaysInMyVideosUntilUncollected() throws Exception {
        click(R.id.ivCollect);
        assertEquals(R.mipmap.collected_icon, shadowOf(launcher.findViewById(R.id.ivCollect).getBackground()).getCreatedFromResId());
        ViewPager collected = click(R.id.layoutVideoWall).findViewById(R.id.vvp);
        idle();
        assertEquals(1, collected.getAdapter().getCount());
        assertTrue(player(collected).isPlaying());
        // After uncollecting, opening the collection shows only the empty tip; collecting again
        // must leave exactly one stored row, not a duplicate.
        click(R.id.ivCollect);
        click(R.id.layoutVideoWall);
        assertEquals("还没有收藏的视频", getTextOfLatestToast());
        click(R.id.ivCollect);
        assertEquals(1, LitePal.findAll(TiktokBean.class).size());
    }

    @Test
    public void bundledAndRemoteVideosBecomeLiveWallpaper() throws Exception {
        // Pages 0 and 2 give a bundled and a remote video; both must be copied to the download
        // folder and open the live wallpaper chooser.
        for (int page : new int[]{0, 2}) {
            videos.setCurrentItem(page);
            click(R.id.ivSetting);
            idle(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(launcher).getNextStartedActivity().getAction());
        }
        assertTrue(downloaded("assets_sea.mp4").isFile() && downloaded("forest.mp4").isFile());
    }

    @Test
    public void videosDownloadAndAFailedDownloadSaysSo() throws Exception {
        for (int page : new int[]{0, 2}) {
            ShadowToast.reset();
            videos.setCurrentItem(page);
            click(R.id.ivDownload);
            idle(() -> getTextOfLatestToast() != null);
            assertEquals("下载成功", getTextOfLatestToast());
        }
        // Deleting the remote file and stopping the server make the next download fail, so the
        // loading dialog must close and the failure tip must show.
        assertTrue(downloaded("forest.mp4").delete());
        server.stop(0);
        ShadowToast.reset();
        click(R.id.ivDownload);
        idle(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败", getTextOfLatestToast());
    }

    private GridView category(int index) throws Exception {
        // Fragment 1 of the launcher is the category page, and its child fragment at the chosen
        // index holds the grid.
        Fragment tabs = launcher.getSupportFragmentManager().getFragments().get(1);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        idle();
        GridView grid = (GridView) tabs.getChildFragmentManager().getFragments().get(index).getView();
        // Waits for either outcome, a filled grid or the failure Toast.
        idle(() -> grid.getAdapter() != null || getTextOfLatestToast() != null);
        return grid;
    }

    @Test
    public void categoryImageOpensToBeSetAsWallpaperAndCollected() throws Exception {
        GridView category = category(0);
        assertEquals("6_2.png", ((ImgBean) category.getItemAtPosition(1)).imgId);
        MessageDigest four = MessageDigest.getInstance("MD5"), eight = MessageDigest.getInstance("MD5");
        // Transformations with different radii must give different disk cache keys, or Glide could
        // serve a cached thumbnail with the wrong corners.
        new RoundedCornersTransformation(launcher, 4).updateDiskCacheKey(four);
        new RoundedCornersTransformation(launcher, 8).updateDiskCacheKey(eight);
        assertFalse(Arrays.equals(four.digest(), eight.digest()));
        // Opens the second image, sets it as the system wallpaper once it has loaded, then checks
        // collecting and uncollecting through the collected-images screen.
        category.performItemClick(null, 1, 1);
        Activity image = next(launcher);
        idle(() -> ((ImageView) image.findViewById(R.id.img)).getDrawable() != null);
        image.findViewById(R.id.ivSetting).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(image)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        image.findViewById(R.id.ivCollect).performClick();
        assertEquals("6_2.png", ((ImgBean) ((GridView) click(R.id.layoutImgWall).findViewById(R.id.grid)).getItemAtPosition(0)).imgId);
        image.findViewById(R.id.ivCollect).performClick();
        assertEquals(0, ((GridView) click(R.id.layoutImgWall).findViewById(R.id.grid)).getCount());

        server.stop(0);
        // With the server stopped, the third category gets no adapter and only the network failure
        // Toast.
        assertNull(category(2).getAdapter());
        assertEquals("网络连接失败，请稍后重试", getTextOfLatestToast());
    }

    private String header() {
        // Pausing and resuming the launcher first lets anything that runs on resume update the
        // header.
        controller.pause().resume();
        return text(launcher, R.id.username);
    }

    private static void login(Activity login, String name) {
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginNeedsANameLogoutRestoresTheHeaderAndVipAsksForLoginFirst() throws Exception {
        Activity login = click(R.id.login);
        // An empty name must be refused with the tip, a real name must show in the header, and
        // logout must bring back the default header.
        login(login, "");
        assertEquals("请输入用户名和密码", getTextOfLatestToast());
        login(login, "小明");
        assertEquals("小明", header());
        click(R.id.userCenter).findViewById(R.id.logout).performClick();
        assertEquals("登录注册", header());

        // Opening VIP while logged out leads to login, which then opens VipActivity; paying for
        // the preselected first plan must report that it was not completed.
        login = click(R.id.vipCenter);
        login(login, "小明");
        next(login).findViewById(R.id.pay).performClick();
        assertEquals("支付未完成，月度会员未开通", getTextOfLatestToast());
    }

    @Test
    public void feedbackAgreementPrivacyAndAboutPages() throws Exception {
        Activity activity = click(R.id.layoutFeedback);
        // Submitting empty text must not reach the server, and the real text must be stored with a
        // trailing newline.
        activity.findViewById(R.id.submit).performClick();
        assertFalse(feedback.exists());
        ((EditText) activity.findViewById(R.id.content)).setText("希望多些风景");
        activity.findViewById(R.id.submit).performClick();
        idle(activity::isFinishing);
        assertEquals("希望多些风景\n", new String(Files.readAllBytes(feedback.toPath()), "UTF-8"));
        assertTrue(text(click(R.id.layoutPolicy), R.id.text).startsWith("用户协议"));
        assertTrue(text(click(R.id.layoutPrivacy), R.id.text).startsWith("隐私政策"));
        assertEquals("壁纸\n版本 1.0", text(click(R.id.layoutAbout), R.id.text));
    }

    /** The start command of the README, not a test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class StartApp {

        @Test
        public void start() throws Exception {
            AppTest.start();
            // Draws the launcher reached from StartActivity into target/launcher.png with native
            // graphics and prints its visible texts.
            View screen = next(Robolectric.buildActivity(StartActivity.class).setup().get()).getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The launcher shows:\n" + texts(screen));
        }

        private static String texts(View view) {
            String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
            // A view with no visible area gives nothing, not even the texts of its children.
            return view.getGlobalVisibleRect(new Rect()) ? texts : "";
        }
    }
}
