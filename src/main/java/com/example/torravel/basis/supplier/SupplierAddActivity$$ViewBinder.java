/*
 * Wires the supplier add screen: each required view is found by ID and stored in the target
 * activity's field, and seven of them also get a click listener that forwards to the activity's
 * single onClick(View). Because every handler shares that one onClick, the activity must tell
 * clicks apart by the view passed in, for example by its ID. The listeners are
 * DebouncingOnClickListener instances, which drop a click that arrives before the main thread's
 * next pass, so a quick double tap on save runs the handler once. bind needs the layout already
 * set, because a missing ID throws. unbind clears the fields but leaves the listeners on the
 * views.
 */
package com.example.torravel.basis.supplier;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * T may be SupplierAddActivity or a subclass; the fields and onClick must be reachable from this
 * package, since they are used directly.
 */
public class SupplierAddActivity$$ViewBinder<T extends com.example.torravel.basis.supplier.SupplierAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so a failed lookup reports that
    // this view was needed for both.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // target is final in bind so this anonymous listener can capture it; each click calls back
    // into the same activity instance that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ButterKnife's debounce flag is shared by all of its debouncing listeners, so a click
        // here also blocks a click on save or any other wired view that lands in the same frame.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.telphone_tv, "field 'telphoneTv'");
    target.telphoneTv = finder.castView(view, R.id.telphone_tv, "field 'telphoneTv'");
    // addBytongxunBtn and addBytongxun1Btn are bound as fields only; any click behaviour they have
    // has to come from code in the activity.
    view = finder.findRequiredView(source, R.id.add_bytongxun_btn, "field 'addBytongxunBtn'");
    target.addBytongxunBtn = finder.castView(view, R.id.add_bytongxun_btn, "field 'addBytongxunBtn'");
    view = finder.findRequiredView(source, R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'");
    target.addBytongxun1Btn = finder.castView(view, R.id.add_bytongxun1_btn, "field 'addBytongxun1Btn'");
    view = finder.findRequiredView(source, R.id.cityselect_tv, "field 'cityselectTv'");
    target.cityselectTv = finder.castView(view, R.id.cityselect_tv, "field 'cityselectTv'");
    view = finder.findRequiredView(source, R.id.selectplace_ll, "field 'selectplaceLl'");
    target.selectplaceLl = finder.castView(view, R.id.selectplace_ll, "field 'selectplaceLl'");
    view = finder.findRequiredView(source, R.id.district_tv, "field 'districtTv'");
    target.districtTv = finder.castView(view, R.id.district_tv, "field 'districtTv'");
    view = finder.findRequiredView(source, R.id.district_select_ll, "field 'districtSelectLl'");
    target.districtSelectLl = finder.castView(view, R.id.district_select_ll, "field 'districtSelectLl'");
    view = finder.findRequiredView(source, R.id.street1_tv, "field 'street1Tv'");
    target.street1Tv = finder.castView(view, R.id.street1_tv, "field 'street1Tv'");
    view = finder.findRequiredView(source, R.id.comments_tv, "field 'commentsTv'");
    target.commentsTv = finder.castView(view, R.id.comments_tv, "field 'commentsTv'");
    view = finder.findRequiredView(source, R.id.credit_code_et, "field 'creditCodeEt'");
    target.creditCodeEt = finder.castView(view, R.id.credit_code_et, "field 'creditCodeEt'");
    view = finder.findRequiredView(source, R.id.supplier_tg_btn, "field 'supplierTgBtn'");
    target.supplierTgBtn = finder.castView(view, R.id.supplier_tg_btn, "field 'supplierTgBtn'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    // save and save-and-add both reach the same onClick, so that method has to branch on which
    // view was clicked to decide whether to stay on the form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save_and_add_btn, "field 'saveAndAddBtn' and method 'onClick'");
    target.saveAndAddBtn = finder.castView(view, R.id.save_and_add_btn, "field 'saveAndAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.disable_tip_tv, "field 'disableTipTv'");
    target.disableTipTv = finder.castView(view, R.id.disable_tip_tv, "field 'disableTipTv'");
    view = finder.findRequiredView(source, R.id.enable_ll, "field 'enableLl'");
    target.enableLl = finder.castView(view, R.id.enable_ll, "field 'enableLl'");
    // deleteBtn gets no listener here, unlike save; whatever it does on click must be attached
    // elsewhere by the activity.
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.business_license_et, "field 'businessLicenseEt'");
    target.businessLicenseEt = finder.castView(view, R.id.business_license_et, "field 'businessLicenseEt'");
    // operate_type_view and product_type_view both forward to onClick, just as the buttons do, so
    // these selectors are handled by the same branching method.
    view = finder.findRequiredView(source, R.id.operate_type_view, "field 'operateTypeView' and method 'onClick'");
    target.operateTypeView = finder.castView(view, R.id.operate_type_view, "field 'operateTypeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.product_type_view, "field 'productTypeView' and method 'onClick'");
    target.productTypeView = finder.castView(view, R.id.product_type_view, "field 'productTypeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.business_license_text_tv, "field 'businessLicenseTextTv'");
    target.businessLicenseTextTv = finder.castView(view, R.id.business_license_text_tv, "field 'businessLicenseTextTv'");
    view = finder.findRequiredView(source, R.id.business_license_tv, "field 'businessLicenseTv'");
    target.businessLicenseTv = finder.castView(view, R.id.business_license_tv, "field 'businessLicenseTv'");
    view = finder.findRequiredView(source, R.id.choose_type_list, "field 'chooseTypeList'");
    target.chooseTypeList = finder.castView(view, R.id.choose_type_list, "field 'chooseTypeList'");
    // other_view is still required: a layout without it makes bind throw even though it is only
    // used as a click target.
    view = finder.findRequiredView(source, R.id.other_view, "field 'otherView' and method 'onClick'");
    // Stored without castView because the field takes a plain View, so there is no narrower type
    // to check.
    target.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last binding; if it throws, every field above is already set and the earlier listeners
    // are already attached.
    view = finder.findRequiredView(source, R.id.select_pop_ll, "field 'selectPopLl' and method 'onClick'");
    target.selectPopLl = finder.castView(view, R.id.select_pop_ll, "field 'selectPopLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only references are cleared; the listeners set in bind stay attached to the views and still
    // hold the captured target until the views themselves are discarded.
    target.backBtn = null;
    target.nameTv = null;
    target.contactName = null;
    target.telphoneTv = null;
    target.addBytongxunBtn = null;
    target.addBytongxun1Btn = null;
    target.cityselectTv = null;
    target.selectplaceLl = null;
    target.districtTv = null;
    target.districtSelectLl = null;
    target.street1Tv = null;
    target.commentsTv = null;
    target.creditCodeEt = null;
    target.supplierTgBtn = null;
    target.saveBtn = null;
    target.saveAndAddBtn = null;
    target.actionbarTitle = null;
    target.disableTipTv = null;
    target.enableLl = null;
    target.deleteBtn = null;
    target.businessLicenseEt = null;
    target.operateTypeView = null;
    target.productTypeView = null;
    target.businessLicenseTextTv = null;
    target.businessLicenseTv = null;
    target.chooseTypeList = null;
    target.otherView = null;
    target.selectPopLl = null;
  }
}
