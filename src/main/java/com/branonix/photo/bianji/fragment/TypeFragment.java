/*
 * Hosts three child pages (cuisine grid, video grid and recipe list) in a pager that only a
 * three-button tab grid drives, with a feed ad in flFeed. Tab labels and pages share the same
 * order, so tab position n selects page n. postInit posts openImagePreview onto btnList; it shows
 * selectedImagePath in the preview viewer when that is set, then clears it.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.branonix.photo.bianji.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branonix.photo.bianji.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.branonix.photo.bianji.R;

public class TypeFragment extends BaseFragment {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Built in setupPages; its index order must stay aligned with tabs for onTabClick to land on
     * the right page.
     */
    private ArrayList<BaseFragment> pages;
    private ChoiceAdapter tabAdapter;
    private String[] tabs = new String[]{"菜系", "视频", "菜谱"};
    private String selectedImagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        setupPages();
        tabAdapter = new ChoiceAdapter(Arrays.asList(tabs));
        btnList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        btnList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((baseAdapter, view, position) -> onTabClick(baseAdapter, view, position));
    }

    @Override
    protected void postInit() {
        btnList.post(this::openImagePreview);
    }

    private void setupPages() {
        pages = new ArrayList<>();
        pages.add(new TypeChild01Fragment());
        pages.add(new TypeChild02Fragment());
        pages.add(new TypeChild03Fragment());
        // The child fragment manager nests the three pages inside this fragment rather than the
        // hosting activity.
        pager.setAdapter(new PagesAdapter(getChildFragmentManager(), pages));
        // Swiping is off, so onTabClick is the only shown path that changes the page.
        pager.setSwipeable(false);
    }

    private void openImagePreview() {
        if (selectedImagePath != null) {
            // ImagePreview is one shared instance configured setter by setter, so these settings
            // take effect on the start call that follows.
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(selectedImagePath);
            preview.setShowDownButton(true);
            preview.setEnableDragClose(true);
            preview.start();
        }
        selectedImagePath = null;
    }

    private void onTabClick(BaseQuickAdapter baseAdapter, View view, int position) {

        // Highlights the tapped tab, then jumps to the matching page without a scroll animation.
        tabAdapter.selectPosition(position);
        pager.setCurrentItem(position, false);
    }

    /**
     * Returns the prebuilt fragments in list order. Its pages field holds the list passed in and
     * shadows the outer field of the same name.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> pages;

        public PagesAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
