package com.zj.zjdsp.adCore.assist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public abstract class ZjDspAdHandler {

    protected ZjDspAdActionData action;

    protected ZjDspAdHandler(ZjDspAdItemData item) {
        action = item.adAction;
    }

    public abstract void handle(Activity activity);

    /**
     * Opens link by an ACTION_VIEW intent; false when there is no link, or when onlyIfHandled and
     * no installed app handles it.
     */
    protected boolean open(Activity activity, String link, boolean onlyIfHandled) {
        if (link == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (onlyIfHandled && intent.resolveActivity(activity.getPackageManager()) == null) return false;
        // Without onlyIfHandled, a link no app handles makes startActivity throw
        // ActivityNotFoundException.
        activity.startActivity(intent);
        return true;
    }
}
