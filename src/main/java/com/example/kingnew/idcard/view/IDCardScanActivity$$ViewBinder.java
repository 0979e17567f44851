/*
 * Connects an IDCardScanActivity to its inflated layout. bind looks up eleven views by resource id
 * in the given source, casts each to its field's type and stores it in the matching
 * package-visible field of the target. unbind clears those same fields. Each description string
 * names the target field, and the Butter Knife finder uses it when it reports a failed lookup or
 * cast. bind must run after the activity's content view is set, because every lookup searches
 * views that already exist.
 */
package com.example.kingnew.idcard.view;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class IDCardScanActivity$$ViewBinder<T extends IDCardScanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. findRequiredView fails instead of returning null when an id is absent
   * from the source, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.takePic, "field 'takepic'");
    target.takepic = finder.castView(view, R.id.takePic, "field 'takepic'");
    view = finder.findRequiredView(source, R.id.choosePic, "field 'choosePic'");
    target.choosePic = finder.castView(view, R.id.choosePic, "field 'choosePic'");
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.tryagain, "field 'tryagain'");
    target.tryagain = finder.castView(view, R.id.tryagain, "field 'tryagain'");
    view = finder.findRequiredView(source, R.id.relativeLayout_takephoto, "field 'relativeLayoutTakephoto'");
    target.relativeLayoutTakephoto = finder.castView(view, R.id.relativeLayout_takephoto, "field 'relativeLayoutTakephoto'");
    view = finder.findRequiredView(source, R.id.relativeLayout_choosephoto, "field 'relativeLayoutChoosephoto'");
    target.relativeLayoutChoosephoto = finder.castView(view, R.id.relativeLayout_choosephoto, "field 'relativeLayoutChoosephoto'");
    view = finder.findRequiredView(source, R.id.img_shanguangdeng, "field 'img_shanguangdeng'");
    target.img_shanguangdeng = finder.castView(view, R.id.img_shanguangdeng, "field 'img_shanguangdeng'");
    // The generic id R.id.view holds the CameraTopRectView whose frame rectangle the activity
    // reads to crop each photo.
    view = finder.findRequiredView(source, R.id.view, "field 'topRectView'");
    target.topRectView = finder.castView(view, R.id.view, "field 'topRectView'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity drops its references to the views and
   * leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.surfaceView = null;
    target.topView = null;
    target.takepic = null;
    target.choosePic = null;
    target.photoView = null;
    target.cancle = null;
    target.tryagain = null;
    target.relativeLayoutTakephoto = null;
    target.relativeLayoutChoosephoto = null;
    target.img_shanguangdeng = null;
    target.topRectView = null;
  }
}
