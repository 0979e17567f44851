/*
 * Backs a spinner whose drop-down rows act as shortcuts for filling an EditText. Tapping any row
 * after the first copies that row's string into the target field. Tapping row 0 instead empties
 * the field and gives it focus. Each tapped row is still reported to the drop-down list as an item
 * click.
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

public class EditableDropDownAdapter extends ArrayAdapter<String> {

    private String[] items;
    private EditText targetEditText;

    public EditableDropDownAdapter(@NonNull Context context, @NonNull String[] objects, EditText targetEditText) {
        super(context, android.R.layout.simple_spinner_item, objects);
        this.items = objects;
        this.targetEditText = targetEditText;
        setDropDownViewResource(R.layout.drop_down_item);
    }
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Each drop-down row is inflated anew with no parent, so its two line views start with the
        // visibility the layout gives them.
        View spinnerView = View.inflate(getContext(), R.layout.spinner_item_layout_ios_goodsitemadd,null);

        TextView spinnerLabel = spinnerView.findViewById(R.id.spinner_label);
        View LineView=spinnerView.findViewById(R.id.line_view);
        View lineView2=spinnerView.findViewById(R.id.line_view2);

        String item = items[position];
        spinnerLabel.setText(item);

           // Only the last row makes the bottom line visible and only the first row the top line;
           // with three items, index 2 shows line_view and index 0 shows line_view2.
           if(position== items.length-1){
               LineView.setVisibility(View.VISIBLE);
           }
        if (position == 0) {
            lineView2.setVisibility(View.VISIBLE);
        }

        spinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position != 0) {
                    targetEditText.setText(item);
                    // 把光标移到最后
                    targetEditText.setSelection(item.length());
                } else {
                    targetEditText.setText("");
                    targetEditText.requestFocus();
                }
                // The tap is passed on to the list so the spinner still closes the drop-down.
                ((AdapterView<?>) parent).performItemClick(view, position, getItemId(position));
            }
        });
        return spinnerView;
    }

}
