/*
 * Walks the "mine" tab and the screens it leads to. It checks each entry's target activity and
 * extras, the share chooser, and the single-choice feedback form with an image pick. It also
 * covers the about page, policy pages that prefer a served URL over a bundled asset, the ICP
 * page's back handling, the kept personalised-ad switch and the advice form's checks. The tap
 * helper clicks, idles and takes the next started intent, which screen turns into a class. submit
 * fills the two text fields both forms use.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.branonix.photo.bianji.activity.AboutActivity;
import com.branonix.photo.bianji.activity.AdviceActivity;
import com.branonix.photo.bianji.activity.FeedbackActivity;
import com.branonix.photo.bianji.activity.IcpActivity;
import com.branonix.photo.bianji.activity.PrivacyActivity;
import com.branonix.photo.bianji.activity.SetPersonalizedActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Fresh stubs for each test; the policy tests read their pages from the config stub.
     */
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void mineEntriesOpenTheirScreensAndShareSendsTextChooser() throws Exception {
        // After switching the pager without animation, the tab's view still appears later, hence
        // the wait for qib_share.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        AppFlow.idleUntil(() -> main.findViewById(R.id.qib_share) != null);
        // Each tap consumes its started intent, so the checks read their own starts in order.
        assertEquals(FeedbackActivity.class, screen(tap(main, R.id.qib_feedback)));
        assertEquals(AboutActivity.class, screen(tap(main, R.id.qib_about)));
        assertEquals(SetPersonalizedActivity.class, screen(tap(main, R.id.qib_ad_set)));
        Intent privacy = tap(main, R.id.qib_private);
        assertEquals(PrivacyActivity.class, screen(privacy));
        // The privacy entry passes type 0, the code policyPage(0) uses for the privacy page.
        assertEquals(0, privacy.getIntExtra("type", -1));

        Intent chooser = tap(main, R.id.qib_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared plain text must mention the app name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));
    }

    @Test
    public void feedbackSingleChoicePickedImageAndSubmitCheck() throws IOException {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int[] choices = {R.id.che1, R.id.che2, R.id.che3, R.id.che4};
        // Tapping che3 and then che1 shows that after each tap exactly the tapped option carries
        // advice_check1 and the other three advice_check2.
        for (int chosen : new int[] {R.id.che3, R.id.che1}) {
            tap(feedback, chosen);
            for (int id : choices) {
                // Drawables loaded from the same resource share a ConstantState, so assertSame
                // tells which image a view shows.
                assertSame(feedback.getDrawable(id == chosen ? R.mipmap.advice_check1 : R.mipmap.advice_check2).getConstantState(),
                        feedback.findViewById(id).getBackground().getConstantState());
            }
        }

        ImageView box = feedback.findViewById(R.id.qiv_choice);
        tap(feedback, R.id.qiv_choice);
        // The image box starts a GET_CONTENT pick; the answer is a PNG from AppFlow with no text
        // chunks.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = AppFlow.png();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Drawable.ConstantState placeholder = feedback.getDrawable(R.mipmap.feed_ic_empty).getConstantState();
        // The picked image loads later; the wait ends when the box shows something other than the
        // placeholder.
        AppFlow.idleUntil(() -> box.getDrawable() != null && box.getDrawable().getConstantState() != placeholder);

        // A blank description with no phone is rejected with a toast and the screen stays open.
        submit(feedback, " ", "");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // A phone number alone is enough: the form reports success and finishes.
        submit(feedback, "", "13800000000");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("反馈成功"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensPoliciesAndIcp() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is searched inside the version view, so it may sit in a child of it.
        assertNotNull(AppFlow.find(about.findViewById(R.id.version), "V1.1.1"));
        // The user-agreement entry passes type 1 and the privacy entry type 0, the same codes the
        // mine tab uses.
        assertEquals(1, tap(about, R.id.qib_user).getIntExtra("type", -1));
        assertEquals(0, tap(about, R.id.qib_private).getIntExtra("type", -1));
        // Both ICP views open IcpActivity.
        assertEquals(IcpActivity.class, screen(tap(about, R.id.tv_icp)));
        assertEquals(IcpActivity.class, screen(tap(about, R.id.tv)));
        // The top bar's right image closes the page.
        about.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyLoadsServedPageOrFallsBackToAsset() {
        flow.config.putPolicy("YOUR_APP_ID", "privacy/7.html");
        assertEquals("http://advert.example/m/privacy/7.html", policyPage(0));
        assertEquals("file:///android_asset/user_agreement.html", policyPage(1)); // no page: code 404
        flow.config.putPolicy("YOUR_APP_ID.UserRule", "rule.html");
        assertEquals("http://advert.example/m/rule.html", policyPage(1));
    }

    @Test
    public void failedPolicyRequestFallsBackToAsset() {
        // Each type falls back to its own bundled asset: privacy_policy for 0, user_agreement for
        // 1.
        flow.config.stop(); // before any answer was cached
        assertEquals("file:///android_asset/privacy_policy.html", policyPage(0));
        assertEquals("file:///android_asset/user_agreement.html", policyPage(1));
    }

    @Test
    public void icpSetsUpTheWebViewAndBackWalksHistoryFirst() {
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class).setup().get();
        WebView web = icp.findViewById(R.id.webView);
        // The page loads the ICP home URL with JavaScript and DOM storage on and a fixed
        // user-agent string.
        assertEquals("https://beian.miit.gov.cn/#/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertEquals("User-Agent:Android", web.getSettings().getUserAgentString());

        // Two history entries give the WebView somewhere to go back to.
        shadowOf(web).pushEntryToHistory("https://beian.miit.gov.cn/#/home");
        shadowOf(web).pushEntryToHistory("https://beian.miit.gov.cn/#/query"); // the user went on
        QMUITopBarLayout topBar = icp.findViewById(R.id.topBar);
        // The first back tap calls goBack and keeps the page open.
        topBar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(icp.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // With no earlier entry left, the same back tap now finishes the activity.
        topBar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(icp.isFinishing());
    }

    @Test
    public void personalizedAdSwitchFlipsAndIsKept() {
        SetPersonalizedActivity first = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        // The switch starts open; one tap closes it.
        assertSame(first.getDrawable(R.mipmap.icon_set_notice_open).getConstantState(), switchIcon(first));
        tap(first, R.id.qib_personalized_ad);
        assertSame(first.getDrawable(R.mipmap.icon_set_notice_close).getConstantState(), switchIcon(first));
        // A new instance also shows the closed icon, so the choice is stored beyond the first
        // activity.
        SetPersonalizedActivity again = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        assertSame(first.getDrawable(R.mipmap.icon_set_notice_close).getConstantState(), switchIcon(again));
    }

    @Test
    public void adviceFormIsDeclaredAndChecksItsFields() throws Exception {
        // getActivityInfo throws NameNotFoundException when the manifest lacks the activity, so
        // reaching the next line already shows the declaration.
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), AdviceActivity.class), 0);
        assertEquals(AdviceActivity.class.getName(), declared.name);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // An empty description and a blank phone are rejected with a toast and the form stays
        // open.
        submit(advice, "", " ");
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        // A description alone is accepted; the form confirms and finishes.
        submit(advice, "字太小", "");
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    /**
     * Opens PrivacyActivity with the given type and returns the first URL its WebView loads,
     * waiting because that URL depends on the policy request.
     */
    private String policyPage(int type) {
        Intent intent = new Intent().putExtra("type", type);
        intent.setClassName("jzfd.rvrqwta.cubcnto", PrivacyActivity.class.getName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        AppFlow.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Turns a started intent into its activity class; a null intent, when nothing was started,
     * throws NullPointerException.
     */
    private static Class<?> screen(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    /**
     * The switch shows its state only through the ImageView's drawable, compared by ConstantState
     * like the feedback options.
     */
    private static Drawable.ConstantState switchIcon(Activity activity) {
        return ((ImageView) activity.findViewById(R.id.qib_personalized_ad)).getDrawable().getConstantState();
    }

    /**
     * Both forms use the same field and button ids, so one helper serves FeedbackActivity and
     * AdviceActivity.
     */
    private static void submit(Activity activity, String des, String phone) {
        ((EditText) activity.findViewById(R.id.edit_des)).setText(des);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        tap(activity, R.id.btnSubmit);
    }

    /** Clicks the view (letting ButterKnife's debounce reset) and returns the activity started, if any. */
    private static Intent tap(Activity activity, int id) {
        // The returned intent is taken from the queue, so the next tap sees only its own start;
        // null means the click started nothing.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
