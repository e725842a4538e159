/*
 * Stand-in for the Apollo player's native library (libapollo), which can't be had here.
 * It backs FFmpeg's native methods by running Debian's ffmpeg program: args[0] is the program
 * name, the rest are its arguments. "ka_new_process" asks for a new (1) or the calling (0)
 * process; this stand-in runs a child process either way and returns its exit status.
 */
#include <fcntl.h>
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

/* Runs argv in a child process, its output dropped when quiet; gives its exit status, or -1. */
static int run(char **argv, int quiet) {
    pid_t pid = fork();
    if (pid == 0) {
        if (quiet) {
            int null = open("/dev/null", O_WRONLY);
            dup2(null, 1);
            dup2(null, 2);
        }
        execvp(argv[0], argv);
        _exit(127);
    }
    int status = -1;
    if (pid > 0) waitpid(pid, &status, 0);
    return pid > 0 && WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

/* Supported only when the ffmpeg program can be run. */
JNIEXPORT jboolean JNICALL Java_com_MelvaLor_Apollo_FFmpeg_nativeSupportCommand(JNIEnv *env, jclass cls) {
    char *argv[] = {"ffmpeg", "-version", NULL};
    return run(argv, 1) == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_MelvaLor_Apollo_FFmpeg_nativeExecuteCommand(JNIEnv *env, jclass cls,
        jobjectArray args, jobjectArray extArgs) {
    jsize n = (*env)->GetArrayLength(env, args);
    if (n <= 0) return -1;
    char **argv = calloc(n + 1, sizeof(char *));
    for (jsize i = 0; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        argv[i] = i == 0 ? "ffmpeg" : strdup(c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
    int status = run(argv, 0);
    for (jsize i = 1; i < n; i++) free(argv[i]);
    free(argv);
    return status;
}
