/*
 * Builds a guide page in code, with no layout file. A FrameLayout that fills its parent gets the
 * background whose id is under "bgRes" in the arguments. It holds one ImageView showing
 * "contentRes". With no arguments, both setters are skipped.
 */
package com.example.kingnew.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the first-run guide: the page's background ("bgRes") filling the page, with its
 * content picture ("contentRes") centred on it.
 */
public class GuideFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView content = new ImageView(inflater.getContext());
        // FIT_CENTER with adjustViewBounds lets the view's height follow the picture's aspect
        // ratio at full width. The WRAP_CONTENT height given below then keeps the whole picture
        // visible and centred vertically.
        content.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.setAdjustViewBounds(true);
        if (args != null) {
            page.setBackgroundResource(args.getInt("bgRes"));
            content.setImageResource(args.getInt("contentRes"));
        }
        page.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }
}
