/*
 * Covers the recipes tab: MainActivity's pager item 2 holds TypeFragment, whose button list
 * switches an inner pager among a cuisine list, a video list and a home-style list. Lists come
 * from the bundled SQLite database that RecipeDb opens, copying it from assets to data.db when the
 * copy is absent, and rows open DbDetailActivity or VideoPlayer. The helpers at the bottom wait
 * for fragments and list rows to exist before touching them. page() sets main, which tests then
 * use to take the activity a tap started.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branonix.photo.bianji.activity.DbDetailActivity;
import com.branonix.photo.bianji.activity.TypesActivity;
import com.branonix.photo.bianji.activity.VideoPlayer;
import com.branonix.photo.bianji.entity.DataModel;
import com.branonix.photo.bianji.fragment.TypeChild01Fragment;
import com.branonix.photo.bianji.fragment.TypeChild02Fragment;
import com.branonix.photo.bianji.fragment.TypeChild03Fragment;
import com.branonix.photo.bianji.fragment.TypeFragment;
import com.branonix.photo.bianji.utils.RecipeDb;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {
    private final AppFlow flow = new AppFlow();
    private MainActivity main;

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void cuisineOpensItsRecipesNewestFirstThenCleanedDetail() {
        // Row 0 of the cuisine list is 鲁菜.
        RecyclerView cuisines = page(0, TypeChild01Fragment.class);
        tap(cuisines, 0); // 鲁菜
        TypesActivity types = AppFlow.next(main);
        assertEquals("鲁菜", title(types.findViewById(R.id.topBar)));
        RecyclerView rows = types.findViewById(R.id.rv);
        AppFlow.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Newest first: the three 鲁菜 rows in descending id order.
        assertEquals(List.of("葱烧海参", "九转大肠", "糖醋鲤鱼"), titles(rows));

        tap(rows, 0);
        DbDetailActivity detail = AppFlow.next(types);
        WebView web = detail.findViewById(R.id.webView);
        // The detail page loads its HTML asynchronously, so wait until loadDataWithBaseURL has
        // been called.
        AppFlow.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The cleaned HTML must size images to full width and drop inline styles and links.
        assertTrue(html, html.contains("width=\"100%\" height=\"auto\""));
        assertFalse(html, html.contains("style=") || html.contains("href="));
        assertEquals("葱烧海参", title(detail.findViewById(R.id.topBar)));
    }

    @Test
    public void videoPageOpensThePlayerWhichGoesFullScreenAndReleases() {
        RecyclerView videos = page(1, TypeChild02Fragment.class);
        assertEquals(6, videos.getAdapter().getItemCount());
        tap(videos, 1);
        // The player is built from the intent the list started, so its extras are the ones the tap
        // set.
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VideoPlayer player = controller.get();
        // Position 1 is the second video, hence 2.mp4.
        assertEquals("https://example.com/video/2.mp4", player.getIntent().getStringExtra("url"));
        ViewGroup nice = player.findViewById(R.id.video_player);
        // Child 0 of the player view is the VideoView whose state is checked.
        ShadowVideoView video = shadowOf((VideoView) nice.getChildAt(0));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("红烧肉软糯不腻的秘诀", title(player.findViewById(R.id.topbar)));
        assertNotNull(AppFlow.find(nice, "红烧肉软糯不腻的秘诀"));

        // Child 1 switches to full screen; the first back press only leaves full screen, the
        // second finishes.
        nice.getChildAt(1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Pausing and stopping the activity must stop playback.
        controller.pause().stop();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void homeStylePageShowsRows20To60AndOpensDetail() {
        RecyclerView rows = page(2, TypeChild03Fragment.class);
        AppFlow.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>();
        // Expected rows are the 40 at indexes 20 to 59 of the 家常菜 query, in its order.
        for (DataModel m : RecipeDb.queryRecipesByType("家常菜").subList(20, 60)) {
            expected.add(m.title);
        }
        assertEquals(expected, titles(rows));
        tap(rows, 0);
        DbDetailActivity detail = AppFlow.next(main);
        assertEquals(expected.get(0), title(detail.findViewById(R.id.topBar)));
    }

    @Test
    public void typeQueryMatchesSubstringNewestFirstOrNothing() throws Exception {
        // Baseline of open data.db handles; the queries below must not add to it.
        long open = openRecipeDatabases(); // the app's own start opens one
        List<String> expected = new ArrayList<>();
        SQLiteDatabase db = new RecipeDb().openOrCopyDatabase(RuntimeEnvironment.getApplication());
        // Builds the expected list straight from the caipu table: titles whose type contains 家常,
        // by id descending, so the query must match substrings and not whole types.
        try (Cursor c = db.rawQuery("select title, type from caipu order by id desc", null)) {
            while (c.moveToNext()) {
                if (c.getString(1).contains("家常")) {
                    expected.add(c.getString(0));
                }
            }
        }
        db.close();
        // The bundled data holds 62 such rows.
        assertEquals(62, expected.size());
        List<String> got = new ArrayList<>();
        for (DataModel m : RecipeDb.queryRecipesByType("家常")) {
            got.add(m.title);
        }
        assertEquals(expected, got);
        // An unknown type gives an empty list.
        assertTrue(RecipeDb.queryRecipesByType("火星菜").isEmpty());
        // Same count as before: each query closes the database it opened.
        assertEquals(open, openRecipeDatabases());
    }

    @Test
    public void firstRunCopiesDatabaseFromAssetsThenOpensTheCopy() throws Exception {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("data.db");
        // Deleting the copy makes openOrCopyDatabase copy from assets again.
        file.delete();
        SQLiteDatabase db = new RecipeDb().openOrCopyDatabase(RuntimeEnvironment.getApplication());
        assertTrue(file.isFile());
        db.execSQL("delete from caipu where type = '川菜'");
        db.close();
        // Rows deleted in the copy stay deleted, so later queries read the copy rather than the
        // asset.
        assertTrue(RecipeDb.queryRecipesByType("川菜").isEmpty());
        assertEquals(3, RecipeDb.queryRecipesByType("鲁菜").size());

        File folder = file.getParentFile(); // a file where the databases folder goes: the copy fails
        for (File f : folder.listFiles()) {
            f.delete();
        }
        // A plain file now sits at the folder's path, so the copy cannot be made and the query
        // returns an empty list.
        assertTrue(folder.delete() && folder.createNewFile());
        assertTrue(RecipeDb.queryRecipesByType("鲁菜").isEmpty());
        // Removes that file so the folder path is free again.
        folder.delete();
    }

    /** The SQLite databases at data.db that are still open. */
    private static long openRecipeDatabases() throws Exception {
        // getActiveDatabases is a hidden static method, reached by reflection.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        return ((List<?>) active.invoke(null)).stream().map(SQLiteDatabase.class::cast)
                .filter(db -> db.isOpen() && db.getPath().endsWith("data.db")).count();
    }

    /** Opens the recipes tab and the given page through its choice button; the page's list. */
    private RecyclerView page(int index, Class<? extends Fragment> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        TypeFragment tab = fragment(main.getSupportFragmentManager(), TypeFragment.class);
        // btnList is itself a list; the tap goes to the row at the page index.
        tap(tab.getView().findViewById(R.id.btnList), index);
        QMUIViewPager pager = tab.getView().findViewById(R.id.pager);
        // The inner pager must follow the button that was tapped.
        assertEquals(index, pager.getCurrentItem());
        return fragment(tab.getChildFragmentManager(), type).getView().findViewById(R.id.rv);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Waits until an instance of the type is attached and has a view, since pager pages appear
        // only after layout.
        AppFlow.idleUntil(() -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void tap(RecyclerView list, int position) {
        // Waits until the row is bound to a view holder before clicking it.
        AppFlow.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String title(QMUITopBarLayout topBar) {
        return topBar.getTitleView().getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads items from the adapter rather than from views, so rows off screen are
            // included.
            titles.add(((DataModel) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)).title);
        }
        return titles;
    }
}
