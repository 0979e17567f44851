/*
 * Fills the five @Bind fields of SharePacketActivity from the views found through source and
 * clears them in unbind. findRequiredView fails on a missing id and castView on a view of the
 * wrong type, each naming the field in its message. bind and unbind list the same five fields.
 */
package com.example.kingnew.redpacket;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class SharePacketActivity$$ViewBinder<T extends SharePacketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWeixin'");
        target.shareWeixin = finder.castView(view, R.id.share_weixin, "field 'shareWeixin'");
        view = finder.findRequiredView(source, R.id.share_weixincircle, "field 'shareWeixincircle'");
        target.shareWeixincircle = finder.castView(view, R.id.share_weixincircle, "field 'shareWeixincircle'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.share_ll, "field 'shareLl'");
        target.shareLl = finder.castView(view, R.id.share_ll, "field 'shareLl'");
        view = finder.findRequiredView(source, R.id.share_all, "field 'shareAll'");
        target.shareAll = finder.castView(view, R.id.share_all, "field 'shareAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the activity's references to its views once unbound.
        target.shareWeixin = null;
        target.shareWeixincircle = null;
        target.cancelBtn = null;
        target.shareLl = null;
        target.shareAll = null;
    }
}
