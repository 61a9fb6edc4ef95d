/*
 * The main screen shows four fragments in a pager that cannot be swiped, driven by a bottom tab
 * segment, with a banner ad below them. init runs its steps in a fixed order: initTabs adds the
 * four tabs first, then initFragments attaches the pager adapter and links the tabs to the pager,
 * then initBanner shows the ad. The tab order and the fragment list order must match, because tab
 * i selects page i.
 */
package com.branonix.photo.bianji;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.branonix.photo.bianji.ad.AdManager;
import com.branonix.photo.bianji.ad.AppConfig;
import com.branonix.photo.bianji.base.BaseFragment;
import com.branonix.photo.bianji.fragment.ArticleFragment;
import com.branonix.photo.bianji.fragment.AskFragment;
import com.branonix.photo.bianji.fragment.SetFragment;
import com.branonix.photo.bianji.fragment.TypeFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class MainActivity extends com.branonix.photo.bianji.ad.AdActivity {
    
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    
    @BindView(R.id.pager)
    QMUIViewPager pager;
    
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    /**
     * The list is filled in initFragments. Its index order is the page order: article, ask, type,
     * set.
     */
    private java.util.ArrayList<BaseFragment> fragments;
    private HashMap<String, Fragment> mFragmentList = new HashMap<>();

    private void initFragments() {
        fragments = new java.util.ArrayList<>();
        fragments.add(new ArticleFragment());
        fragments.add(new AskFragment());
        fragments.add(new TypeFragment());
        fragments.add(new SetFragment());
        // The pager is not swipeable, so pages change only through tab selection.
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        pager.setSwipeable(false);
        // Called after initTabs, so the tabs built there already exist when the segment is linked
        // to the pager. The false argument keeps those hand-built tabs instead of adapter titles.
        tabs.setupWithViewPager(pager, false);
    }

    private void initTabs() {
        // A single builder is reused. Each build call takes the settings current at that moment,
        // so the drawables and text are replaced before every build. The text size stays 13sp for
        // both normal and selected states on all four tabs.
        QMUITabBuilder builder = this.tabs.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(Boolean.FALSE);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(Boolean.FALSE);
        builder.skinChangeWithTintColor(Boolean.FALSE);
        QMUITab tab1 = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("答题");
        builder.setDynamicChangeIconColor(Boolean.FALSE);
        builder.skinChangeWithTintColor(Boolean.FALSE);
        QMUITab tab2 = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("菜谱");
        builder.setDynamicChangeIconColor(Boolean.FALSE);
        builder.skinChangeWithTintColor(Boolean.FALSE);
        QMUITab tab3 = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(Boolean.FALSE);
        builder.skinChangeWithTintColor(Boolean.FALSE);
        QMUITab tab4 = builder.build(this);
        // The tabs are added in the same order as the fragments list: 首页 maps to page 0 and 我的
        // maps to page 3.
        this.tabs.addTab(tab1);
        this.tabs.addTab(tab2);
        this.tabs.addTab(tab3);
        this.tabs.addTab(tab4);
        this.tabs.notifyDataChanged();
    }

    private void initBanner() {
        // When ads are disabled the method returns before the AdManager and the banner are
        // touched.
        if (AppConfig.adDisabled) {
            return;
        }
        // Only in mode 2 is the shared AdManager given this activity and asked to load an ad.
        // showBanner runs for every mode once ads are enabled.
        if (AppConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadAd(false);
        }
        showBanner(this.bannerView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initBanner();
    }

    /**
     * Serves pages straight from the list it was given: the count is the list size and position n
     * returns element n.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            // This assigns the inner class's own fragments field, which shadows the activity's
            // field of the same name.
            fragments = fragmentList;
        }

        private List<BaseFragment> fragments;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
