/*
 * Robolectric tests of the DSP ad core. Banner and splash renders are built from a hand-made item,
 * shown in a FrameLayout and clicked. Each check compares three traces: the activity the click
 * started, the listener calls captured by a dynamic proxy, and the report rows read back from
 * SQLite. The handler factory and the report database manager are also driven directly.
 */
package com.zj.zjdsp.adCore;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.*;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.*;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandlerManager;
import com.zj.zjdsp.adCore.db.ZjDspDbManager;
import com.zj.zjdsp.adCore.model.*;
import com.zj.zjdsp.adCore.render.*;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowResolveInfo;

import java.io.*;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ZjDspAdTest {

    /**
     * nanoTime gives each test its own id, so events() ignores rows that other tests left in the
     * shared database file.
     */
    final String id = "" + System.nanoTime();
    final List<String> calls = new ArrayList<>();
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final FrameLayout box = new FrameLayout(activity);

    /**
     * The three click targets get distinct values, so the data of the started activity shows which
     * one the action type chose.
     */
    ZjDspAdItemData item(String type) {
        ZjDspAdItemData item = new ZjDspAdItemData();
        item.ad_item_id = id;
        item.adAction = new ZjDspAdActionData();
        item.adAction.type = type;
        item.adAction.page = "h5";
        item.adAction.schema = "zj://a";
        item.adAction.apk_url = "apk";
        return item;
    }

    <T> T listener(Class<T> type) {
        // Logs each called method's name with the span from "on" to the last "Ad" in it removed,
        // so onXAdShow is logged as Show. Every call returns null, so this fits only methods that
        // return void or an object.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> calls.add(m.getName().replaceAll("on\\w+Ad", "")) ? null : null);
    }

    String opened() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    List<String> events() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(System.getProperty("java.io.tmpdir") + "/zj_dsp.db", null);
        List<String> rows = new ArrayList<>();
        // Each row reads as event/extra with the EVENT_ prefix dropped, so EVENT_SHOW with a null
        // extra gives "SHOW/null".
        Cursor c = db.rawQuery("SELECT event, extra FROM ZjDspReport WHERE ad_item_id=?", new String[]{id});
        while (c.moveToNext()) rows.add(c.getString(0).replace("EVENT_", "") + "/" + c.getString(1));
        c.close();
        db.close();
        return rows;
    }

    @Test
    public void banner() throws Exception {
        File png = File.createTempFile("zjd", null);
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        ZjDspAdItemData item = item("H5");
        item.image = png.toURI().toString();
        ZjDspBannerAdRender render = new ZjDspBannerAdRender(item, new WeakReference<>(activity), listener(ZjDspBannerAdListener.class));
        render.render(activity);
        ImageView image = render.getAdView().findViewById(R.id.zj_image_ad);
        // The image loads asynchronously, so the main looper is polled until a drawable appears,
        // for at most 10 s.
        testutil.Wait.until(() -> image.getDrawable() != null);
        render.show(box);
        assertEquals(1, box.getChildCount());
        image.performClick();
        assertEquals("h5", opened());
        assertEquals(asList("Show", "Clicked"), calls);
        assertEquals(asList("SHOW/null", "CLICK/null"), events());
    }

    /**
     * Each call builds a new App-type splash on the same box and the same calls list. It then runs
     * pending tasks so that Show arrives before it returns.
     */
    ZjDspSplashAdRender splash() {
        activity.setContentView(box);
        ZjDspSplashAdRender render = new ZjDspSplashAdRender(item("App"), new WeakReference<>(activity), listener(ZjDspSplashAdListener.class));
        render.render(activity);
        render.show(box);
        idleMainLooper();
        return render;
    }

    @Test
    public void splashCountsDown() {
        TextView skip = splash().getAdView().findViewById(R.id.zj_button_skip);
        // One second in, the skip label shows 4 s left. Four more seconds end the countdown with
        // TickOver and remove the splash.
        idleMainLooper(1000, MILLISECONDS);
        assertEquals("跳过 4s", skip.getText().toString());
        idleMainLooper(4000, MILLISECONDS);
        assertEquals(0, box.getChildCount());
        splash().getAdView().findViewById(R.id.zj_button_skip).performClick();
        idleMainLooper();
        assertEquals(0, box.getChildCount());
        splash().getAdView().findViewById(R.id.zj_image_ad).performClick();
        assertEquals("apk", opened());
        // A clicked splash stays up for exactly 200 ms: it is still shown at 199 ms and gone 1 ms
        // later.
        idleMainLooper(199, MILLISECONDS);
        assertEquals(1, box.getChildCount());
        idleMainLooper(1, MILLISECONDS);
        assertEquals(0, box.getChildCount());
        assertEquals(asList("Show", "TickOver", "Dismissed", "Show", "Skip", "Dismissed", "Show", "Clicked", "Dismissed"), calls);
        assertEquals(asList("SHOW/null", "FINISH/TickOver", "SHOW/null", "CLOSE/Skip", "SHOW/null", "CLICK/null"), events());
    }

    @Test
    public void createHandel() {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zj://a")),
                ShadowResolveInfo.newResolveInfo("App", "zj", "zj.A"));
        ZjDspAdHandlerManager.createHandel(item("App")).handle(activity);
        assertEquals("zj://a", opened());
        // Type matching is case-sensitive: "app" yields no handler.
        assertNull(ZjDspAdHandlerManager.createHandel(item("app")));
    }

    @Test
    public void dbSavesAndDeletes() {
        ZjDspReport a = new ZjDspReport(), b = new ZjDspReport();
        a.ad_item_id = b.ad_item_id = id;
        a.event = "a";
        b.event = "b";
        b.extra = "x";
        ZjDspDbManager.shared().save(a);
        ZjDspDbManager.shared().save(b);
        assertEquals(asList("a/null", "b/x"), events());
        // Only a's row is removed, although both reports share ad_item_id.
        ZjDspDbManager.shared().delete(a);
        assertEquals(asList("b/x"), events());
    }
}
