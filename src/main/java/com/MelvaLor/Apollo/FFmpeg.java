/*
 * Runs a command-line style command through native code once the player's native layer has been
 * initialized. Each string variant splits the command on single spaces and passes a flag pair,
 * EXT_ARGS_NEW_PROCESS with value "1" or "0", which is all that separates the new-process and
 * same-process variants. The asynchronous variants run executeCommand on a fresh thread and post
 * its result to a callback on the main thread.
 */
package com.MelvaLor.Apollo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FFmpeg {
    /**
     * Key of the flag pair placed in extArgs, sent to native code as a two-element array of key
     * then value.
     */
    public static final String EXT_ARGS_NEW_PROCESS = "ka_new_process";

    public interface ICommandCallback {
        void onExecuteCommandFinish(int result);
    }


    private native static boolean nativeSupportCommand();

    private native static int nativeExecuteCommand(String[] args, String[] extArgs);

    public static boolean checkIsSupportCommandBySo(Context context) {
        try {
            // The native query runs only when globalInitialization returns true; a missing native
            // method surfaces as UnsatisfiedLinkError and is reported as unsupported.
            return MediaPlayer.globalInitialization(context) && nativeSupportCommand();
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public static int executeCommandInNewProcess(Context appContext, String command) {
        if (TextUtils.isEmpty(command)) {
            throw new IllegalArgumentException("command can't be null!");
        }
        // Splitting on single spaces keeps empty tokens, so "-i  a" gives three arguments with an
        // empty middle one, and no argument can contain a space. A command of only spaces such as
        // "   " splits to an empty array and is rejected below.
        String[] args = command.split(" ");
        if (args.length <= 0) {
            throw new IllegalArgumentException("command invalid!");
        }
        return executeCommand(appContext, args, new String[]{EXT_ARGS_NEW_PROCESS, "1"});
    }

    public static void executeCommandInNewProcessAsync(final Context context, String command, final ICommandCallback callback) {
        if (TextUtils.isEmpty(command)) {
            throw new IllegalArgumentException("command can't be null!");
        }
        String[] args = command.split(" ");
        if (args.length <= 0) {
            throw new IllegalArgumentException("command invalid!");
        }
        executeCommandAsync(context, args, new String[]{EXT_ARGS_NEW_PROCESS, "1"}, callback);
    }

    public static int executeCommandInSameProcess(Context context, String command) {
        if (TextUtils.isEmpty(command)) {
            throw new IllegalArgumentException("command can't be null!");
        }
        String[] args = command.split(" ");
        if (args.length <= 0) {
            throw new IllegalArgumentException("command invalid!");
        }
        return executeCommand(context, args, new String[]{EXT_ARGS_NEW_PROCESS, "0"});
    }

    public static void executeCommandInSameProcessAsync(final Context context, String command, final ICommandCallback callback) {
        if (TextUtils.isEmpty(command)) {
            throw new IllegalArgumentException("command can't be null!");
        }
        String[] args = command.split(" ");
        if (args.length <= 0) {
            throw new IllegalArgumentException("command invalid!");
        }
        executeCommandAsync(context, args, new String[]{EXT_ARGS_NEW_PROCESS, "0"}, callback);
    }

    /**
     * Returns the native result, or -1 when initialization fails or the native call throws.
     */
    public static int executeCommand(Context context, String[] args, String[] extArgs) {
        if (MediaPlayer.globalInitialization(context)) {
            try {
                return nativeExecuteCommand(args, extArgs);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return -1;
    }

    public static void executeCommandAsync(final Context context, final String[] args, final String[] extArgs, final ICommandCallback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // starts the command.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        Thread t = new Thread("apollo_command") {
            @Override
            public void run() {
                final int result = executeCommand(context, args, extArgs);
                // deliver the result on the main thread
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the command still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onExecuteCommandFinish(result);
                        }
                    }
                });
            }
        };
        t.start();
    }


}
