/*
 * Drives the home tab of MainActivity under Robolectric against the stub servers. An article tap
 * opens a detail page whose HTML has been reworked. An album pick sends a generated PNG through
 * recognition. The camera entry is followed from the permission prompt to a granted camera. Each
 * test has its own AppFlow, whose stubs are stopped after the test.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branonix.photo.bianji.activity.BaikeActivity;
import com.branonix.photo.bianji.activity.DetailActivity;
import com.branonix.photo.bianji.activity.PhotographActivity;
import com.branonix.photo.bianji.activity.RecognitionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * JUnit creates one instance per test method, so each test gets fresh stubs and a freshly
     * written host property.
     */
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    /**
     * Idling after setup runs the work posted during creation before the test looks at views.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void articleTapOpensDetailWithCleanedText() {
        MainActivity main = main();
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DetailActivity detail = AppFlow.next(main);
        WebView webView = detail.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The detail page loads its HTML later, so the test waits for loadDataWithBaseURL rather
        // than reading it at once.
        AppFlow.idleUntil(() -> shadow.getLastLoadDataWithBaseURL() != null);
        String html = shadow.getLastLoadDataWithBaseURL().data;
        // The page must keep its text and gain width="100%", while style attributes, links and any
        // reply-read markup are removed.
        assertTrue(html.contains("方法一：相机自带的识别"));
        assertTrue(html.contains("使用说明"));
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("reply-read"));
    }

    @Test
    public void albumImageListsItsKeywordsAndTapShowsDescription() {
        MainActivity main = main();
        main.findViewById(R.id.qib2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album button starts a GET_CONTENT pick for images, for a result.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Reading the for-result queue does not empty the plain started-activity queue, so it is
        // cleared here; otherwise AppFlow.next would return the picker intent instead of the
        // recognition screen.
        shadowOf(main).clearNextStartedActivities();
        // Two keywords: the first value holds a category and a description split by |, and the
        // second has no |. Traced below: "月季" shows category "植物" and opens its description, while
        // "花盆" shows no third field and opens nothing.
        File png = AppFlow.png("月季", "植物|月季是蔷薇科蔷薇属植物", "花盆", "生活用品");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();

        RecognitionActivity recognition = AppFlow.next(main);
        assertEquals(png.getPath(), recognition.getIntent().getStringExtra("PicturePath"));
        RecyclerView list = recognition.findViewById(R.id.recycler_recognition);
        // Both adapter count and child count are awaited, because rows are read with getChildAt
        // and must already be laid out.
        AppFlow.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Exactly one call reaches the classification path for the single picked image.
        assertEquals(1, flow.ocr.requests("rest/2.0/image-classify/v2/advanced_general"));
        View first = list.getChildAt(0);
        assertEquals("月季", ((TextView) first.findViewById(R.id.tv_item1)).getText().toString());
        assertEquals("植物", ((TextView) first.findViewById(R.id.tv_item2)).getText().toString());
        assertEquals("花盆", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item1)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item3).getVisibility());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_item3).getVisibility() != View.VISIBLE);

        list.getChildAt(1).performClick();
        // A row without a description starts nothing when tapped.
        assertNull(shadowOf(recognition).getNextStartedActivity());
        first.performClick();
        // The first row's tap opens the description screen, showing the text after the |.
        BaikeActivity baike = AppFlow.next(recognition);
        assertEquals("月季是蔷薇科蔷薇属植物", ((TextView) baike.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void cameraControlsAskForPermissionThenReachCamera() {
        MainActivity main = main();
        main.findViewById(R.id.qib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotographActivity camera = AppFlow.next(main);
        // Without camera permission the prompt view shows, and the gallery button only raises a
        // tip.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_permission).getVisibility());
        camera.findViewById(R.id.iv_gallery).performClick();
        assertTrue(RecognitionTest.tipShown("请先授权"));

        // Granting through the shadow application makes later permission checks pass; tapping the
        // prompt then hides it and shows the preview surface.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera.findViewById(R.id.tv_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, camera.findViewById(R.id.tv_permission).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.texture_view).getVisibility());
        camera.findViewById(R.id.ib_switch).performClick();
        camera.findViewById(R.id.ib_takepic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the capture after a camera switch ends in the error tip.
        assertTrue(RecognitionTest.tipShown("拍摄异常！"));

        // A second camera screen opened after the grant starts with the prompt hidden, and its
        // gallery button now starts a pick for a result.
        main.findViewById(R.id.qib1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotographActivity granted = AppFlow.next(main);
        assertEquals(View.GONE, granted.findViewById(R.id.tv_permission).getVisibility());
        granted.findViewById(R.id.iv_gallery).performClick();
        assertNotNull(shadowOf(granted).getNextStartedActivityForResult());
    }
}
