/*
 * A reusable dialog fragment that shows a title, an optional first line, body text and up to two
 * buttons. Callers configure it through setters before it is shown, and it reports clicks to a
 * CommonDialogListener. onCreateView inflates the layout and caches the views, and onViewCreated
 * then applies the stored settings to them, so setters called after the view exists have no
 * visible effect. A click on either button routes through onClick to the listener's ok or cancel
 * callback, passing the stored requestCode and position, and then dismisses the dialog. If the
 * view is destroyed without a button click, onDestroyView sends a cancel callback instead.
 */
package com.example.torravel.util.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kingnew.BaseDialogFragment;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.number.StringUtils;

public class CommonDialog extends BaseDialogFragment {


    /**
     * dismissSafely passes this to DialogUtil as the fragment tag when dismiss() throws.
     */
    public final static String DIALOG_TAG = CommonDialog.class.getSimpleName();
    private LinearLayout layoutRoot;
    private LinearLayout buttonsLayout;
    /**
     * 右边的按钮
     */
    private Button rightButton;
    private Button leftButton;
    private TextView titleText;
    private TextView contentText;
    private View buttonLine;
    /**
     * These start empty so onClick can compare them with equals, and so onViewCreated keeps the
     * layout's own button labels when nothing is set.
     */
    private String leftText = "";
    private String rightText = "";
    private String title;

    private String firstContent;
    private CharSequence content;
    private SpannableString contentSpannable;

    /**
     * -1 means the content gravity was never set; onViewCreated leaves the layout's gravity in
     * that case.
     */
    private int gravity = -1;

    /**
     * Only setContent(CharSequence, int) sets this. It is returned unchanged to both listener
     * callbacks and stays 0 if that overload is not used.
     */
    private int position;

    /**
     * 跟布局是否可以被点击
     */
    private boolean rootClickable = false;
    private boolean rightVisible = true;
    private boolean leftVisible = true;
    /**
     * Passed to setCancelable in onViewCreated. With the default false, back press and outside
     * touch do not close the dialog.
     */
    private boolean dismissable = false;
    /**
     * Echoed to every listener callback so one listener can tell several dialogs apart. It stays 0
     * unless setListener(listener, requestCode) is used.
     */
    private int requestCode=0;
    private CommonDialogListener listener;

    private TextView firstContentText;

    private boolean buttonsVisible = true;


    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public int getRequestCode(){
        return requestCode;
    }

    /**
     * 隐藏左边的按钮
     */
    public void hideLeftButton() {
        leftVisible = false;
    }

    /**
     * 设置左边的按钮内容
     *
     * @param leftText 按钮文字
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * 设置右边的按钮内容
     *
     * @param rightText 按钮文字
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public void setContent(CharSequence content) {
        this.content = content;
    }

    /**
     * 设置是否可以点击dialog外部关闭,默认不能关闭
     *
     * @param dismissable true >>可以关闭,false>>不能关闭
     */
    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * 设置内容居中 或者其他
     *
     * @param gravity 可以直接设置
     * @see android.view.Gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 0 means no color was set, so a color int of exactly 0 can never be applied to the title.
     */
    private int titleColor;

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * 设置第一行内容
     *
     * @param firstContent 第一行内容
     */
    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only when rootClickable registered this listener. It dismisses without
            // setting clicked, so onDestroyView then reports a cancel.
            case R.id.common_dialog_layout:
                dismissSafely();
                break;
            case R.id.common_dialog_right:
                // 标记已点击，销毁时不再回调取消
                clicked = true;
                // The buttons swap roles only for this exact label pair. With setRightText("取消")
                // and setLeftText("确定"), a right click calls commonDialogBtnCancelListener; with
                // any other labels the right button reports ok.
                if(rightText.equals("取消")&&leftText.equals("确定")){
                    if (listener != null) {
                        listener.commonDialogBtnCancelListener(requestCode,position);
                    }
                }else{
                    if (listener != null) {
                        listener.commonDialogBtnOkListener(requestCode,position);
                    }
                }
                dismissSafely();
                break;
            case R.id.common_dialog_left:
                // 标记已点击，销毁时不再回调取消
                clicked = true;
                // This mirrors the right-button check, so in the swapped case the left button
                // reports ok.
                if(rightText.equals("取消")&&leftText.equals("确定")){
                    if (listener != null) {
                        listener.commonDialogBtnOkListener(requestCode,position);
                    }
                }else {
                    if (listener != null) {
                        listener.commonDialogBtnCancelListener(requestCode,position);
                    }
                }
                dismissSafely();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true and a non-null container, inflate returns the container, so the
        // lookups below search through it.
        View view = inflater.inflate(R.layout.fragment_common_dialog, container, true);
        layoutRoot = (LinearLayout) view.findViewById(R.id.common_dialog_layout);

