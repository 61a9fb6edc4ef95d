/*
 * Shows camera-type labels in a single-select list, each at half the screen width, with the row at
 * selectedPosition marked as selected. The choice itself is changed through selectPosition in the
 * parent adapter.
 */
package com.branonix.photo.bianji.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jzfd.rvrqwta.cubcnto.R;

public final class CameraTypeAdapter extends SingleSelectAdapter<String, BaseViewHolder> {

    public CameraTypeAdapter() {
        super(R.layout.item_camera_type);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView text = helper.getView(R.id.tv_item);
        text.setText(item);
        // The row's index is found by looking the item up in the data, so the first item starts as
        // selected because selectedPosition starts at 0.
        if (getItemPosition(item) == selectedPosition) {
            text.setSelected(true);
            // An empty label still counts as selected but gets no tick icon.
            if (item.length()==0){
                helper.setVisible(R.id.ivselect, false);
            }else{
                helper.setVisible(R.id.ivselect, true);
            }
        } else {
            text.setSelected(false);
            helper.setVisible(R.id.ivselect, false);
        }
        ViewGroup.LayoutParams params = text.getLayoutParams();
        // Each label takes half the screen width, for example 540 pixels on a 1080-pixel-wide
        // screen, so two rows fit across.
        params.width = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) / 2;
        text.setLayoutParams(params);
    }
}
