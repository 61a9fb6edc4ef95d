/*
 * Lists string options with one of them chosen: the chosen row's title is marked selected and its
 * check mark is shown. The choice moves through selectPosition in the parent adapter.
 */
package com.branonix.photo.bianji.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class ChoiceAdapter extends SingleSelectAdapter<String, BaseViewHolder> {
    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        // The first option starts as chosen, so a list with no taps yet still has a check mark on
        // row 0.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        View title;
        boolean selected;
        if (selectedPosition == getItemPosition(item)) {
            title = helper.getView(R.id.title);
            selected = true;
        } else {
            title = helper.getView(R.id.title);
            selected = false;
        }
        // Setting both the selected state and the check mark from one flag keeps the two in step
        // when a recycled row is rebound.
        title.setSelected(selected);
        helper.setVisible(R.id.check, selected);
    }
}