        rightButton = (Button) view.findViewById(R.id.common_dialog_right);
        leftButton = (Button) view.findViewById(R.id.common_dialog_left);
        titleText = (TextView) view.findViewById(R.id.common_dialog_title);
        contentText = (TextView) view.findViewById(R.id.common_dialog_content);
        buttonLine = (View) view.findViewById(R.id.common_dialog_btnLine);
        buttonsLayout = (LinearLayout) view.findViewById(R.id.common_dialog_btnLayout);
        firstContentText = (TextView) view.findViewById(R.id.common_dialog_content_first);
        // Needed so that clickable spans in content or contentSpannable respond to taps.
        contentText.setMovementMethod(new LinkMovementMethod());
        return view;
    }

    /**
     * Either button sets this before dismissing, which stops onDestroyView from adding a second,
     * cancel callback.
     */
    private boolean clicked=false;
    @Override
    public void onDestroyView() {
        // This covers every teardown that did not come from a button, including the root click and
        // back press when cancelable.
        if (listener != null&&!clicked) {
            listener.commonDialogBtnCancelListener(requestCode,position);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(dismissable);

        // Hides the whole button row at once, but the per-button setup below still runs.
        if(buttonsVisible){
            buttonsLayout.setVisibility(View.VISIBLE);
        }else {
            buttonsLayout.setVisibility(View.GONE);
        }

        /**
         * 设置是否可以取消dialog 在屏幕外点击
         */
        if (rootClickable) {
            layoutRoot.setOnClickListener(this);
        }
        // The divider ends up visible only when both buttons are visible. Each block sets it, and
        // the right block runs last; with hideRightButton() both blocks set it to GONE.
        if (leftVisible) {
            // Only visible buttons get a click listener; hidden ones are set to GONE and get none.
            leftButton.setOnClickListener(this);
            if(!rightVisible){
                buttonLine.setVisibility(View.GONE);
            }else {
                buttonLine.setVisibility(View.VISIBLE);
            }
        } else {
            buttonLine.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }
        if (rightVisible) {
            if(!leftVisible){
                buttonLine.setVisibility(View.GONE);
            }else {
                buttonLine.setVisibility(View.VISIBLE);
            }
            rightButton.setOnClickListener(this);
        } else {
            buttonLine.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        // content from setContent wins, and contentSpannable is shown only when content is empty.
        if(!StringUtils.isEmpty((Object) content)){
            contentText.setText(content);
        }else if(!StringUtils.isEmpty((Object) contentSpannable)){
            contentText.setText(contentSpannable);
        }
        if(gravity!=-1){
            contentText.setGravity(gravity);
        }
        // Empty texts leave the layout's default button labels and title.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (titleColor != 0) {
            titleText.setTextColor(titleColor);
        }

        // The first-line view is made visible only here, so without firstContent it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(firstContent)) {
            firstContentText.setVisibility(View.VISIBLE);
            firstContentText.setText(firstContent);
        }
    }

    /**
     * dismiss() commits a fragment transaction and can throw IllegalStateException once state has
     * been saved. In that case removal is handed to DialogUtil through the activity's fragment
     * manager.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            DialogUtil.dismissDialog(getActivity().getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    public void hideRightButton() {
        rightVisible = false;
    }

    public void setSpannableContent(SpannableString spannableContent) {
        // Used only when content is empty; see onViewCreated.
        contentSpannable = spannableContent;
    }

    /**
     * 设置跟布局是否可以被点击
     */
    public void setRootClickable(boolean rootClickable){
        this.rootClickable = rootClickable;
    }

    public void setButtonsVisible(boolean buttonsVisible){
        this.buttonsVisible = buttonsVisible;
    }


    /**
     * Each shown dialog reports through ok or cancel, with the requestCode and position that were
     * set before it was shown.
     */
    public interface CommonDialogListener {
        void commonDialogBtnOkListener(int requestCode,int position);

        void commonDialogBtnCancelListener(int requestCode,int position);
    }

    public void setContent(CharSequence content,int position) {
        this.content = content;
        this.position = position;
    }

    public void setListener(CommonDialogListener listener,int requestCode){
        this.listener=listener;
        this.requestCode=requestCode;
    }

    /**
     * requestCode keeps its earlier value, 0 by default.
     */
    public void setListener(CommonDialogListener listener){
        this.listener = listener;
    }
}
