/*
 * Follows the first screens: StartActivity shows a consent dialog, agreeing leads through
 * LauncherActivity to MainActivity, and disagreeing closes the app. flow.config supplies settings
 * keyed by package name, and the test checks that they end up in AppConfig's static fields. Static
 * fields outlive a single test, so stop() resets adDisabled along with stopping the flow.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.branonix.photo.bianji.activity.LauncherActivity;
import com.branonix.photo.bianji.activity.StartActivity;
import com.branonix.photo.bianji.ad.AppConfig;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
        AppConfig.adDisabled = false;
    }

    @Test
    public void firstRunAgreesThenReachesMainWithFourTabs() {
        // adMode is given as the string "1" and must be read as the int 1.
        flow.config.putConfig("jzfd.rvrqwta.cubcnto", Map.of("adMode", "1"), 0, 0);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppFlow.tapInDialog("同意");

        LauncherActivity launcher = AppFlow.next(start);
        // The launcher moves on asynchronously, so wait until it has started its next activity.
        AppFlow.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        MainActivity main = AppFlow.next(launcher);

        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "答题", "菜谱", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
        }
        assertEquals(1, AppConfig.adMode);
        assertFalse(AppConfig.adDisabled);
    }

    @Test
    public void secondRunSkipsConsentAndDisagreeCloses() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppFlow.tapInDialog("不同意");
        assertTrue(first.isFinishing());
        // Refusing finishes the activity and starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());

        // A second launch is agreed to, so consent is stored for the third.
        Robolectric.buildActivity(StartActivity.class).setup();
        AppFlow.tapInDialog("同意");
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Dialogs were cleared first, so a null latest dialog shows the third launch asked nothing
        // and went straight to the launcher.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
