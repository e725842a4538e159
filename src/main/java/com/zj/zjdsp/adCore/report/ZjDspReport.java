package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.db.ZjDspDbManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/**
 * A recorded event, saved as a row of the SDK's database; the ad service uploads them.
 */
public class ZjDspReport {

    public String ad_item_id;
    public String event;
    public String extra;
    public long time;

    public static void eventReport(ZjDspAdItemData item, String event) {
        // The extra field is left null.
        eventReport(item, event, null);
    }

    /**
     * Stamps the event with wall-clock milliseconds and saves it. The item must not be null.
     */
    public static void eventReport(ZjDspAdItemData item, String event, String extra) {
        ZjDspReport report = new ZjDspReport();
        report.ad_item_id = item.ad_item_id;
        report.event = event;
        report.extra = extra;
        report.time = System.currentTimeMillis();
        ZjDspDbManager.shared().save(report);
    }
}
