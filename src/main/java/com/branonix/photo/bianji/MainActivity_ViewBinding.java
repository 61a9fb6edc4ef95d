package com.branonix.photo.bianji;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import jzfd.rvrqwta.cubcnto.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.pager = c_2.c(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
        target.tabs = c_2.c(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
        target.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
