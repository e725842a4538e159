/*
 * Defines a command that carries a string type and a Bundle of arguments and can be passed between
 * processes as a Parcelable. Writing stores the concrete class name, the type and the arguments in
 * that order. Reading loads that class by name, builds an instance through its public no-argument
 * constructor, then sets the type and arguments on it. Subclasses implement execute, and equality
 * and hashing look only at the type.
 */
package com.MelvaLor.Apollo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Constructor;

/**
 * Apollo 操作命令的抽象类。一般需要实现 Ctx 与 Out 的泛型。
 * <p/>
 * 从 Parcel 中恢复的 ApolloAction，将会使用
 * {@link #cloneAsLocalApolloAction(String, String, Bundle)} 方法将其转化为
 * 当前执行进程的 ApolloAction.
 *
 * @param <Ctx> Action 执行时的上下文参数，比如 MediaPlayer。
 * @param <In>  Action 执行时的输入参数。
 * @param <Out> Action 执行的返回数据。
 *
 */
@SuppressWarnings({"unchecked", "WeakerAccess", "unused"})
public abstract class ApolloAction<Ctx, In, Out> implements Parcelable {
    private static final String TAG = "ApolloAction";

    // Fully qualified name of the concrete subclass, set by the no-argument constructor and
    // written first so the reader knows which class to instantiate.
    private String mActionClassName;

    /**
     * 此 Action 的命令参数。
     */
    private Bundle mArgs;

    /**
     * 设置此 Action 的命令参数。
     *
     * @param args 传入的参数
     */
    public void setArgs(Bundle args) {
        mArgs = args;
    }

    public Bundle getArgs() {
        return mArgs;
    }

    // Creates and keeps an empty Bundle on the first call, so callers can put values without a
    // null check; later getArgs calls return that same Bundle.
    public Bundle getArgsSafe() {
        if (mArgs == null) {
            mArgs = new Bundle();
        }

        return mArgs;
    }

    /**
     * Action 的类型，字符串类型。
     */
    private String mType;

    /**
     * 设置 Action 的类型。
     *
     * @param type 传入的参数
     * @see ApolloAction#setArgs(Bundle)
     */
    public void setType(String type) {
        if (StringUtil.isEmpty(type)) {
            throw new IllegalArgumentException("type cannot be empty");
        }
        mType = type;
    }

    /**
     * @see ApolloAction#setType(String)
     */
    public String getType() {
        return mType;
    }

    /**
     * Action 命令的执行方法。
     *
     * @param ctx    Action 执行上下文
     * @param in     输入
     * @param result 输出
     * @return 执行结果。
     */
    public abstract boolean execute(Ctx ctx, In in, Out result);

    @SuppressWarnings("rawtypes")
    public static final Creator<ApolloAction> CREATOR = new Creator<ApolloAction>() {
        @Override
        public ApolloAction createFromParcel(Parcel parcel) {
            // The Creator's own class loader is the one that loaded ApolloAction, and it is used
            // to read the argument Bundle.
            return ApolloAction.createFromParcel(
                    getClass().getClassLoader(), parcel);
        }

        @Override
        public ApolloAction[] newArray(int i) {
            return new ApolloAction[i];
        }
    };

    public ApolloAction() {
        mActionClassName = getClass().getName();
    }

    public static <T extends ApolloAction> T createFromParcel(
            ClassLoader classLoader, Parcel parcel) {
        String actionClassName = parcel.readString();
        String type = parcel.readString();
        Bundle args = parcel.readBundle(classLoader);
        return cloneAsLocalApolloAction(actionClassName, type, args);
    }

    private static <T extends ApolloAction> T cloneAsLocalApolloAction(
            String actionClassName, String type, Bundle args) {
        T action = null;
        Class<?> clazz = null;
        try {
            // Class.forName, getConstructor and newInstance throw when the class is missing, has
            // no public no-argument constructor or cannot be built, and setType throws for an
            // empty type; each of these is caught below and the method returns null.
            clazz = Class.forName(actionClassName);
            Constructor<?> constructor = clazz.getConstructor();
            constructor.setAccessible(true);
            T created = (T) constructor.newInstance();
            created.setType(type);
            created.setArgs(args);
            action = created;
        } catch (Exception e) {
            Log.e(TAG, "Must provide a default constructor for the action");
            e.printStackTrace();
        }

        if (action == null) {
            // A non-static inner class's constructor takes the enclosing instance, so
            // getConstructor finds no no-argument constructor for it; this case gets its own log
            // line.
            if (clazz != null && clazz.getEnclosingClass() != null) {
                Log.e(TAG, "!!! SERIOUS WARNING: If ApolloAction is declared as an enclosed class, it must be static!");
            }
        }
        return action;
    }

    @Override
    public boolean equals(Object other) {
        // Only types are compared, so two different subclasses with the same type are equal; the
        // other action must have a type or this throws.
        if (!(other instanceof ApolloAction)) {
            return false;
        } else {
            ApolloAction action = (ApolloAction) other;
            if (action.mType != null) {
                return action.mType.equals(mType);
            } else {
                throw new IllegalArgumentException("ApolloAction is invalid, type is null");
            }
        }
    }

    @Override
    public String toString() {
        return "ApolloAction=" + "{type=" + mType + ", className=" + mActionClassName + " }";
    }

    @Override
    public int hashCode() {
        // Hashes only the type, consistent with equals.
        return mType.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (StringUtil.isEmpty(mActionClassName)) {
            mActionClassName = getClass().getName();
        }
        dest.writeString(mActionClassName);
        dest.writeString(mType);
        dest.writeBundle(mArgs);
    }

    // Reads in the order writeToParcel writes and keeps the stored class name rather than
    // instantiating that class.
    protected ApolloAction(Parcel in) {
        mActionClassName = in.readString();
        mType = in.readString();
        mArgs = in.readBundle(getClass().getClassLoader());
    }
}
