package com.nortevio.jingwei.video;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One video manager per list player (custom.CustomVideoPlayer), kept by the player's key. The
 * pages walk instance() and release the managers of players far from the shown page; they remove
 * the keys themselves after walking, so releaseAllVideos leaves the map as it is.
 */
public class CustomManager extends GSYVideoBaseManager {
    private static final Map<String, CustomManager> sMap = new HashMap<>();

    public static Map<String, CustomManager> instance() {
        return sMap;
    }

    public static CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    public static void releaseAllVideos(String key) {
        CustomManager manager = sMap.get(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }
}
