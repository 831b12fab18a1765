// Stand-in for QMUI arch's QMUIActivity: an AppCompatActivity base; swipe-back is not rebuilt.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
