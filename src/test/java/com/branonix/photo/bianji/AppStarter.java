/*
 * Boots the app as a launcher tap would and walks its start sequence, printing each screen it
 * reaches. The loop ends when a screen starts nothing within the idle limit, so the last printed
 * screen is where the flow settles. When that screen is MainActivity, its tab titles are printed
 * too.
 */
package com.branonix.photo.bianji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The start command (see README): Robolectric hosts the app as a device would. App starts, then
 * the manifest's launcher activity; the user agrees to the privacy terms and the start flow runs
 * on to the screen it reaches, which is printed. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStarter {

    @Test
    public void start() throws Exception {
        AppFlow flow = new AppFlow();
        // Serves a config under the package key before launch, so the start flow's config request
        // gets an answer instead of failing.
        flow.config.putConfig("jzfd.rvrqwta.cubcnto", Map.of("adMode", "1", "adDelay", "5"), 0, 0);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that matches MAIN/LAUNCHER in this package; a manifest without
        // one makes get(0) throw.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // The dialog is only tapped when one exists and is showing, so a start without it goes
        // straight on.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Privacy consent shown; agreeing");
            AppFlow.tapInDialog("同意");
        }
        while (true) {
            // Copied to an effectively final local for the lambda, since screen is reassigned on
            // each pass.
            Activity current = screen;
            try {
                AppFlow.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
            } catch (AssertionError settled) {
                break;
            }
            screen = AppFlow.next(screen);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
        if (screen instanceof MainActivity) {
            // Titles come from the QMUI tab segment and are joined with commas, first one
            // unprefixed.
            com.qmuiteam.qmui.widget.tab.QMUITabSegment tabs = screen.findViewById(jzfd.rvrqwta.cubcnto.R.id.tabs);
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.append(i == 0 ? "" : ", ").append(tabs.getTab(i).getText());
            }
            System.out.println("Reached MainActivity with tabs: " + titles);
        }
        flow.stop();
    }
}
