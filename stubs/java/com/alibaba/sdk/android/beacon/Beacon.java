/*
 * Stand-in for the remote-config service's client, which can't be had here: it fetches nothing;
 * start() hands the configs in Beacon.configs (none unless a test sets some) to the update listeners.
 */
package com.alibaba.sdk.android.beacon;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Beacon {
    public static List<Config> configs = Collections.emptyList();
    private final List<OnUpdateListener> updateListeners = new ArrayList<>();

    public void addUpdateListener(OnUpdateListener listener) {
        updateListeners.add(listener);
    }

    /**
     * This stub drops the listener and never calls it, unlike the real client, which reports
     * service errors to registered listeners.
     */
    public void addServiceErrListener(OnServiceErrListener listener) {
    }

    public void start(Context context) {
        for (OnUpdateListener listener : updateListeners) {
            listener.onUpdate(configs);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(List<Config> configs);
    }

    public interface OnServiceErrListener {
        void onErr(Error error);
    }

    public static class Config {
        public final String key;
        public final String value;

        public Config(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Error {
        public String errCode;
        public String errMsg;
    }

    public static class Builder {
        public Builder defaultConfig() {
            return this;
        }

        public Builder startPoll(boolean poll) {
            return this;
        }

        public Builder extras(Map<String, String> extras) {
            return this;
        }

        public Beacon build() {
            return new Beacon();
        }
    }
}
