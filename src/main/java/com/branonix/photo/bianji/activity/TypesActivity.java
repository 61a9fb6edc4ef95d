/*
 * Lists the recipes of one type, passed as the "type" extra, which is also the title. Loading is
 * posted to the top bar's queue, so it runs after init returns; the query result is stored in
 * items and shown half a second later. Tapping a row opens DbDetailActivity with that row's data.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;
import com.branonix.photo.bianji.adapter.TypeAdapter;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.DataModel;
import com.branonix.photo.bianji.utils.RecipeDb;

import java.util.ArrayList;
import java.util.List;

public class TypesActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private TypeAdapter adapter;
    private String type;
    /**
     * Starts empty and is replaced by the query result in loadData.
     */
    private List<DataModel> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_types;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        type = getIntent().getStringExtra("type");
        topBar.setTitle(type);

        adapter = new TypeAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));

        postLoadData();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Uses this activity's TypeAdapter field, not the adapter passed into the listener.
        DataModel data = this.adapter.getItem(position);

        DbDetailActivity.start(context, data);
    }


    private void showData() {
        adapter.setList(items);
    }

    private void loadData() {

        // Both post and postDelayed queue work on the main thread, so this query runs there.
        items = RecipeDb.queryRecipesByType(type);
        // The list is filled 500 ms after the query returns.
        topBar.postDelayed(() -> showData(), 500);
    }

    private void postLoadData() {
        //延迟操作
        topBar.post(() -> loadData());
    }

    /**
     * type becomes both the query key and the title.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TypesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
