// Stand-in for the Alipay SDK, written for this app. It only remembers which Alipay environment
// the app asked for; PayTask reports it, since no Alipay host is reachable.
package com.alipay.sdk.app;

/**
 * Chooses the Alipay environment (production or sandbox).
 */
public class EnvUtils {

    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    private static EnvEnum sEnv = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum env) {
        sEnv = env;
    }

    static EnvEnum getEnv() {
        return sEnv;
    }
}
