/*
 * Binds the twenty-five view fields of GoodsOutOrderItemSelectActivity to views found by id in the
 * given source. Seven of them also send their clicks to the activity's onViewClicked: the add
 * button, the bottom selection bar, the flashlight toggle, the close-scan button, the two top
 * spacers and the title. Five fields (the shopping cart view, the two top spacers and the two
 * bottom side views) are stored as plain View with no cast, so their fields may use any view type.
 * unbind nulls every field that bind sets, in the same order.
 */
package com.example.torravel.goodsout.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsOutOrderItemSelectActivity$$ViewBinder<T extends GoodsOutOrderItemSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so a layout missing any of these twenty-five ids makes bind fail with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.goods_rb, "field 'goodsRb'");
    target.goodsRb = finder.castView(view, R.id.goods_rb, "field 'goodsRb'");
    view = finder.findRequiredView(source, R.id.package_rb, "field 'packageRb'");
    target.packageRb = finder.castView(view, R.id.package_rb, "field 'packageRb'");
    view = finder.findRequiredView(source, R.id.item_type_rg, "field 'itemTypeRg'");
    target.itemTypeRg = finder.castView(view, R.id.item_type_rg, "field 'itemTypeRg'");
    view = finder.findRequiredView(source, R.id.fragment_pager, "field 'fragmentPager'");
    target.fragmentPager = finder.castView(view, R.id.fragment_pager, "field 'fragmentPager'");
    view = finder.findRequiredView(source, R.id.shakeimage, "field 'shakeimage'");
    target.shakeimage = finder.castView(view, R.id.shakeimage, "field 'shakeimage'");
    view = finder.findRequiredView(source, R.id.selected_item_count, "field 'selectedItemCount'");
    target.selectedItemCount = finder.castView(view, R.id.selected_item_count, "field 'selectedItemCount'");
    view = finder.findRequiredView(source, R.id.gotoListBtn, "field 'gotoListBtn'");
    target.gotoListBtn = finder.castView(view, R.id.gotoListBtn, "field 'gotoListBtn'");
    view = finder.findRequiredView(source, R.id.tv_total_hint, "field 'tvTotalHint'");
    target.tvTotalHint = finder.castView(view, R.id.tv_total_hint, "field 'tvTotalHint'");
    view = finder.findRequiredView(source, R.id.addgoodslist, "field 'addgoodslist'");
    target.addgoodslist = finder.castView(view, R.id.addgoodslist, "field 'addgoodslist'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'");
    // This message names both the field and the method, because the same view is also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.addgoodsarrbtn, "field 'addgoodsarrbtn' and method 'onViewClicked'");
    target.addgoodsarrbtn = finder.castView(view, R.id.addgoodsarrbtn, "field 'addgoodsarrbtn'");
    // Clicks are debounced, so quick repeated taps reach onViewClicked only once. onViewClicked
    // has to tell the seven sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_item_bottom, "field 'selectItemBottom' and method 'onViewClicked'");
    target.selectItemBottom = finder.castView(view, R.id.select_item_bottom, "field 'selectItemBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
    target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
    view = finder.findRequiredView(source, R.id.toggle_flashlight, "field 'toggleFlashlight' and method 'onViewClicked'");
    target.toggleFlashlight = finder.castView(view, R.id.toggle_flashlight, "field 'toggleFlashlight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close_scan, "field 'btnCloseScan' and method 'onViewClicked'");
    target.btnCloseScan = finder.castView(view, R.id.btn_close_scan, "field 'btnCloseScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scan_bar, "field 'layoutScanBar'");
    target.layoutScanBar = finder.castView(view, R.id.layout_scan_bar, "field 'layoutScanBar'");
    // Assigned without castView because the field is a plain View. Any view type at this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.shopping_cart_view, "field 'shoppingCartView'");
    target.shoppingCartView = view;
    // The top spacers are plain views that still take clicks. Tapping the area above the content
    // goes to onViewClicked like the buttons do.
    view = finder.findRequiredView(source, R.id.top_space_1, "field 'topSpace1' and method 'onViewClicked'");
    target.topSpace1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_space_2, "field 'topSpace2' and method 'onViewClicked'");
    target.topSpace2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title text is clickable too, and it shares the same handler.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_items_rv, "field 'selectedItemsRv'");
    target.selectedItemsRv = finder.castView(view, R.id.selected_items_rv, "field 'selectedItemsRv'");
    // Like the shopping cart view, the two bottom side views are kept as untyped View references.
    view = finder.findRequiredView(source, R.id.bottom_left_view, "field 'bottomLeftView'");
    target.bottomLeftView = view;
    view = finder.findRequiredView(source, R.id.bottom_right_view, "field 'bottomRightView'");
    target.bottomRightView = view;
    view = finder.findRequiredView(source, R.id.bottom_space_ll, "field 'bottomSpaceLl'");
    target.bottomSpaceLl = finder.castView(view, R.id.bottom_space_ll, "field 'bottomSpaceLl'");
  }

  /**
   * Each of the twenty-five fields is cleared. Listeners set during bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.goodsRb = null;
    target.packageRb = null;
    target.itemTypeRg = null;
    target.fragmentPager = null;
    target.shakeimage = null;
    target.selectedItemCount = null;
    target.gotoListBtn = null;
    target.tvTotalHint = null;
    target.addgoodslist = null;
    target.ivUp = null;
    target.addgoodsarrbtn = null;
    target.selectItemBottom = null;
    target.flMyContainer = null;
    target.toggleFlashlight = null;
    target.btnCloseScan = null;
    target.layoutScanBar = null;
    target.shoppingCartView = null;
    target.topSpace1 = null;
    target.topSpace2 = null;
    target.titleTv = null;
    target.selectedItemsRv = null;
    target.bottomLeftView = null;
    target.bottomRightView = null;
    target.bottomSpaceLl = null;
  }
}
