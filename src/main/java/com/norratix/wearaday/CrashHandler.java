/*
 * Saves whatever default uncaught-exception handler is in place when create() runs; AppContext
 * then installs the new instance as the default.
 */
package com.norratix.wearaday;

public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler create() {
        return new CrashHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
    }
}
