// Stand-in for QMUI arch's QMUISwipeBackActivityManager: swipe-back is not rebuilt, so init does nothing.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
