// Stand-in for the reward video SDK of an ad service, which no registry serves: ads come at once, locally.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
