package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Spinner adapter whose drop-down marks one position: the row at selectedPosition gets dark text
 * and fake bold, every other row lighter gray text and normal weight. The position starts at 0 and
 * is set by the caller.
 */
public class SelectedBoldAdapter extends ArrayAdapter {
    private int selectedPosition;

    public SelectedBoldAdapter(@NonNull Context context, int resource, @NonNull Object[] objects) {
        super(context, resource, objects);
    }

    /**
     * Does not redraw; the new mark shows the next time drop-down rows are drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the drop-down view from the base adapter to be a TextView itself, not
        // a layout containing one.
        TextView tv = (TextView) view;
        if (selectedPosition == position) {
            tv.setTextColor(0xFF373741);
            tv.getPaint().setFakeBoldText(true);
        } else {
            // Both branches set colour and weight, so a reused row never keeps an earlier bold
            // mark.
            tv.setTextColor(0xFF6D6D6D);
            tv.getPaint().setFakeBoldText(false);
        }
        return view;
    }

    public SelectedBoldAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }
}
