// Stand-in for Umeng U-Share's PlatformConfig: keeps the platform keys; no share service is reached.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret, qqId, qqKey, qqFileProvider, wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
