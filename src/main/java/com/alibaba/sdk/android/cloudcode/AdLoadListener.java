/*
 * Told when an ad load succeeds, or fails with a code and message.
 */
package com.alibaba.sdk.android.cloudcode;

public interface AdLoadListener {
    void loadSuccess();

    void loadFail(String code, String msg);
}
