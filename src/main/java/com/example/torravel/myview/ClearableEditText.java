/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus, holds
 * text and is enabled. A tap that lifts inside the icon's strip empties the text. The view
 * registers itself as its own focus listener, touch listener and text watcher. It overrides the
 * public setters so that listeners supplied by callers are kept in fields and called after its own
 * handling. An optional OnClearListener is notified every time the text becomes empty.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.torravel.R;

@SuppressLint("AppCompatCustomView")
public class ClearableEditText extends EditText implements
        View.OnFocusChangeListener, View.OnTouchListener, TextWatcher {

    private OnClearListener clearListener;
    private Drawable clearIcon;
    private OnFocusChangeListener userFocusListener;
    private OnTouchListener userTouchListener;

    public ClearableEditText(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    /**
     * Uses a right drawable from XML if one is set, otherwise the default icon. Bounds must be set
     * explicitly because setCompoundDrawables draws with the bounds it is given.
     */
    private void init() {
        clearIcon = getCompoundDrawables()[2];
        //默认设置删除图标
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.shanchu);
        }
        // 设置删除图标宽高
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_micro));
        // 设置焦点改变的监听
        super.setOnFocusChangeListener(this);
        // 设置触摸监听
        super.setOnTouchListener(this);
        // 设置输入框里面的文字改变的监听
        addTextChangedListener(this);
    }

    // 设置删除图标显示与隐藏
    private void setClearIconVisible(boolean isVisible) {
        // The icon is also hidden while the view is disabled, even if it has focus and text.
        Drawable clearIcon = isVisible && isEnabled() ? this.clearIcon : null;
        // 设置删除图标区域可见
        Drawable[] drawables = getCompoundDrawables();
        // Passes the left, top and bottom drawables through unchanged so that only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], clearIcon, drawables[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     *
     * @see android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)
     */
    public void afterTextChanged(Editable s) {
        // The listener fires whenever the text ends up empty, whether the icon cleared it, the
        // user deleted every character, or the code called setText("").
        setClearIconVisible(isFocused() && !TextUtils.isEmpty(s));
        if (null != clearListener && s.toString().equals("")) {
            clearListener.onClear();
        }
    }

    /**
     * 对删除按钮赋予删除功能
     */
    public interface OnClearListener {
        void onClear();
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    public void onFocusChange(View view, boolean hasFocus) {
        // Updates the icon first, then forwards the event to any listener set through
        // setOnFocusChangeListener.
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(view, hasFocus);
        }

    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     *
     * @see android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Used both as the TextWatcher callback and as TextView's own hook, and only forwards to
        // TextView's implementation.
        super.onTextChanged(s, start, count, after);
    }

    /**
     * 因为我们不能确定TextView调用setCompoundDrawables为什么值并且这个方法本身不会回调去通知事件的变化，
     * 所以我们需要控制它。当手指抬起的位置在clean的图标的区域
     * 我们将此视为进行清除图标的点击事件.清除EditText的内容
     *
     * @see android.view.View.OnTouchListener#onTouch(View, MotionEvent)
     */
    public boolean onTouch(View v, MotionEvent event) {
        // The hit test runs only while the icon is shown. The zone is every x to the right of
        // width minus right padding minus icon width. For example, with width 400, padding 20 and
        // an icon 40 wide, any x above 340 hits.
        if (getCompoundDrawables()[2] != null) {
            boolean touchable = event.getX() > (getWidth()
                    - getPaddingRight() - clearIcon
                    .getIntrinsicWidth());

            if (touchable) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }

                // Every event in the zone is consumed, including DOWN, so that the matching UP
                // arrives here and the caller's touch listener never sees these events.
                return true;
            }
        }
        // Touches outside the zone, or any touch while the icon is hidden, go to the caller's
        // listener, or return false if there is none.
        return null != userTouchListener && userTouchListener.onTouch(v, event);
    }

    /**
     * 设置删除图标的监听
     *
     * @param listener
     */
    public void setClearInterface(OnClearListener listener) {
        this.clearListener = listener;
    }

    /**
     * 设置焦点改变的监听
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stores the caller's listener rather than registering it, so the view's own focus
        // handling stays attached.
        userFocusListener = l;
    }

    /**
     * 设置触摸事件的监听
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Stored the same way, and only reached for touches outside the clear icon.
        userTouchListener = l;
    }


    /**
     * 当输入框里面内容发生变化之前
     *
     * @see android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)
     */
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * After any text change the cursor moves to the end of the new text. Any exception from
     * setSelection is swallowed, including the one raised when text is null.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        try {
            setSelection(text.length());
        } catch (Exception ignored) {
        }
    }
}
