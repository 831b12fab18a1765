// Stand-in for Umeng U-Share's PlatformConfig: no share service is reached, so the platform keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
