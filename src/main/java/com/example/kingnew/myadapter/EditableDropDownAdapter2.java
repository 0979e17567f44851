/*
 * Supplies a spinner's drop-down rows from a string array and ties them to an EditText: tapping a
 * row copies its text into the field and passes the tap on so the spinner still selects it. Each
 * drop-down row is inflated anew, and separator lines appear only on the first and last rows.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.kingnew.R;

/**
 * 可编辑下拉列表适配器
 */
public class EditableDropDownAdapter2 extends ArrayAdapter<String> {
    private String[] items;
    private EditText editText;

    public EditableDropDownAdapter2(@NonNull Context context, @NonNull String[] objects, EditText editText) {
        super(context, android.R.layout.simple_spinner_item, objects);
        // The array is kept so rows can be read by position inside getDropDownView.
        items = objects;
        this.editText = editText;
        setDropDownViewResource(R.layout.drop_down_item);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored on purpose: the separator lines are only ever made visible, never
        // hidden, so a reused view could keep a line on a middle row.
        convertView = View.inflate(getContext(), R.layout.spinner_item_layout_ios_goodsitemadd, null);
        final TextView tv = (TextView) convertView.findViewById(R.id.spinner_label);
        View line1 = convertView.findViewById(R.id.line_view);
        View line2 = convertView.findViewById(R.id.line_view2);
        final String item = items[position];
        tv.setText(item);
        // The last row shows line_view and the first shows line_view2; a one-item array shows both
        // on its single row.
        if (position == items.length - 1) {
            line1.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            line2.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the tapped text into the EditText and moves the cursor to its end; the tap
                // is passed on to the list so the spinner still selects and closes.
                editText.setText(item);
                editText.setSelection(item.length());
                ((AdapterView<?>) parent).performItemClick(v, position, getItemId(position));
            }
        });
        return convertView;
    }
}
