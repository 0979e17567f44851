/*
 * Connects the four view fields of ReportProtocolOfGuangDongActivity to views in its layout and
 * clears them again. bind looks up each id in source through the finder, casts the view and stores
 * it in the target's field. unbind sets the same four fields to null, so bind must run before the
 * activity uses them.
 */
package com.example.torravel.accountreport.guangdong;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportProtocolOfGuangDongActivity$$ViewBinder<T extends ReportProtocolOfGuangDongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string names the field in the error raised when the id is absent from
        // the layout or has the wrong view type.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree'");
        target.btnDisagree = finder.castView(view, R.id.btn_disagree, "field 'btnDisagree'");
        view = (View) finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
        target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    }

    @Override
    public void unbind(T target) {

        // Releases the views in the same order bind assigned them.
        target.backBtn = null;
        target.webView = null;
        target.btnDisagree = null;
        target.btnAgree = null;
    }
}
