/*
 * Connects the views of a WebViewActivity's layout to its fields and clears them again: bind looks
 * up each of eight views by resource id in the source and casts it to its field's type, and unbind
 * nulls those same eight fields.
 */
package com.example.kingnew.user.videoweb;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.myview.X5WebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each id is found and cast before the next, and a
        // missing view stops binding with an error naming the quoted field.
        View view;
        view = finder.findRequiredView(source, R.id.id_btnback, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.id_btnback, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
        target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.web_view, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto'");
        target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
        view = finder.findRequiredView(source, R.id.select_photo, "field 'selectPhoto'");
        target.selectPhoto = finder.castView(view, R.id.select_photo, "field 'selectPhoto'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        // The selectPhotoPop field is filled from the phototitle id, so the view carrying that id
        // must match the field's declared type.
        view = finder.findRequiredView(source, R.id.phototitle, "field 'selectPhotoPop'");
        target.selectPhotoPop = finder.castView(view, R.id.phototitle, "field 'selectPhotoPop'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.actionbar_title, "field 'titleTv'");
    }

    @Override
    public void unbind(T target) {
        // After this runs the fields are null, so any use of them belongs between bind and unbind.
        target.btnBack = null;
        target.btnAction = null;
        target.mWebview = null;
        target.takePhoto = null;
        target.selectPhoto = null;
        target.cancelBtn = null;
        target.selectPhotoPop = null;
        target.titleTv = null;
    }
}
