/*
 * Compound view that inflates a layout holding a TextView and a Spinner into this RelativeLayout
 * and exposes both. setDefalutText writes to the TextView. Callers configure the spinner through
 * getSpinner.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.kingnew.R;

public class SpinnerWithDefaultText extends RelativeLayout{
    private TextView textView;
    private Spinner spinner;

    public SpinnerWithDefaultText(Context context) {
        this(context, null);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setDefalutText(CharSequence text) {
        textView.setText(text);
    }

    public SpinnerWithDefaultText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerWithDefaultText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated views directly, so the two findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.spinner_with_default_text, this);
        textView = findViewById(R.id.tv_of_spinner);
        spinner = findViewById(R.id.spinner_with_text);
    }
}
