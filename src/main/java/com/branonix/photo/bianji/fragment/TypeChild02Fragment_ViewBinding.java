/*
 * Binds TypeChild02Fragment's rv from the root view and fails with an error naming field 'rv' if
 * the id is missing. Taps come through VideoAdapter rather than bound click handlers.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branonix.photo.bianji.R;

public class TypeChild02Fragment_ViewBinding implements Unbinder {
  public TypeChild02Fragment_ViewBinding(final TypeChild02Fragment target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
