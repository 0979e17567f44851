/*
 * A search bar that rests as a title and expands into an editable field with the soft keyboard.
 * onMeasure rebuilds show and hide animators that slide the child row left and back. expand plays
 * the show animator, and its end listener swaps the title for the edit field; collapse reverses
 * this, but only when the field is empty. The state field gates both transitions so each animation
 * starts once per change. The remaining methods forward text, hints and listeners to the inner
 * title and edit views.
 */
package com.example.torravel.myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

public class CustomSearchEditTextNew extends FrameLayout {

    /**
     * Duration in milliseconds for both slide animations.
     */
    private static final int ANIMATION_DURATION = 250;
    private ObjectAnimator hideAnimator;
    private String hint;
    private InputMethodManager inputMethodManager;

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;
    /**
     * expand only acts from STATE_COLLAPSED and collapse only from STATE_EXPANDED. The field is
     * public, so outside writes change which transition runs next.
     */
    public int state = STATE_COLLAPSED;
    @Bind(R.id.search_title_tv)
    TextView searchTitleTv;

    @Bind(R.id.search_bar_child)
    LinearLayout searchBarChild;
    @Bind(R.id.search_title_et)
    ClearableEditText searchTitleEt;
    @Bind(R.id.search_bar)
    RelativeLayout wholeLayout;
    private ObjectAnimator showAnimator;
    private Context context;

    public CustomSearchEditTextNew(Context context) {
        this(context, null);
    }

    public CustomSearchEditTextNew(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public CustomSearchEditTextNew(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        // The layout is inflated before ButterKnife.bind(this) because the bound fields come from
        // it.
        LayoutInflater.from(mContext).inflate(R.layout.common_search_layout, this, true);
        this.context = mContext;
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        wholeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                searchTitleEt.requestFocus();
                expand();
            }
        });
        // Returning true consumes every touch event, so the bar's own click handling does not run
        // and this listener expands on contact. It fires for each event of a gesture, but the
        // state check in expand starts the animation only once.
        wholeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchTitleEt.requestFocus();
                expand();
                return true;
            }
        });
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        searchTitleEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The integer difference is halved before conversion to float. For example, width 401 with
        // no padding and a child 200 wide gives 201 / 2 = 100; 10 dp is then subtracted, so the
        // row slides that much less.
        float translationX = (widthSize - getPaddingLeft() - getPaddingRight() - searchBarChild.getMeasuredWidth()) / 2;
        translationX = translationX - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // Animators are rebuilt on every measure pass so the distance follows the current width.
        // Before the first measure they are null, and expand and collapse then only show or hide
        // the keyboard.
        showAnimator = ObjectAnimator.ofFloat(searchBarChild, "translationX", 0.0F, -translationX);
        showAnimator.setDuration(ANIMATION_DURATION);
        hideAnimator = ObjectAnimator.ofFloat(searchBarChild, "translationX", -translationX, 0.0F);
        hideAnimator.setDuration(ANIMATION_DURATION);
        // The listener goes only on the freshly built show animator, so replaced animators do not
        // pile up listeners. The hide animator gets none.
        addShowAnimatorListener();
    }

    private void addShowAnimatorListener() {
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The title is hidden only after the slide ends, so it stays visible while the row
                // moves.
                searchTitleTv.setVisibility(View.INVISIBLE);
                searchTitleEt.setVisibility(VISIBLE);
                searchTitleEt.requestFocus();
                searchTitleEt.setFocusable(true);
                inputMethodManager.showSoftInput(searchTitleEt, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        searchTitleEt.setOnFocusChangeListener(l);
    }

    public void setText(String text) {
        // Both views are written so that the title and the edit field show the same text.
        searchTitleTv.setText(text);
        searchTitleEt.setText(text);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchTitleEt.setOnEditorActionListener(listener);
    }

    public void setTextHint(String hint) {
        this.hint = hint;
        searchTitleEt.setHint(hint);
        searchTitleTv.setHint(hint);
    }

    public void expand() {
        inputMethodManager.showSoftInput(searchTitleEt, InputMethodManager.SHOW_FORCED);
        // The keyboard request runs on every call; the animation and state change happen only when
        // the bar is collapsed and the animators exist.
        if (showAnimator != null && state == STATE_COLLAPSED) {
            showAnimator.start();
            state = STATE_EXPANDED;
        }
    }

    public void collapse() {

        // A non-empty field keeps the bar expanded. On collapse, the edit field is removed and the
        // title shown before the slide back starts. The keyboard is hidden in every case.
        if (hideAnimator != null && state == STATE_EXPANDED && TextUtils.isEmpty(searchTitleEt.getText())) {

            searchTitleEt.setVisibility(GONE);
            searchTitleTv.setVisibility(View.VISIBLE);
            hideAnimator.start();
            state = STATE_COLLAPSED;

        }
        inputMethodManager.hideSoftInputFromWindow(searchTitleEt.getWindowToken(), 0);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchTitleEt.getWindowToken(), 0);
    }

    public Editable getText() {
        return searchTitleEt.getText();
    }

    public void setTextTemporary(String text) {
        if (TextUtils.isEmpty(hint)) {
            // The first hint is saved once, taken from the title's text, or from its hint when the
            // text is empty, before the text is overwritten.
            hint = TextUtils.isEmpty(searchTitleTv.getText()) ? searchTitleTv.getHint().toString() : searchTitleTv.getText().toString();
        }
        searchTitleTv.setText(text);
        searchTitleEt.setText(text);
    }

    public void setOnClearListener(ClearableEditText.OnClearListener onClearListener) {
        searchTitleEt.setClearInterface(onClearListener);
    }
}
