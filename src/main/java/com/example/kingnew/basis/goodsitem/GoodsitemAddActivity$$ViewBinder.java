/*
 * Wires seventy view fields of the activity to views found by resource id, and later sets the same
 * seventy fields back to null. bind runs once the layout is in place: for each field it looks the
 * id up in source, casts the view to that field's type and stores it on target, so these fields
 * hold views only after bind returns. unbind walks the same fields in the same order and drops
 * each reference. The only shared state is the fields on target, so both methods must name exactly
 * the same set.
 */
package com.example.kingnew.basis.goodsitem;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Binds every annotated view field of the activity to its layout view by resource id. The generic
 * bound lets one binder serve the activity and any subclass that inherits these fields. Each field
 * name and id pair must match the activity's declarations and its layout; renaming either side
 * without the other breaks binding at runtime, not at compile time.
 */
public class GoodsitemAddActivity$$ViewBinder<T extends com.example.kingnew.basis.goodsitem.GoodsitemAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so if any id is absent from the inflated layout,
   * findRequiredView throws and binding stops at that field, leaving later fields unassigned. The
   * string argument is only the description used in that failure message. source is whatever the
   * finder searches, typically the activity itself when it binds its own content view, so this
   * must run after the layout is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each value is consumed by the assignment right after
    // it, so the order of pairs carries no meaning beyond that.
    View view;
    // castView casts to the declared field type and reports the id and description if the view is
    // of another class, so changing a widget type in the layout needs the matching field type
    // changed too.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    // The id and the field are spelled differently, as id_btnback feeding idBtnback, and nothing
    // derives one from the other. The pairing lives only in this lookup, this assignment and the
    // matching null in unbind. Renaming the layout id changes the constant in both calls; renaming
    // the field changes the assignment target, both description strings and the unbind line.
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    // A null target is not detected before work starts. Java evaluates the first lookup and cast
    // before it checks the field store above, so the first pair's lookup and cast still run and
    // then the store throws a NullPointerException. No field is set, and no pair in bind checks
    // target for null.
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.goodsname, "field 'goodsname'");
    // castView is generic and takes its result type from the field on the left, so the cast is
    // checked against whatever goodsname is declared as in the activity. Widening that declaration
    // to View would let any widget with this id pass, while a narrower declaration makes the
    // widget class in the layout matter.
    target.goodsname = finder.castView(view, R.id.goodsname, "field 'goodsname'");
    view = finder.findRequiredView(source, R.id.add_public_goods, "field 'addPublicGoods'");
    // Every id comes from the R class imported from com.example.torravel, not from this binder's
    // package, so the layouts holding these ids must belong to the resources behind that class. An
    // id defined only elsewhere does not resolve here.
    target.addPublicGoods = finder.castView(view, R.id.add_public_goods, "field 'addPublicGoods'");
    view = finder.findRequiredView(source, R.id.category_id_tv, "field 'categoryIdTv'");
    target.categoryIdTv = finder.castView(view, R.id.category_id_tv, "field 'categoryIdTv'");
    view = finder.findRequiredView(source, R.id.categoryidimg, "field 'categoryidimg'");
    target.categoryidimg = finder.castView(view, R.id.categoryidimg, "field 'categoryidimg'");
    view = finder.findRequiredView(source, R.id.categoryidll, "field 'categoryidll'");
    target.categoryidll = finder.castView(view, R.id.categoryidll, "field 'categoryidll'");
    view = finder.findRequiredView(source, R.id.packingQuantity, "field 'packingQuantity'");
    // As a worked case, packingQuantity is the eighth of seventy pairs. If this lookup threw,
    // fields one to seven would already hold views, this field and the 62 after it would keep
    // their earlier values, and a later unbind would still null all seventy.
    target.packingQuantity = finder.castView(view, R.id.packingQuantity, "field 'packingQuantity'");
    view = finder.findRequiredView(source, R.id.accessoryUnit, "field 'accessoryUnit'");
    target.accessoryUnit = finder.castView(view, R.id.accessoryUnit, "field 'accessoryUnit'");
    view = finder.findRequiredView(source, R.id.accessoryUnitText, "field 'accessoryUnitText'");
    target.accessoryUnitText = finder.castView(view, R.id.accessoryUnitText, "field 'accessoryUnitText'");
    view = finder.findRequiredView(source, R.id.primaryUnit, "field 'primaryUnit'");
    target.primaryUnit = finder.castView(view, R.id.primaryUnit, "field 'primaryUnit'");
    view = finder.findRequiredView(source, R.id.primaryUnitText, "field 'primaryUnitText'");
    target.primaryUnitText = finder.castView(view, R.id.primaryUnitText, "field 'primaryUnitText'");
    view = finder.findRequiredView(source, R.id.salesprimaryUnit, "field 'salesprimaryUnit'");
    target.salesprimaryUnit = finder.castView(view, R.id.salesprimaryUnit, "field 'salesprimaryUnit'");
    view = finder.findRequiredView(source, R.id.salesGuidancePrice, "field 'salesGuidancePrice'");
    target.salesGuidancePrice = finder.castView(view, R.id.salesGuidancePrice, "field 'salesGuidancePrice'");
    view = finder.findRequiredView(source, R.id.manufacturer_et, "field 'manufacturerEt'");
    target.manufacturerEt = finder.castView(view, R.id.manufacturer_et, "field 'manufacturerEt'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.oneImage, "field 'oneImage'");
    // The three numbered image fields are looked up separately and each is required. A layout that
    // shows fewer image slots must still contain all three ids, for example as hidden views, or
    // binding fails at the first one that is missing and the rest stay unset.
    target.oneImage = finder.castView(view, R.id.oneImage, "field 'oneImage'");
    view = finder.findRequiredView(source, R.id.twoImage, "field 'twoImage'");
    target.twoImage = finder.castView(view, R.id.twoImage, "field 'twoImage'");
    view = finder.findRequiredView(source, R.id.threeImage, "field 'threeImage'");
    target.threeImage = finder.castView(view, R.id.threeImage, "field 'threeImage'");
    view = finder.findRequiredView(source, R.id.imageview_collector, "field 'imageViewCollector'");
    target.imageViewCollector = finder.castView(view, R.id.imageview_collector, "field 'imageViewCollector'");
    view = finder.findRequiredView(source, R.id.goods_tg_btn, "field 'goodsTgBtn'");
    target.goodsTgBtn = finder.castView(view, R.id.goods_tg_btn, "field 'goodsTgBtn'");
    view = finder.findRequiredView(source, R.id.goodsitemsave, "field 'goodsitemsave'");
    target.goodsitemsave = finder.castView(view, R.id.goodsitemsave, "field 'goodsitemsave'");
    view = finder.findRequiredView(source, R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'");
    target.goodsitemsaveandadd = finder.castView(view, R.id.goodsitemsaveandadd, "field 'goodsitemsaveandadd'");
    view = finder.findRequiredView(source, R.id.btn_add_publicgoods, "field 'btnAddPublicgoods'");
    target.btnAddPublicgoods = finder.castView(view, R.id.btn_add_publicgoods, "field 'btnAddPublicgoods'");
    // The description string carries the field name exactly as declared, including its underscore,
    // so a failure message names the real field.
    view = finder.findRequiredView(source, R.id.yindao_id, "field 'yindao_id'");
    target.yindao_id = finder.castView(view, R.id.yindao_id, "field 'yindao_id'");
    view = finder.findRequiredView(source, R.id.button_yindao, "field 'buttonYindao'");
    target.buttonYindao = finder.castView(view, R.id.button_yindao, "field 'buttonYindao'");
    view = finder.findRequiredView(source, R.id.disable_tip_tv, "field 'disableTipTv'");
    target.disableTipTv = finder.castView(view, R.id.disable_tip_tv, "field 'disableTipTv'");
    view = finder.findRequiredView(source, R.id.enable_ll, "field 'enableLl'");
    target.enableLl = finder.castView(view, R.id.enable_ll, "field 'enableLl'");
    view = finder.findRequiredView(source, R.id.barcode_name_et, "field 'barcodeNameEt'");
    target.barcodeNameEt = finder.castView(view, R.id.barcode_name_et, "field 'barcodeNameEt'");
    view = finder.findRequiredView(source, R.id.barcode_iv, "field 'barcodeIv'");
    target.barcodeIv = finder.castView(view, R.id.barcode_iv, "field 'barcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_et, "field 'qrcodeEt'");
    target.qrcodeEt = finder.castView(view, R.id.qrcode_et, "field 'qrcodeEt'");
    view = finder.findRequiredView(source, R.id.qrcode_ll, "field 'qrcodeLl'");
    target.qrcodeLl = finder.castView(view, R.id.qrcode_ll, "field 'qrcodeLl'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'registerCodeEt'");
    target.registerCodeEt = finder.castView(view, R.id.register_code_et, "field 'registerCodeEt'");
    view = finder.findRequiredView(source, R.id.jiju_primary_unit_et, "field 'jijuPrimaryUnitEt'");
    target.jijuPrimaryUnitEt = finder.castView(view, R.id.jiju_primary_unit_et, "field 'jijuPrimaryUnitEt'");
    view = finder.findRequiredView(source, R.id.jiju_primary_unit_ll, "field 'jijuPrimaryUnitLl'");
    target.jijuPrimaryUnitLl = finder.castView(view, R.id.jiju_primary_unit_ll, "field 'jijuPrimaryUnitLl'");
    view = finder.findRequiredView(source, R.id.packing_quantity_space, "field 'packingQuantitySpace'");
    target.packingQuantitySpace = finder.castView(view, R.id.packing_quantity_space, "field 'packingQuantitySpace'");
    view = finder.findRequiredView(source, R.id.packing_quantity_switch_rl, "field 'packingQuantitySwitchRl'");
    target.packingQuantitySwitchRl = finder.castView(view, R.id.packing_quantity_switch_rl, "field 'packingQuantitySwitchRl'");
    view = finder.findRequiredView(source, R.id.packing_quantity_primary_ll, "field 'packingQuantityPrimaryLl'");
    target.packingQuantityPrimaryLl = finder.castView(view, R.id.packing_quantity_primary_ll, "field 'packingQuantityPrimaryLl'");
    view = finder.findRequiredView(source, R.id.bulk_quantity_ll, "field 'bulkQuantityLl'");
    target.bulkQuantityLl = finder.castView(view, R.id.bulk_quantity_ll, "field 'bulkQuantityLl'");
    view = finder.findRequiredView(source, R.id.rg_unit, "field 'rgUnit'");
    target.rgUnit = finder.castView(view, R.id.rg_unit, "field 'rgUnit'");
    view = finder.findRequiredView(source, R.id.bulk_sale_unit_ll, "field 'bulkSaleUnitLl'");
    target.bulkSaleUnitLl = finder.castView(view, R.id.bulk_sale_unit_ll, "field 'bulkSaleUnitLl'");
    view = finder.findRequiredView(source, R.id.primaryUnitText_2, "field 'primaryUnitText2'");
    // Here the id keeps an underscore before its digit while the field drops it, and primaryUnit2
    // further down keeps the digit with no underscore. Copy each id exactly as the layout writes
    // it rather than rebuilding it from the field name.
    target.primaryUnitText2 = finder.castView(view, R.id.primaryUnitText_2, "field 'primaryUnitText2'");
    view = finder.findRequiredView(source, R.id.bulk_unit_spinner, "field 'bulkUnitSpinner'");
    target.bulkUnitSpinner = finder.castView(view, R.id.bulk_unit_spinner, "field 'bulkUnitSpinner'");
    view = finder.findRequiredView(source, R.id.bulk_unit_et, "field 'bulkUnitEt'");
    target.bulkUnitEt = finder.castView(view, R.id.bulk_unit_et, "field 'bulkUnitEt'");
    view = finder.findRequiredView(source, R.id.bulk_sale_unit_tv, "field 'bulkSaleUnitTv'");
    target.bulkSaleUnitTv = finder.castView(view, R.id.bulk_sale_unit_tv, "field 'bulkSaleUnitTv'");
    view = finder.findRequiredView(source, R.id.bulk_sale_unit_hint_tv, "field 'bulkSaleUnitHintTv'");
    target.bulkSaleUnitHintTv = finder.castView(view, R.id.bulk_sale_unit_hint_tv, "field 'bulkSaleUnitHintTv'");
    view = finder.findRequiredView(source, R.id.bulk_quantity_et, "field 'bulkQuantityEt'");
    target.bulkQuantityEt = finder.castView(view, R.id.bulk_quantity_et, "field 'bulkQuantityEt'");
    view = finder.findRequiredView(source, R.id.bulk_sale_price_et, "field 'bulkSalePriceEt'");
    target.bulkSalePriceEt = finder.castView(view, R.id.bulk_sale_price_et, "field 'bulkSalePriceEt'");
    view = finder.findRequiredView(source, R.id.primaryUnit2, "field 'primaryUnit2'");
    target.primaryUnit2 = finder.castView(view, R.id.primaryUnit2, "field 'primaryUnit2'");
    view = finder.findRequiredView(source, R.id.primary_unit_rb, "field 'primaryUnitRb'");
    target.primaryUnitRb = finder.castView(view, R.id.primary_unit_rb, "field 'primaryUnitRb'");
    view = finder.findRequiredView(source, R.id.bulk_unit_rb, "field 'bulkUnitRb'");
    target.bulkUnitRb = finder.castView(view, R.id.bulk_unit_rb, "field 'bulkUnitRb'");
    view = finder.findRequiredView(source, R.id.goods_name_hint_tv, "field 'goodsNameHintTv'");
    target.goodsNameHintTv = finder.castView(view, R.id.goods_name_hint_tv, "field 'goodsNameHintTv'");
    view = finder.findRequiredView(source, R.id.stock_warning_et, "field 'stockWarningEt'");
    target.stockWarningEt = finder.castView(view, R.id.stock_warning_et, "field 'stockWarningEt'");
    view = finder.findRequiredView(source, R.id.stock_warning_unit_tv, "field 'stockWarningUnitTv'");
    target.stockWarningUnitTv = finder.castView(view, R.id.stock_warning_unit_tv, "field 'stockWarningUnitTv'");
    view = finder.findRequiredView(source, R.id.show_sub_content_btn, "field 'showSubContentBtn'");
    target.showSubContentBtn = finder.castView(view, R.id.show_sub_content_btn, "field 'showSubContentBtn'");
    view = finder.findRequiredView(source, R.id.sub_content_top_space, "field 'subContentTopSpace'");
    target.subContentTopSpace = finder.castView(view, R.id.sub_content_top_space, "field 'subContentTopSpace'");
    view = finder.findRequiredView(source, R.id.description_ll, "field 'descriptionLl'");
    target.descriptionLl = finder.castView(view, R.id.description_ll, "field 'descriptionLl'");
    view = finder.findRequiredView(source, R.id.sub_content_bottom_space, "field 'subContentBottomSpace'");
    target.subContentBottomSpace = finder.castView(view, R.id.sub_content_bottom_space, "field 'subContentBottomSpace'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.accessory_unit_iv, "field 'accessoryUnitIv'");
    target.accessoryUnitIv = finder.castView(view, R.id.accessory_unit_iv, "field 'accessoryUnitIv'");
    view = finder.findRequiredView(source, R.id.primary_unit_iv, "field 'primaryUnitIv'");
    target.primaryUnitIv = finder.castView(view, R.id.primary_unit_iv, "field 'primaryUnitIv'");
    view = finder.findRequiredView(source, R.id.primary_unit_iv2, "field 'primaryUnitIv2'");
    target.primaryUnitIv2 = finder.castView(view, R.id.primary_unit_iv2, "field 'primaryUnitIv2'");
    // This field is assigned the raw View with no castView, so its declared type is plain View and
    // any view class in the layout satisfies it; it still must exist because the lookup is
    // required.
    view = finder.findRequiredView(source, R.id.primary_unit_rb_click_handler, "field 'primaryUnitRbClickHandler'");
    // Because the raw View is stored directly, declaring this field as any narrower type would
    // stop this line compiling. The cast fields instead fail only at bind time.
    target.primaryUnitRbClickHandler = view;
    view = finder.findRequiredView(source, R.id.packing_quantity_ic, "field 'packingQuantityIc'");
    target.packingQuantityIc = finder.castView(view, R.id.packing_quantity_ic, "field 'packingQuantityIc'");
    view = finder.findRequiredView(source, R.id.sales_guidance_price_ic, "field 'salesGuidancePriceIc'");
    target.salesGuidancePriceIc = finder.castView(view, R.id.sales_guidance_price_ic, "field 'salesGuidancePriceIc'");
    view = finder.findRequiredView(source, R.id.licence_et, "field 'licenceEt'");
    target.licenceEt = finder.castView(view, R.id.licence_et, "field 'licenceEt'");
    view = finder.findRequiredView(source, R.id.licence_ll, "field 'licenceLl'");
    target.licenceLl = finder.castView(view, R.id.licence_ll, "field 'licenceLl'");
    view = finder.findRequiredView(source, R.id.bulk_unit_iv, "field 'bulkUnitIv'");
    target.bulkUnitIv = finder.castView(view, R.id.bulk_unit_iv, "field 'bulkUnitIv'");
    view = finder.findRequiredView(source, R.id.brand_et, "field 'brandEt'");
    // This is the seventieth and last pair. Once it is stored with no exception, every field named
    // in this method holds a view found in source.
    target.brandEt = finder.castView(view, R.id.brand_et, "field 'brandEt'");
  }

  /**
   * Clears every field bound above so the activity stops holding view references after unbinding.
   * The list must stay in step with bind: a field added there but not here keeps its view alive
   * past unbind. Nothing else is reset, so reading any of these fields after unbind yields null.
   */
  @Override public void unbind(T target) {
    // unbind does no lookups and reads no views, so it behaves the same whether bind finished,
    // stopped partway or never ran. Calling it twice just writes null again. A null target throws
    // a NullPointerException at this first store.
    target.idBtnback = null;
    target.actionbarTitle = null;
    // The nulls follow the bind order one for one, seventy in each method. Comparing the two lists
    // line by line is enough to confirm that each bound field is also released.
    target.goodsname = null;
    target.addPublicGoods = null;
    target.categoryIdTv = null;
    target.categoryidimg = null;
    target.categoryidll = null;
    target.packingQuantity = null;
    target.accessoryUnit = null;
    target.accessoryUnitText = null;
    target.primaryUnit = null;
    target.primaryUnitText = null;
    target.salesprimaryUnit = null;
    target.salesGuidancePrice = null;
    target.manufacturerEt = null;
    target.description = null;
    target.oneImage = null;
    target.twoImage = null;
    target.threeImage = null;
    target.imageViewCollector = null;
    target.goodsTgBtn = null;
    target.goodsitemsave = null;
    target.goodsitemsaveandadd = null;
    target.btnAddPublicgoods = null;
    target.yindao_id = null;
    target.buttonYindao = null;
    target.disableTipTv = null;
    target.enableLl = null;
    // Only fields on target are written; no method is called on any view. Listeners, text or
    // visibility already set on these views stay as they are, and only the activity's references
    // to them go away.
    target.barcodeNameEt = null;
    target.barcodeIv = null;
    target.qrcodeEt = null;
    target.qrcodeLl = null;
    target.deleteBtn = null;
    target.registerCodeEt = null;
    target.jijuPrimaryUnitEt = null;
    target.jijuPrimaryUnitLl = null;
    target.packingQuantitySpace = null;
    target.packingQuantitySwitchRl = null;
    target.packingQuantityPrimaryLl = null;
    target.bulkQuantityLl = null;
    target.rgUnit = null;
    target.bulkSaleUnitLl = null;
    target.primaryUnitText2 = null;
    target.bulkUnitSpinner = null;
    target.bulkUnitEt = null;
    target.bulkSaleUnitTv = null;
    target.bulkSaleUnitHintTv = null;
    target.bulkQuantityEt = null;
    target.bulkSalePriceEt = null;
    target.primaryUnit2 = null;
    target.primaryUnitRb = null;
    target.bulkUnitRb = null;
    target.goodsNameHintTv = null;
    target.stockWarningEt = null;
    target.stockWarningUnitTv = null;
    target.showSubContentBtn = null;
    target.subContentTopSpace = null;
    target.descriptionLl = null;
    target.subContentBottomSpace = null;
    target.scrollView = null;
    target.accessoryUnitIv = null;
    target.primaryUnitIv = null;
    target.primaryUnitIv2 = null;
    // Nulled like the others even though it was bound without a cast.
    target.primaryUnitRbClickHandler = null;
    target.packingQuantityIc = null;
    target.salesGuidancePriceIc = null;
    target.licenceEt = null;
    target.licenceLl = null;
    target.bulkUnitIv = null;
    // This is the last of the seventy stores and matches the last pair in bind. A field appended
    // at the end of bind belongs at the end here too, which keeps the two lists aligned for
    // comparison.
    target.brandEt = null;
  }
}
