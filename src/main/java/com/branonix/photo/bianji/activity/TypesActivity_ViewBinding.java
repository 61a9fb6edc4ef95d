package com.branonix.photo.bianji.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;

public class TypesActivity_ViewBinding implements Unbinder {
    public TypesActivity_ViewBinding(TypesActivity target, View source) {
        // Each field is bound by its layout id. The ids here must match activity_types.
        target.rv = c_2.c(source,
                R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = c_2.c(source,
                R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
