package com.melrivel.wallpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivel.wallpager.activty.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: starts the app under Robolectric as a user would, draws
 * the launcher to target/launcher.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AppTest.start(new File("target/feedback.txt"));
        View screen = AppTest.next(Robolectric.buildActivity(StartActivity.class).setup().get()).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The launcher shows:\n" + texts(screen));
        server.stop(0);
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (!view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof QMUITabSegment && i < ((QMUITabSegment) view).getTabCount(); i++) {
            texts.append(((QMUITabSegment) view).getTab(i).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof QMUITabSegment) && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
