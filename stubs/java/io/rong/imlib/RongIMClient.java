// Stand-in for the RongCloud IM SDK, written for this app. Only the callback types and the error
// codes; the calls themselves are answered by io.rong.imkit.RongIM from local state.
package io.rong.imlib;

/**
 * Holder of the client callback types.
 */
public class RongIMClient {

    /**
     * Error codes reported to ResultCallback.onError.
     */
    public enum ErrorCode {
        PARAMETER_ERROR
    }

    /**
     * Answer to one call: exactly one of onSuccess or onError is called.
     */
    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Answer to a connect: onSuccess with the user id, or onTokenIncorrect when the token is
     * not one the IM server issued.
     */
    public static abstract class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }
}
