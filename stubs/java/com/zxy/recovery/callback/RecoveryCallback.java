/*
 * Stand-in for Recovery (com.zxy.recovery), written for this app: only the crash callback
 * interface that MyApplication implements. Nothing in the app starts Recovery, so nothing calls
 * it.
 */
package com.zxy.recovery.callback;

public interface RecoveryCallback {

    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
