/*
 * Binds ChaActivity's seven view fields from its layout: the back button, the search bar, three
 * tip texts, the image link and the bottom container. unbind sets the same seven fields back to
 * null.
 */
package com.example.torravel.other.cha;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaActivity$$ViewBinder<T extends ChaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.bar_search_agricultural, "field 'barSearchAgricultural'");
    target.barSearchAgricultural = finder.castView(view, R.id.bar_search_agricultural, "field 'barSearchAgricultural'");
    view = finder.findRequiredView(source, R.id.tip_search_registration, "field 'tipSearchRegistration'");
    target.tipSearchRegistration = finder.castView(view, R.id.tip_search_registration, "field 'tipSearchRegistration'");
    view = finder.findRequiredView(source, R.id.tip_search_manufacturer, "field 'tipSearchManufacturer'");
    target.tipSearchManufacturer = finder.castView(view, R.id.tip_search_manufacturer, "field 'tipSearchManufacturer'");
    view = finder.findRequiredView(source, R.id.tip_search_production, "field 'tipSearchProduction'");
    target.tipSearchProduction = finder.castView(view, R.id.tip_search_production, "field 'tipSearchProduction'");
    view = finder.findRequiredView(source, R.id.iv_go_farmerscheck, "field 'ivGoFarmerscheck'");
    target.ivGoFarmerscheck = finder.castView(view, R.id.iv_go_farmerscheck, "field 'ivGoFarmerscheck'");
    view = finder.findRequiredView(source, R.id.com_button, "field 'comButton'");
    target.comButton = finder.castView(view, R.id.com_button, "field 'comButton'");
  }

  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.barSearchAgricultural = null;
    target.tipSearchRegistration = null;
    target.tipSearchManufacturer = null;
    target.tipSearchProduction = null;
    target.ivGoFarmerscheck = null;
    target.comButton = null;
  }
}
