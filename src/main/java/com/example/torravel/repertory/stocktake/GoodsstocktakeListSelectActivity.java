/*
 * Lets the user set the stocktake list filter, a status toggle plus search text, and hands it back
 * to the screen that opened it. The incoming filter arrives as the "spinnerstatus" and "searchmes"
 * extras and is shown in the controls. Confirming returns it as a RESULT_OK result with "select"
 * set to 1. The search bar slides left and raises the keyboard on the first tap, and the clear
 * icon follows whether the box holds text. onCreate binds views before listeners, animators and
 * intent reading, because each of those uses the bound views.
 */
package com.example.torravel.repertory.stocktake;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DensityUtil;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.model.TBConstants;

import java.util.Calendar;

public class GoodsstocktakeListSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 0 means the toggle is on and 1 means it is off, matching the "spinnerstatus" extra read in
     * readFilterFromIntent and written by confirmListener.
     */
    private  int status=0;
    /**
     * Mirrors the search box text: the watcher and the clear listener keep it in sync, and
     * readFilterFromIntent first loads it from the launching intent.
     */
    private String searchText="";
    private Spinner statusSpinner;
    private ToggleButton statusToggle;
    private Button addButton,selectButton;
    private LinearLayout searchBarChild;
    private EditText searchEdit;
    private TextView filterText;
    private RelativeLayout searchBar;
    private ImageView deleteInputIcon;
    private InputMethodManager inputMethodManager;
    /**
     * Guards the expand listener so the slide-in and keyboard run only on the first tap of the
     * search bar or box.
     */
    private boolean searchBarExpanded = false;
    private ObjectAnimator slideInAnimator, slideOutAnimator;
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the EditText rather than the Editable argument; the clear icon is shown only
            // while the text is non-empty.
            searchText = searchEdit.getText().toString();
            if (!searchText.equals("")&&!searchText.isEmpty()) {
                deleteInputIcon.setVisibility(View.VISIBLE);
            }else {
                deleteInputIcon.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener clearSearchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing the box also fires the watcher; re-checking here leaves the icon hidden
            // because the text is now empty.
            searchEdit.setText("");
            searchText = searchEdit.getText().toString();
            if (!searchText.equals("")&&!searchText.isEmpty()) {
                deleteInputIcon.setVisibility(View.VISIBLE);
            }else {
                deleteInputIcon.setVisibility(View.GONE);
            }
        }
    };

    public void btnback(View view) {
        onBackPressed();
    }
    public void btnclear(View view) {
        // Resets only the spinner, to its first entry, and the toggle, to unchecked; the search
        // text is left as it is.
        statusSpinner.setSelection(0);
        statusToggle.setChecked(false);
    }

    private View.OnClickListener expandSearchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!searchBarExpanded) {
                slideInAnimator.start();
                searchBarExpanded = true;
                inputMethodManager.showSoftInput(searchEdit,InputMethodManager.SHOW_FORCED);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsstocktakelistselect);
        bindViews();
        setListeners();
        initinputMethodManager();
        initAnimators();
        // Runs last: setting the toggle and the search text needs those views bound, and setText
        // fires the watcher, which needs deleteInputIcon.
        readFilterFromIntent();
        Calendar.getInstance();
    }

    @Override
    public   void onBackPressed()
    {
        finish();
        // Every close path (back, add, confirm, outside touch) ends here, so none of them plays a
        // window exit animation.
        overridePendingTransition(0,0);
    }

    // Distance from the centred position of the view to a 10dp left margin
    private int getTranslationOffset(View view) {
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Measuring with UNSPECIFIED specs gives the view's natural width even though, during
        // onCreate, it has not yet been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemWidth = view.getMeasuredWidth();
        // Example: a 1080px window, a 600px item and 10dp at density 3 (30px) give (1080 - 600) /
        // 2 - 30 = 210px.
        return (windowWidth - itemWidth) / 2 - DensityUtil.dpToPx(this,10.0F);
    }

    private void readFilterFromIntent() {
        Intent intent=getIntent();
        // Without the extra, status defaults to 0, which checks the toggle.
        status=intent.getIntExtra("spinnerstatus",0);
        searchText=intent.getStringExtra("searchmes");
        if (status==0){
            statusToggle.setChecked(true);
        }else {
            statusToggle.setChecked(false);
        }
        if (!searchText.equals("")&&!searchText.isEmpty()){
            searchEdit.setText(searchText);
        }else {
            searchEdit.setText("");
        }
    }

    private void initAnimators() {
        // The offset is computed once, at creation; the slide-in moves the child from 0 to the
        // negative offset, that is leftwards.
        slideInAnimator = ObjectAnimator.ofFloat(searchBarChild, "translationX", 0, -getTranslationOffset(searchBarChild));
        slideInAnimator.setDuration(250);
        slideOutAnimator = ObjectAnimator.ofFloat(searchBarChild, "translationX", -getTranslationOffset(searchBarChild), 0);
        slideOutAnimator.setDuration(250);

    }
    private void initinputMethodManager() {
        inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    private void bindViews() {
        statusSpinner=(Spinner) findViewById(R.id.spinnerstatus);
        filterText=(TextView) findViewById(R.id.shaixuantext);
        statusToggle=(ToggleButton) findViewById(R.id.btn_toggle);
        addButton=(Button) findViewById(R.id.actionbar_add_frmloss);
        selectButton=(Button) findViewById(R.id.goodsoutselect);
        searchEdit=(EditText) findViewById(R.id.goositem_list_search);
        searchBar=(RelativeLayout) findViewById(R.id.search_bar_goodsitem);
        searchEdit=(EditText) findViewById(R.id.goositem_list_search);
        deleteInputIcon=(ImageView) findViewById(R.id.delete_input_goodsitem);
        searchBarChild = (LinearLayout) findViewById(R.id.search_bar_goodsitem_child);
    }

    private void setListeners() {
        addButton.setOnClickListener(this);
        selectButton.setOnClickListener(confirmListener);
        deleteInputIcon.setOnClickListener(clearSearchListener);
        searchBar.setOnClickListener(expandSearchListener);
        searchEdit.addTextChangedListener(searchTextWatcher);
        // The bar and the box share one listener, so tapping either one expands the search.
        searchEdit.setOnClickListener(expandSearchListener);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is routed through this listener; the select button uses
        // confirmListener.
        switch (v.getId()){
            case R.id.actionbar_add_frmloss:
                Intent intent=new Intent(this, GoodsitemSelectActivity.class);
                intent.putExtra("flag", TBConstants.TBMES_NUMBER_STOCK_ADD);
                startActivity(intent);
                // Finishing right after starting the picker replaces this screen with it; no
                // result is set here, so the caller receives RESULT_CANCELED.
                onBackPressed();
                break;
        }
    }

    private View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
                // Encodes the toggle back into the same 0/1 scheme that readFilterFromIntent decodes.
                if (statusToggle.isChecked()){
                    intent.putExtra("spinnerstatus", 0);
                }else {
                    intent.putExtra("spinnerstatus", 1);
                }
            // Reads the box directly; this matches searchText, since the watcher keeps the two
            // equal.
            intent.putExtra("searchmes",searchEdit.getText().toString());
            intent.putExtra("select",1);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches no view consumed, so tapping outside the
        // controls closes the screen without returning a result.
        onBackPressed();
        return true;
    }
}
