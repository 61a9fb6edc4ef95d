/*
 * Shows a vertical list of recipes read from RecipeDb, loaded only after layout. initViews
 * attaches an empty adapter and scheduleLoad posts loadItems onto rv. loadItems queries, then
 * posts refreshItems half a second later to fill the adapter. A row tap stores the item and calls
 * checkPermissions, and openSelectedItem, posted from postInit, opens DbDetailActivity with it.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.branonix.photo.bianji.activity.DbDetailActivity;
import com.branonix.photo.bianji.base.BaseFragment;
import com.branonix.photo.bianji.adapter.TypeAdapter;
import com.branonix.photo.bianji.entity.DataModel;
import com.branonix.photo.bianji.utils.RecipeDb;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.branonix.photo.bianji.R;

public class TypeChild03Fragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private TypeAdapter adapter;
    /**
     * Starts empty and is replaced wholesale by loadItems. refreshItems then hands whatever list
     * is current to the adapter.
     */
    private List<DataModel> items = new ArrayList<>();
    private DataModel selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_child;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TypeAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        scheduleLoad();
    }

    @Override
    protected void postInit() {
        rv.post(this::openSelectedItem);
    }

    private void openSelectedItem() {
        if (selectedItem != null) {
            DbDetailActivity.start(context, selectedItem);
        }
        selectedItem = null;
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedItem = adapter.getItem(position);
        checkPermissions();
    }

    private void scheduleLoad() {
        rv.post(this::loadItems);
    }

    private void loadItems() {
        // Keeps entries 20 through 59 of the query result, 40 in all. The result must hold at
        // least 60 entries or subList throws IndexOutOfBoundsException. The kept list is a view
        // over the query's list, not a copy.
        items = RecipeDb.queryRecipesByType("家常菜").subList(20, 60);
        // Because of this 500 ms delay, the list stays empty for at least half a second after the
        // query runs.
        rv.postDelayed(this::refreshItems, 500);
    }

    private void refreshItems() {
        adapter.setList(items);
    }
}
