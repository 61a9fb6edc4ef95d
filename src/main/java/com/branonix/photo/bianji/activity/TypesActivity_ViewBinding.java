/*
 * Binds the recipe list and top bar views into TypesActivity; both ids are required, so a layout
 * without either fails when binding.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;

public class TypesActivity_ViewBinding implements Unbinder {
    public TypesActivity_ViewBinding(TypesActivity target, View source) {
        target.rv = Utils.findRequiredViewAsType(source,
                R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source,
                R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Nothing is released on unbind; the fields stay set.
     */
    @Override
    public void unbind() {
    }
}
