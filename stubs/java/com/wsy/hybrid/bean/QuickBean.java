/*
 * Stand-in for the app's hybrid web library, which can't be had here: what the web loader opens.
 */
package com.wsy.hybrid.bean;

import java.io.Serializable;

public class QuickBean implements Serializable {
    public String url;
    // 1: under a title bar, -1: without one
    public int pageStyle;

    public QuickBean(String url) {
        this.url = url;
    }
}
