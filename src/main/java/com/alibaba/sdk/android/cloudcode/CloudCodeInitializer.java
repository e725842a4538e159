/*
 * Starts the SDK only once. create first checks crash protection, then initializes the shared
 * helpers and CloudCodeCore, starts the remote config beacon, sends the daily SDK report, and last
 * queues a report to the server on TaskExecutor. The static init overloads and the create
 * overloads all end in create(context, channelId, mediaId), and a static flag makes every later
 * call return null at once. The beacon's update listener can switch the SDK status to disabled
 * whenever remote config arrives.
 */
package com.alibaba.sdk.android.cloudcode;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.beacon.Beacon;
import com.alibaba.sdk.android.cloudcode.event.StatusEvent;
import com.alibaba.sdk.android.cloudcode.config.ConfigStore;
import com.alibaba.sdk.android.cloudcode.util.SdkInitializer;
import com.alibaba.sdk.android.cloudcode.util.TaskExecutor;
import com.alibaba.sdk.android.crashdefend.CrashDefendApi;
import com.alibaba.sdk.android.crashdefend.CrashDefendCallback;
import com.alibaba.sdk.android.logger.ILog;
import com.alibaba.sdk.android.sender.AlicloudSender;
import com.alibaba.sdk.android.sender.SdkInfo;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudCodeInitializer {
    private ILog log = CloudCodeLog.getLogger(this);
    /**
     * Set before any work is done, so a run that stops at crash defend still blocks every later
     * call.
     */
    private static boolean inited = false;

    public static String getDeviceId(Context context) {
        return UTDevice.getUtdid(context);
    }

    public static String getSdkVersion() {
        return "1.0.3";
    }

    public static void init(Context context) {
        new CloudCodeInitializer().create(context);
    }

    public static void init(Context context, String channelId, String mediaId) {
        new CloudCodeInitializer().create(context, channelId, mediaId);
    }

    private void initBeacon(Context context) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("sdkId", "cloudcode");
            extra.put("sdkVer", "1.0.3");
            extra.put("mediaId", CloudCodeCore.getMediaId());
            Beacon beacon = new Beacon.Builder()
                    .defaultConfig()
                    .startPoll(false)
                    .extras(extra)
                    .build();
            beacon.addUpdateListener(new Beacon.OnUpdateListener() {
                @Override
                public void onUpdate(List<Beacon.Config> configs) {
                    // Null or empty update lists are ignored, and only entries under the service
                    // key are read.
                    if (configs == null || configs.size() <= 0) {
                        return;
                    }
                    for (Beacon.Config config : configs) {
                        if (config.key.equals("___cloudcode_service___")) {
                            try {
                                JSONObject jsonObject = new JSONObject(config.value);
                                // A missing status field counts as normal. Only the exact value
                                // disabled reports DISABLED; any other value just logs.
                                String status = jsonObject.optString("status", "normal");
                                if (status.equals("disabled")) {
                                    CloudCodeCore.reportStatus(StatusEvent.DISABLED);
                                    log.w("beacon disabled");
                                } else {
                                    log.d("beacon normal");
                                }
                            } catch (JSONException e) {
                                // Malformed JSON for the service entry is printed and skipped, and
                                // the status stays unchanged.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            beacon.addServiceErrListener(new Beacon.OnServiceErrListener() {
                @Override
                public void onErr(Beacon.Error error) {
                    log.w("beacon err " + error.errCode + " " + error.errMsg);
                }
            });
            beacon.start(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean initCrashDefend(Context context) {
        // A one-element array lets the anonymous callback write a value this method reads
        // afterwards: 0 after onSdkStart, 1 after onSdkStop, 2 after onSdkClosed.
        final int[] status = new int[]{0};
        CrashDefendApi.registerCrashDefendSdk(context, "cloudcode", "1.0.3", 3, 30, new CrashDefendCallback() {
            @Override
            public void onSdkClosed(int crashCount) {
                status[0] = 2;
                log.e("sdk will not run any more");
            }

            @Override
            public void onSdkStart(int crashCount, int threshold, int seconds) {
                status[0] = 0;
            }

            @Override
            public void onSdkStop(int crashCount, int threshold, int seconds, long millisecond) {
                status[0] = 1;
                log.w("sdk is not safe to run");
            }
        });
        // Only a value written before registerCrashDefendSdk returns is seen here. A nonzero value
        // reports CRASH_DEFEND with its code, for example "status: 1", and returns true so that
        // create stops.
        if (status[0] != 0) {
            CloudCodeCore.reportStatus(StatusEvent.CRASH_DEFEND.create("status: " + status[0]));
            log.e("sdk init fail due to crash defend " + status[0]);
            return true;
        }
        return false;
    }

    private void reportToServer(Context context) {
        try {
            ConfigStore configStore = new ConfigStore(context);
            JSONObject config = configStore.getConfig();
            // The stored ts string is parsed and divided by 1000 before reporting, so "5000" gives
            // 5. A missing key, a bad number or a report error lands in the catch and is only
            // logged.
            long time = Long.parseLong(config.getString("ts")) / 1000;
            CloudCodeCore.getReporter().report(time);
        } catch (Throwable t) {
            log.w("init report error", t);
        }
    }

    private void sdkDailyReport(Context context) {
        try {
            HashMap<String, String> extStrings = new HashMap<String, String>();
            extStrings.put("channelId", CloudCodeCore.getChannelId());
            extStrings.put("mediaId", CloudCodeCore.getMediaId());

            SdkInfo sdkinfo = new SdkInfo();
            sdkinfo.setSdkId("cloudcode");
            sdkinfo.setSdkVersion("1.0.3");
            sdkinfo.setExt(extStrings);

            // An application context that is an Application is passed as that type; otherwise the
            // plain application context is sent.
            if (context.getApplicationContext() instanceof Application) {
                Application application = (Application) context.getApplicationContext();
                AlicloudSender.asyncSend(application, sdkinfo);
            } else {
                AlicloudSender.asyncSend(context.getApplicationContext(), sdkinfo);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public Object create(Context context) {
        return create(context, null, null);
    }

    public Object create(final Context context, String channelId, String mediaId) {
        if (inited) {
            return null;
        }
        inited = true;
        // Crash defend runs first, so a blocked SDK never initializes anything else.
        if (initCrashDefend(context)) {
            return null;
        }
        SdkInitializer.init(context.getApplicationContext());
        CloudCodeCore.init(context, channelId, mediaId);
        // initBeacon and sdkDailyReport read the channel and media ids back from CloudCodeCore, so
        // they follow CloudCodeCore.init, which is handed those ids.
        initBeacon(context);
        sdkDailyReport(context);
        log.d(" sdk  init");
        // The server report runs on TaskExecutor, so create returns without waiting for the config
        // read and report.
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                reportToServer(context);
            }
        });
        return null;
    }

}
