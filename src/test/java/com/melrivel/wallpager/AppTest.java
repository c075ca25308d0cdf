package com.melrivel.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.activty.LauncherActivity;
import com.melrivel.wallpager.activty.StartActivity;
import com.melrivel.wallpager.fragment.HomeFrament;
import com.melrivel.wallpager.fragment.SettingFragment;
import com.melrivel.wallpager.fragment.Tab2Fragment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import k.f.i.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startOpensLauncherWithThreePages() throws Exception {
        Host.start(new File("target/feedback-test.txt")).stop(0);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        List<Class<?>> pages = new ArrayList<>();
        launcher.getSupportFragmentManager().getFragments().forEach(f -> pages.add(f.getClass()));
        assertEquals(List.of(HomeFrament.class, Tab2Fragment.class, SettingFragment.class), pages);
    }

    @Test
    public void downloadsKeepCookiesOfTheClientSetAtStart() throws Exception {
        List<String> cookies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            File dir = App.getInstance().getCacheDir();
            for (String name : new String[]{"a.mp4", "b.mp4"}) {
                String path = new File(dir, name).getPath();
                assertEquals(path, r.n(url).c(path).g(observable -> observable.blockingFirst()));
            }
            assertEquals(List.of("null", "session=abc"), cookies);
            assertEquals("ok", new String(java.nio.file.Files.readAllBytes(new File(dir, "b.mp4").toPath())));
        } finally {
            server.stop(0);
        }
    }
}
