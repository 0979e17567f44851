/*
 * Finds each of 29 views by resource id inside a source object and stores each one, cast to its
 * field's type, in a matching field of the target activity; a second method later clears those
 * same fields. bind looks up the ids in one fixed order. A single local variable carries each
 * found view from the lookup to its cast. bind must finish before the activity reads any of these
 * fields. After unbind they stay null until bind runs again.
 */
package com.example.kingnew.basis.goodsitem;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The type bound lets one binder fill the target class or any subclass of it. The class keeps no
 * fields of its own, so one instance can bind several targets in turn.
 */
public class GoodsitemMessageActivity$$ViewBinder<T extends com.example.kingnew.basis.goodsitem.GoodsitemMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever object the given finder can search for views. target only receives the
   * results and is not searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It never outlives the pair of calls that find a view
    // and then cast and store it.
    View view;
    // Every view here is required. If the id is absent from source, the lookup throws, and the
    // quoted text names the field in that error. Because lookups run top to bottom, a failure
    // leaves earlier fields set and later ones unset.
    view = finder.findRequiredView(source, R.id.goodsname, "field 'goodsname'");
    // castView converts to whatever type the goodsname field declares. A view of another class
    // makes it throw, with the same field text, instead of storing a value of the wrong type.
    target.goodsname = finder.castView(view, R.id.goodsname, "field 'goodsname'");
    view = finder.findRequiredView(source, R.id.categoryDescription, "field 'categoryDescription'");
    target.categoryDescription = finder.castView(view, R.id.categoryDescription, "field 'categoryDescription'");
    view = finder.findRequiredView(source, R.id.packingQuantity, "field 'packingQuantity'");
    target.packingQuantity = finder.castView(view, R.id.packingQuantity, "field 'packingQuantity'");
    view = finder.findRequiredView(source, R.id.barcode_iv, "field 'barcodeIv'");
    target.barcodeIv = finder.castView(view, R.id.barcode_iv, "field 'barcodeIv'");
    view = finder.findRequiredView(source, R.id.qrcode_et, "field 'qrcodeEt'");
    target.qrcodeEt = finder.castView(view, R.id.qrcode_et, "field 'qrcodeEt'");
    view = finder.findRequiredView(source, R.id.qrcode_ll, "field 'qrcodeLl'");
    target.qrcodeLl = finder.castView(view, R.id.qrcode_ll, "field 'qrcodeLl'");
    view = finder.findRequiredView(source, R.id.register_code_tv, "field 'registerCodeTv'");
    target.registerCodeTv = finder.castView(view, R.id.register_code_tv, "field 'registerCodeTv'");
    view = finder.findRequiredView(source, R.id.salesGuidancePrice, "field 'salesGuidancePrice'");
    target.salesGuidancePrice = finder.castView(view, R.id.salesGuidancePrice, "field 'salesGuidancePrice'");
    view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturer'");
    target.manufacturer = finder.castView(view, R.id.manufacturer, "field 'manufacturer'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.good_status_tv, "field 'goodStatusTv'");
    target.goodStatusTv = finder.castView(view, R.id.good_status_tv, "field 'goodStatusTv'");
    // Here the field keeps the id's name, id_delgoodsitem, as it stands. Most other pairs map a
    // snake-case id to a camel-case field, such as stock_warning_tv to stockWarningTv. The quoted
    // text always uses the field name, never the id.
    view = finder.findRequiredView(source, R.id.id_delgoodsitem, "field 'id_delgoodsitem'");
    target.id_delgoodsitem = finder.castView(view, R.id.id_delgoodsitem, "field 'id_delgoodsitem'");
    view = finder.findRequiredView(source, R.id.editgoodsitem, "field 'editgoodsitem'");
    target.editgoodsitem = finder.castView(view, R.id.editgoodsitem, "field 'editgoodsitem'");
    view = finder.findRequiredView(source, R.id.imageviewll, "field 'imageviewll'");
    target.imageviewll = finder.castView(view, R.id.imageviewll, "field 'imageviewll'");
    view = finder.findRequiredView(source, R.id.imageview_collector, "field 'imageViewCollector'");
    target.imageViewCollector = finder.castView(view, R.id.imageview_collector, "field 'imageViewCollector'");
    view = finder.findRequiredView(source, R.id.goodsitemmessagebtnback, "field 'goodsitemmessagebtnback'");
    target.goodsitemmessagebtnback = finder.castView(view, R.id.goodsitemmessagebtnback, "field 'goodsitemmessagebtnback'");
    view = finder.findRequiredView(source, R.id.oneImage, "field 'oneImage'");
    target.oneImage = finder.castView(view, R.id.oneImage, "field 'oneImage'");
    view = finder.findRequiredView(source, R.id.twoImage, "field 'twoImage'");
    target.twoImage = finder.castView(view, R.id.twoImage, "field 'twoImage'");
    view = finder.findRequiredView(source, R.id.threeImage, "field 'threeImage'");
    target.threeImage = finder.castView(view, R.id.threeImage, "field 'threeImage'");
    view = finder.findRequiredView(source, R.id.type_of_style, "field 'typeOfStyle'");
    target.typeOfStyle = finder.castView(view, R.id.type_of_style, "field 'typeOfStyle'");
    view = finder.findRequiredView(source, R.id.bulk_price_hint_tv, "field 'bulkPriceHintTv'");
    target.bulkPriceHintTv = finder.castView(view, R.id.bulk_price_hint_tv, "field 'bulkPriceHintTv'");
    view = finder.findRequiredView(source, R.id.bulk_price_et, "field 'bulkPriceEt'");
    target.bulkPriceEt = finder.castView(view, R.id.bulk_price_et, "field 'bulkPriceEt'");
    view = finder.findRequiredView(source, R.id.bulk_price_ll, "field 'bulkPriceLl'");
    target.bulkPriceLl = finder.castView(view, R.id.bulk_price_ll, "field 'bulkPriceLl'");
    view = finder.findRequiredView(source, R.id.stock_warning_tv, "field 'stockWarningTv'");
    target.stockWarningTv = finder.castView(view, R.id.stock_warning_tv, "field 'stockWarningTv'");
    view = finder.findRequiredView(source, R.id.stock_warning_ll, "field 'stockWarningLl'");
    target.stockWarningLl = finder.castView(view, R.id.stock_warning_ll, "field 'stockWarningLl'");
    view = finder.findRequiredView(source, R.id.stock_warning_space, "field 'stockWarningSpace'");
    target.stockWarningSpace = finder.castView(view, R.id.stock_warning_space, "field 'stockWarningSpace'");
    view = finder.findRequiredView(source, R.id.licence_tv, "field 'licenceTv'");
    target.licenceTv = finder.castView(view, R.id.licence_tv, "field 'licenceTv'");
    view = finder.findRequiredView(source, R.id.manufact_num_ll, "field 'manufactNumLl'");
    target.manufactNumLl = finder.castView(view, R.id.manufact_num_ll, "field 'manufactNumLl'");
    view = finder.findRequiredView(source, R.id.brand_tv, "field 'brandTv'");
    // This is the last binding. If bind returns normally, all 29 fields hold non-null views, since
    // any missing id would have thrown earlier.
    target.brandTv = finder.castView(view, R.id.brand_tv, "field 'brandTv'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, and changes nothing in the view
   * tree itself. Reading any of these fields afterwards yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.goodsname = null;
    target.categoryDescription = null;
    target.packingQuantity = null;
    target.barcodeIv = null;
    target.qrcodeEt = null;
    target.qrcodeLl = null;
    target.registerCodeTv = null;
    target.salesGuidancePrice = null;
    target.manufacturer = null;
    target.description = null;
    target.goodStatusTv = null;
    target.id_delgoodsitem = null;
    target.editgoodsitem = null;
    target.imageviewll = null;
    target.imageViewCollector = null;
    target.goodsitemmessagebtnback = null;
    target.oneImage = null;
    target.twoImage = null;
    target.threeImage = null;
    target.typeOfStyle = null;
    target.bulkPriceHintTv = null;
    target.bulkPriceEt = null;
    target.bulkPriceLl = null;
    target.stockWarningTv = null;
    target.stockWarningLl = null;
    target.stockWarningSpace = null;
    target.licenceTv = null;
    target.manufactNumLl = null;
    target.brandTv = null;
  }
}
