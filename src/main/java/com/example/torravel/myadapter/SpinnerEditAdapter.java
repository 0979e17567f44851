/*
 * Backs a spinner whose drop-down rows also write into a separate EditText. Picking an entry
 * copies its text into the field, while the last entry instead clears the field for free typing,
 * unless setInputLocked(true) has been called. getDropDownView builds every row itself and hands
 * the tap back to the spinner.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.R;

public class SpinnerEditAdapter extends ArrayAdapter<String> {

    private EditText editText;
    /**
     * This is the same array given to ArrayAdapter. Rows read it by position, so its length
     * decides which row counts as the last.
     */
    private String[] items;
    private boolean inputLocked = false;

    public SpinnerEditAdapter(@NonNull Context context, @NonNull String[] items, EditText editText) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.items = items;
        this.editText = editText;
        setDropDownViewResource(R.layout.drop_down_item);
    }

    @Override
    public View getDropDownView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored and a fresh row is inflated for each call, so the divider
        // visibility set below never carries over from another position.
        View view = View.inflate(getContext(), R.layout.spinner_item_layout_ios_goodsitemadd, null);

        TextView labelTv = view.findViewById(R.id.spinner_label);
        View lineView = view.findViewById(R.id.line_view);
        View lineView2 = view.findViewById(R.id.line_view2);
        final String item = items[position];
        labelTv.setText(item);

        // Extra dividers mark the list edges: line_view on the last row and line_view2 on the
        // first. A one-item array gets both.
        if (position == items.length - 1) {
            lineView.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            lineView2.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最后一项：清空输入框并获取焦点，其余项：把选中文字填入输入框
                if (position == items.length - 1 && !inputLocked) {
                    editText.setText("");
                    editText.requestFocus();
                } else {

                    editText.setText(item);
                    // Places the cursor after the copied text, for example at index 2 for "kg".
                    editText.setSelection(item.length());
                }
                // The tap is passed on to the list so the spinner still closes and selects
                // normally.
                ((AdapterView<?>) parent).performItemClick(v, position, getItemId(position));
            }
        });
        return view;
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

}
