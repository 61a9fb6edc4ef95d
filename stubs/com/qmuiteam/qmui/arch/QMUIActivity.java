package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module (not served by the registry): the activity base the app's
 * BaseActivity extends. Only what the app uses: an AppCompat activity.
 */
public class QMUIActivity extends AppCompatActivity {
}
