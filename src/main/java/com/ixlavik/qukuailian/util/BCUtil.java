/*
 * Opens the hybrid web loader activity with a QuickBean describing which page to load and how to
 * frame it.
 */
package com.ixlavik.qukuailian.util;

import android.content.Context;
import android.content.Intent;

import com.ixlavik.qukuailian.Configure;
import com.wsy.hybrid.bean.QuickBean;
import com.wsy.hybrid.jsbridge.view.QuickWebLoaderActivity;

public class BCUtil {


    public static void toQuickWebLoader(Context context, String url) {
        // When the local-web switch is on, the url argument is ignored and the page bundled in the
        // app assets under dist is loaded instead.
        if (Configure.ifLocalWeb) {
            Intent mintent = new Intent(context, QuickWebLoaderActivity.class);
            QuickBean bean = new QuickBean("file:///android_asset/dist/index.html");
            // pageStyle is -1 when no navigation bar is configured and 1 when there is one; both
            // branches set it the same way.
            if (!Configure.ifHaveNbBar) {
                bean.pageStyle = -1;
            } else {
                bean.pageStyle = 1;
            }
            mintent.putExtra("bean", bean);
            context.startActivity(mintent);
        } else {
            Intent mintent = new Intent(context, QuickWebLoaderActivity.class);
            QuickBean bean = new QuickBean(url);
            if (!Configure.ifHaveNbBar) {
                bean.pageStyle = -1;
            } else {
                bean.pageStyle = 1;
            }
            mintent.putExtra("bean", bean);
            context.startActivity(mintent);
        }
    }
}
