package com.alibaba.sdk.android.cloudcode.interact;

/**
 * AdController passes ACTION_OPEN_LINK or ACTION_NONE, with TYPE_WEB.
 */
public interface AdActionListener {
    /**
     * Tells which action a click on the ad took.
     */
    void onAction(int action, int type);
}
