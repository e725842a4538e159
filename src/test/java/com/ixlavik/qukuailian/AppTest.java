/*
 * End-to-end Robolectric tests of the app against the local test server. They cover the launch
 * chain to the hybrid web page, the launcher's toast when the backend is unreachable, the splash's
 * permission and ad-callback handling, and web-page routing. They also cover the in-app web view,
 * Helper encoding and preferences, and Retrofit request shapes. Static settings and the default
 * proxy selector are restored in finally blocks, because they persist across tests in the same
 * JVM.
 */
package com.ixlavik.qukuailian;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.provider.Settings;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavik.qukuailian.module.ui.*;
import com.ixlavik.qukuailian.net.*;
import com.ixlavik.qukuailian.util.*;
import com.ixlavik.qukuailian.vo.GetIndexVo;
import com.wsy.hybrid.bean.QuickBean;
import com.wsy.hybrid.jsbridge.view.QuickWebLoaderActivity;
import com.zj.zjsdk.ad.ZjAdError;

import java.net.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import cloudcode.server.CloudCodeServer;
import retrofit2.Retrofit;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String URL = "https://h5.example/p";
    private static final String WEB = "https://h5.example/web/h5_entrance.php";
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    // the device: README's start
    @Test
    public void start() throws Exception {
        CloudCodeServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the three permissions the splash asks for, so the chain is not stopped by a
        // denial.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The whole chain must reach the web page within 30 s of wall time.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            String shown = "";
            while (true) {
                // Collects the screen's visible texts and web URLs, printing them only when they
                // change.
                String text = String.join(" | ", text(screen.getWindow().getDecorView(), new ArrayList<>()));
                if (!text.equals(shown)) {
                    System.out.println(screen.getClass().getSimpleName() + ": " + (shown = text));
                }
                if (screen instanceof QuickWebLoaderActivity) {
                    assertTrue(text.contains(WEB));
                    return;
                }
                if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                    break;
                }
                // Fails if the screen finishes without starting another or time runs out, with the
                // latest toast's text in the message.
                assertTrue("closed: " + ShadowToast.getTextOfLatestToast(), !screen.isFinishing()
                        && System.currentTimeMillis() < end);
                // Advances the main looper 10 ms and also sleeps 10 ms of real time, so background
                // network threads can post their results.
                ShadowLooper.idleMainLooper(10, MILLISECONDS);
                Thread.sleep(10);
            }
        }
    }

    /**
     * Depth-first, parent before children. It adds the text of each shown, non-empty TextView and
     * the last URL each WebView loaded, then recurses into ViewGroup children; the loop condition
     * ends at once for plain views.
     */
    private static List<String> text(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView) {
            out.add(shadowOf((WebView) view).getLastLoadedUrl());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void launcherToastsWhenBackendIsDown() throws Exception {
        CloudCodeServer.shared();
        ProxySelector proxies = ProxySelector.getDefault();
        // Routes connections that consult the default proxy selector to port 1 on localhost, where
        // nothing is expected to listen, so backend calls fail.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            Wait.until(launcher::isFinishing);
            // The launcher is expected to finish without opening any screen, leaving the toast
            // checked below.
            assertNull(shadowOf(launcher).getNextStartedActivity());
        } finally {
            ProxySelector.setDefault(proxies);
        }
        assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashOpensTheWebOnceOrTheSettings() throws Exception {
        CloudCodeServer server = CloudCodeServer.shared();
        // Five fresh splashes: a permission denial, then four ways an ad can end, each of which
        // must open the web page exactly once.
        for (int i = 0; i < 5; i++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, SplashActivity.getIntent(
                    RuntimeEnvironment.getApplication(), new GetIndexVo("{\"juhe_json\":{\"android_ad_id\":null}}").juhe_json)).setup().get();
            // Clears activities started while building the splash, so only those caused by the
            // calls below are seen.
            shadowOf(splash).clearNextStartedActivities();
            if (i == 0) {
                // Grant results 0, -1, 0 deny the second permission. The splash should toast, open
                // this app's details settings and finish.
                splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{0, -1, 0});
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
                Intent settings = shadowOf(splash).getNextStartedActivity();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
                assertEquals("package:com.ixlavik.qukuailian", settings.getDataString());
                assertTrue(splash.isFinishing());
                continue;
            }
            if (i == 1) {
                // new int[3] is all zeros, meaning every permission granted, so the splash
                // requests its ad and puts one view in the container.
                splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[3]);
                Wait.until(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /cloudcode/ad?slotId=YOUR_ZJ_SPLASH_AD_ID&")));
                assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
                splash.onZjAdTickOver();
            } else if (i == 2) {
                splash.onZjAdDismissed();
            } else if (i == 3) {
                splash.onZjAdLoadTimeOut();
            } else {
                splash.onZjAdError(new ZjAdError(1, "no ad"));
            }
            // Tick-over, dismissal, timeout and error each open the web entrance page.
            assertEquals(WEB, ((QuickBean) shadowOf(splash).getNextStartedActivity().getSerializableExtra("bean")).url);
            assertTrue(splash.isFinishing());
            // A late dismissal after finishing must not open the page a second time.
            splash.onZjAdDismissed();
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void toQuickWebLoaderOpensUrlOrBundledPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getAssets().open("dist/index.html").close();
        try {
            // Four combinations: 0 is remote without a bar, 1 remote with a bar, 2 bundled
            // without, and 3 bundled with. Bundled uses the asset page URL; a bar sets pageStyle
            // 1, otherwise -1.
            for (int i = 0; i < 4; i++) {
                Configure.ifLocalWeb = i > 1;
                Configure.ifHaveNbBar = i % 2 == 1;
                BCUtil.toQuickWebLoader(activity, URL);
                QuickBean bean = (QuickBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("bean");
                assertEquals(i > 1 ? "file:///android_asset/dist/index.html" : URL, bean.url);
                assertEquals(i % 2 == 1 ? 1 : -1, bean.pageStyle);
            }
        } finally {
            Configure.ifLocalWeb = false;
            Configure.ifHaveNbBar = false;
        }
    }

    @Test
    public void webViewShowsTitleAndUrlAndCloses() {
        for (int id : new int[]{R.id.nbLeftIv1, R.id.nbLeftIv2, R.id.tv_agree}) {
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                    WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "协议", URL)).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("协议", ((TextView) root.getChildAt(0)).getText().toString());
            // Title, the URL the web view loaded, then the agree button text, in view-tree order.
            assertEquals(Arrays.asList("协议", URL, "同意"), text(root, new ArrayList<>()));
            // Each of the two left nav icons and the agree button closes the page.
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void helperEncodesAndKeepsPreferences() {
        assertEquals("区块链 ok", Helper.decode(Helper.encode("区块链 ok")));
        assertNull(Helper.encode(null));
        assertNull(Helper.decode(null));
        Object[] values = {"v", true, 3, 4L};
        Object[] defaults = {"", false, 0, 0L};
        for (int i = 0; i < 4; i++) {
            Helper.savePreference("k" + i, values[i]);
            assertEquals(values[i], Helper.getPreference("k" + i, defaults[i]));
        }
        // k0 holds "v", yet reading it with a Float default is expected to give an empty string.
        assertEquals("", Helper.getPreference("k0", 1f));
    }

    @Test
    public void callUtilsReachTheBackend() throws Exception {
        CloudCodeServer server = CloudCodeServer.shared();
        String base = NetConfiguration.server_api_baseurl;
        assertEquals("http://127.0.0.1:" + server.port + "/", base);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(base).build();
        retrofit.create(CallUtils.index.class).getCall("index", "index").execute();
        retrofit.create(CallUtils.advShowType.class).getCall("ad", "show", "7", "1", "s").execute();
        retrofit.create(CallUtils.DownloadApiService.class).downloadFile(base + "cloudcode/image.png").execute();
        // The server logs POSTs with their form bodies, so getCall("ad", "show", "7", "1", "s")
        // appears as m=ad&a=show&id=7&type=1&sign=s.
        assertTrue(server.requests.containsAll(Arrays.asList("POST /index.php m=index&a=index",
                "POST /index.php m=ad&a=show&id=7&type=1&sign=s", "GET /cloudcode/image.png")));
    }
}
