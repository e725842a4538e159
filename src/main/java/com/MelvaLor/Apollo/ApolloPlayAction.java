package com.MelvaLor.Apollo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Apollo 播放操作命令的抽象类。播放命令继承此类，执行上下文为 MediaPlayer。
 *
 * @see ApolloAction
 */
public abstract class ApolloPlayAction<In, Out> extends
        ApolloAction<MediaPlayer, In, Out> {

    @SuppressWarnings("rawtypes")
    public static final Creator<ApolloPlayAction> CREATOR = new Creator<ApolloPlayAction>() {
        @Override
        public ApolloPlayAction createFromParcel(Parcel in) {
            // This reuses the base class factory. A parcel naming an action class that is not an
            // ApolloPlayAction fails the cast to it, and a failed rebuild returns null.
            return ApolloAction.createFromParcel(getClass().getClassLoader(), in);
        }

        @Override
        public ApolloPlayAction[] newArray(int size) {
            return new ApolloPlayAction[size];
        }
    };
}
