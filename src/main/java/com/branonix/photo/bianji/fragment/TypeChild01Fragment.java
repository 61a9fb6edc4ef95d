/*
 * Shows a three-column grid of fixed cuisine labels. Tapping one stores the label and calls
 * checkPermissions. openSelectedType, posted onto rv from postInit, then opens TypesActivity with
 * that label and clears it.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.branonix.photo.bianji.activity.TypesActivity;
import com.branonix.photo.bianji.base.BaseFragment;
import com.branonix.photo.bianji.adapter.ButtonAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

import com.branonix.photo.bianji.R;

public class TypeChild01Fragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private ButtonAdapter adapter;
    /**
     * Fifteen labels in three columns fill exactly five rows. Each label is passed to
     * TypesActivity.start exactly as written here.
     */
    private String[] types = new String[]{"鲁菜", "闽菜", "豫菜", "苏菜", "湘菜",
            "淮扬菜", "浙菜", "东北菜", "徽菜", "鄂菜", "川菜", "云南菜", "北京菜", "新疆菜", "粤菜"};
    private String selectedType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_child01;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Arrays.asList wraps the array without copying, so the list handed to the adapter is
        // fixed-size and backed by types.
        adapter = new ButtonAdapter(Arrays.asList(types));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> this.onItemClick(baseAdapter, view, position));
    }

    @Override
    protected void postInit() {
        rv.post(this::openSelectedType);
    }

    private void openSelectedType() {
        if (selectedType != null) {
            TypesActivity.start(context, selectedType);
        }
        // Cleared even when nothing was selected, so a later postInit cannot reopen an old choice.
        selectedType = null;
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedType = adapter.getItem(position);
        checkPermissions();
    }
}
