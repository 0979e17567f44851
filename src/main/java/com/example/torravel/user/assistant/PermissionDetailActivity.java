/*
 * A screen that inflates its layout, binds the instruction panel through ButterKnife and shows or
 * hides that panel based on a build-wide constant. Its back handler only closes the screen.
 */
package com.example.torravel.user.assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.model.Constants;

public class PermissionDetailActivity extends BaseActivity {


    @Bind(R.id.instruction_ll)
    LinearLayout instructionLl;

    public void btnback(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_detail);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout. Until this call, instructionLl is null.
        ButterKnife.bind(this);
        // When APP_IS_DIAN is true the panel is shown, and otherwise it is removed from layout
        // entirely with GONE.
        if (Constants.APP_IS_DIAN) {
            instructionLl.setVisibility(View.VISIBLE);
        }else {
            instructionLl.setVisibility(View.GONE);
        }
    }
}
