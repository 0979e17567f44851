/*
 * Binds the seven view fields of the edit-store screen to views looked up by resource id in the
 * given source, and clears them again on unbind. For each field, bind first finds the required
 * view and then casts it to the field's declared type. The quoted text names the field in any
 * error the finder reports.
 */
package com.example.torravel.user.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class MyStoreEditActivity$$ViewBinder<T extends com.example.torravel.user.store.MyStoreEditActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The one local view is reused for every lookup. Each field is assigned right after its own
   * find-and-cast, so the fields are set one after another in this order.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.dianpuname, "field 'dianpuName'");
    target.dianpuName = finder.castView(view, R.id.dianpuname, "field 'dianpuName'");
    view = finder.findRequiredView(source, R.id.dianpunamell, "field 'dianpunamell'");
    target.dianpunamell = finder.castView(view, R.id.dianpunamell, "field 'dianpunamell'");
    view = finder.findRequiredView(source, R.id.dianpuplace, "field 'dianpuplace'");
    target.dianpuplace = finder.castView(view, R.id.dianpuplace, "field 'dianpuplace'");
    view = finder.findRequiredView(source, R.id.dianpuplacell, "field 'dianpuplacell'");
    target.dianpuplacell = finder.castView(view, R.id.dianpuplacell, "field 'dianpuplacell'");
    view = finder.findRequiredView(source, R.id.conactinfo_tv, "field 'conactinfoTv'");
    target.conactinfoTv = finder.castView(view, R.id.conactinfo_tv, "field 'conactinfoTv'");
    view = finder.findRequiredView(source, R.id.conactinfo_ll, "field 'conactinfoLl'");
    target.conactinfoLl = finder.castView(view, R.id.conactinfo_ll, "field 'conactinfoLl'");
  }

  /**
   * Setting every field to null drops the target's hold on its views. The target can then be torn
   * down without keeping the layout alive.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.dianpuName = null;
    target.dianpunamell = null;
    target.dianpuplace = null;
    target.dianpuplacell = null;
    target.conactinfoTv = null;
    target.conactinfoLl = null;
  }
}
