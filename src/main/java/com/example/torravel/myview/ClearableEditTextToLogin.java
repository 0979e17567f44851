/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text. Lifting a finger inside the icon's strip empties the field. The view registers
 * itself as its own focus listener, touch listener and text watcher. Caller listeners passed to
 * the overridden setters are kept in fields and invoked after its own logic. An optional
 * OnClearListener is notified whenever the text becomes empty.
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
public class ClearableEditTextToLogin extends EditText implements
    View.OnFocusChangeListener, View.OnTouchListener,TextWatcher {

  private OnClearListener clearListener;
  private Drawable clearIcon;
  private OnFocusChangeListener userFocusListener;
  private OnTouchListener userTouchListener;

  public ClearableEditTextToLogin(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public ClearableEditTextToLogin(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ClearableEditTextToLogin(Context context) {
    super(context);
    init();
  }

  private void init() {
    // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
    clearIcon = getCompoundDrawables()[2];
    if (clearIcon == null) {
      // setBounds is needed just below because setCompoundDrawables uses the drawable's bounds as
      // given.
      clearIcon = getResources().getDrawable(R.drawable.ic_delete_all);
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
    // Visibility depends only on the flag passed in, so the icon can show even when the view is
    // disabled.
    Drawable clearIcon = isVisible ? this.clearIcon : null;
    // 设置删除图标区域可见
    Drawable[] drawables = getCompoundDrawables();
    // Passes the left, top and bottom drawables through so that only the right slot changes.
    setCompoundDrawables(drawables[0], drawables[1], clearIcon, drawables[3]);
  }
  /**
   * 当输入框里面内容发生变化的时候回调的方法
   * @see android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)
   */
  public void afterTextChanged(Editable s) {
    // onClear runs on every transition to empty text, whether it comes from tapping the icon,
    // manual deletion or setText("").
    setClearIconVisible(isFocused() && !TextUtils.isEmpty(s));
    if (clearListener != null && s.toString().equals("")){
      clearListener.onClear();
    }
  }

  /**
   * 对删除按钮赋予删除功能
   */
  public interface OnClearListener{
    void onClear();
  }

  /**
   * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
   */
  public void onFocusChange(View view, boolean hasFocus) {
    // The icon state is recomputed from the current text before the caller's focus listener runs.
    setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));

    if (userFocusListener != null) {
      userFocusListener.onFocusChange(view, hasFocus);
    }

  }

  /**
   * 当输入框里面内容发生变化的时候回调的方法
   * @see android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)
   */
  public void onTextChanged(CharSequence s, int start, int count, int after) {
    // Serves as both the TextWatcher callback and TextView's hook, and just delegates to TextView.
    super.onTextChanged(s, start, count, after);
  }

  /**
   * 因为我们不能确定TextView调用setCompoundDrawables为什么值并且这个方法本身不会回调去通知事件的变化，
   * 所以我们需要控制它。当手指抬起的位置在clean的图标的区域
   * 我们将此视为进行清除图标的点击事件.清除EditText的内容
   * @see android.view.View.OnTouchListener#onTouch(View, MotionEvent)
   */
  public boolean onTouch(View v, MotionEvent event) {
    // Hit zone: x greater than width minus right padding minus icon width. For example, with width
    // 300, padding 10 and an icon 30 wide, x must exceed 260.
    if (getCompoundDrawables()[2] != null) {
      boolean touchable = event.getX() > (getWidth()
          - getPaddingRight() - clearIcon
          .getIntrinsicWidth());

      if (touchable) {
        if(event.getAction() == MotionEvent.ACTION_UP){
          this.setText("");
        }

        // Every action in the zone is consumed, so the caller's touch listener never sees DOWN or
        // MOVE events on the icon.
        return true;
      }
    }
    // Touches outside the zone, or any touch while the icon is hidden, go to the caller's listener
    // if one was set.
    if (userTouchListener != null) {
      return userTouchListener.onTouch(v, event);
    }
    return false;
  }

  /**
   * 设置删除图标的监听
   *
   * @param listener
   */
  public void setClearInterface(OnClearListener listener) {
    this.clearListener =listener;
  }

  /**
   * 设置焦点改变的监听
   */
  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener l) {
    // Kept in a field so that the view's own focus listener stays registered and forwards to this
    // one.
    userFocusListener = l;
  }

  /**
   * 设置触摸事件的监听
   */
  @Override
  public void setOnTouchListener(OnTouchListener l) {
    // Only receives touches that the clear-icon check did not consume.
    userTouchListener = l;
  }


  /**
   * 当输入框里面内容发生变化之前
   * @see android.text.TextWatcher#beforeTextChanged(CharSequence, int, int, int)
   */
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }
  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    // Moves the cursor to the end of the new text. getText() is used rather than the argument, so
    // the argument is never measured directly.
    setSelection(getText().length());
  }
}
