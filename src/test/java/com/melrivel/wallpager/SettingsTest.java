package com.melrivel.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrivel.wallpager.activty.FeedbackActivity;
import com.melrivel.wallpager.activty.LauncherActivity;
import com.melrivel.wallpager.loginAndVip.ui.VipActivity;
import com.melrivel.wallpager.manager.UserManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final File feedback = new File("target/feedback-test.txt");
    private HttpServer server;
    private ActivityController<LauncherActivity> launcher;

    @Before
    public void setUp() throws Exception {
        feedback.delete();
        server = Host.start(feedback);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private <T extends Activity> T open(int id) throws Exception {
        ShadowLooper.shadowMainLooper().idle();
        launcher.get().findViewById(id).performClick();
        return Host.next(launcher.get());
    }

    private String header() {
        launcher.pause().resume();
        return ((TextView) launcher.get().findViewById(R.id.username)).getText().toString();
    }

    private static void login(Activity login, String name) {
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginNeedsNameAndLogoutClearsHeader() throws Exception {
        assertEquals("登录注册", header());
        Activity login = open(R.id.login);
        login(login, "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        login(login, "小明");
        assertTrue(login.isFinishing());
        assertEquals("小明", header());

        Activity user = open(R.id.userCenter);
        assertEquals("小明", ((TextView) user.findViewById(R.id.username)).getText().toString());
        user.findViewById(R.id.logout).performClick();
        assertEquals("登录注册", header());
    }

    @Test
    public void vipAsksLoginFirstAndPaymentAnswersUnpaid() throws Exception {
        Activity login = open(R.id.vipCenter);
        login(login, "小明");
        VipActivity vip = Host.next(login);
        assertEquals(3, ((RadioGroup) vip.findViewById(R.id.plans)).getChildCount());
        vip.findViewById(R.id.pay).performClick();
        assertEquals("支付未完成，月度会员未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndReachesServer() throws Exception {
        FeedbackActivity activity = open(R.id.layoutFeedback);
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.exists());
        ((EditText) activity.findViewById(R.id.content)).setText("希望多些风景");
        activity.findViewById(R.id.submit).performClick();
        Host.await(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望多些风景\n", new String(Files.readAllBytes(feedback.toPath()), "UTF-8"));
    }

    @Test
    public void agreementPrivacyAndAboutPages() throws Exception {
        String agreement = Host.texts(open(R.id.layoutPolicy).getWindow().getDecorView());
        String privacy = Host.texts(open(R.id.layoutPrivacy).getWindow().getDecorView());
        assertTrue(agreement.startsWith("用户协议"));
        assertTrue(privacy.startsWith("隐私政策"));
        assertEquals("壁纸\n版本 1.0\n", Host.texts(open(R.id.layoutAbout).getWindow().getDecorView()));
    }
}
