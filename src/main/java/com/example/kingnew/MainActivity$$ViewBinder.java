/*
 * Copies views from MainActivity's inflated layout into the activity's fields and later clears
 * them again. ButterKnife calls bind once the content view exists, passing a Finder and the source
 * to search. Each entry looks up one resource id, requires it to be present, and assigns the
 * result to a field. unbind nulls the same fields so the activity no longer holds those views.
 * Every field set in bind is nulled in unbind, so the two lists must be changed together when a
 * binding is added or removed.
 */
package com.example.kingnew;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another, reusing the single local view variable. If any id is
   * absent from source, the required-view lookup throws with the quoted field description, so
   * binding stops there and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds error messages. It names the activity field, not the
    // layout id, so it must follow the field when the field is renamed.
    view = finder.findRequiredView(source, R.id.slideshowView, "field 'slideshowView'");
    target.slideshowView = finder.castView(view, R.id.slideshowView, "field 'slideshowView'");
    // Here the id and the field differ: the layout's buttongroup view lands in buttongroupll, so
    // searching for the id name alone will not find this field.
    view = finder.findRequiredView(source, R.id.buttongroup, "field 'buttongroupll'");
    target.buttongroupll = finder.castView(view, R.id.buttongroup, "field 'buttongroupll'");
    view = finder.findRequiredView(source, R.id.experience_account_tip_tv, "field 'experienceAccountTipTv'");
    target.experienceAccountTipTv = finder.castView(view, R.id.experience_account_tip_tv, "field 'experienceAccountTipTv'");
    view = finder.findRequiredView(source, R.id.user_portrait_iv, "field 'userPortraitIv'");
    target.userPortraitIv = finder.castView(view, R.id.user_portrait_iv, "field 'userPortraitIv'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // leftTouxiangIv, leftStoreName and leftPhoneNum are separate required ids, so each must
    // appear in the layout. If an id is repeated, the lookup returns whichever matching view it
    // meets first.
    view = finder.findRequiredView(source, R.id.left_touxiang_image, "field 'leftTouxiangIv'");
    target.leftTouxiangIv = finder.castView(view, R.id.left_touxiang_image, "field 'leftTouxiangIv'");
    view = finder.findRequiredView(source, R.id.left_storename, "field 'leftStoreName'");
    target.leftStoreName = finder.castView(view, R.id.left_storename, "field 'leftStoreName'");
    view = finder.findRequiredView(source, R.id.left_phonenum, "field 'leftPhoneNum'");
    target.leftPhoneNum = finder.castView(view, R.id.left_phonenum, "field 'leftPhoneNum'");
    view = finder.findRequiredView(source, R.id.vip_img, "field 'vipImg'");
    target.vipImg = finder.castView(view, R.id.vip_img, "field 'vipImg'");
    view = finder.findRequiredView(source, R.id.usermesll, "field 'usermesll'");
    target.usermesll = finder.castView(view, R.id.usermesll, "field 'usermesll'");
    view = finder.findRequiredView(source, R.id.mynongzill, "field 'mynongzill'");
    target.mynongzill = finder.castView(view, R.id.mynongzill, "field 'mynongzill'");
    view = finder.findRequiredView(source, R.id.managerinsiders_view, "field 'managerinsidersView'");
    // This and the other entries stored without castView go into fields that accept a plain View,
    // so no type check happens. The layout can change this element's class without touching the
    // binder.
    target.managerinsidersView = view;
    view = finder.findRequiredView(source, R.id.managerinsiders, "field 'managerinsiders'");
    target.managerinsiders = finder.castView(view, R.id.managerinsiders, "field 'managerinsiders'");
    view = finder.findRequiredView(source, R.id.myshopvip_view, "field 'myshopvipView'");
    target.myshopvipView = view;
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.myshopvip, "field 'myshopvip'");
    target.myshopvip = finder.castView(view, R.id.myshopvip, "field 'myshopvip'");
    view = finder.findRequiredView(source, R.id.shezhill, "field 'shezhill'");
    target.shezhill = finder.castView(view, R.id.shezhill, "field 'shezhill'");
    view = finder.findRequiredView(source, R.id.printll, "field 'printll'");
    target.printll = finder.castView(view, R.id.printll, "field 'printll'");
    view = finder.findRequiredView(source, R.id.aboutll, "field 'aboutll'");
    target.aboutll = finder.castView(view, R.id.aboutll, "field 'aboutll'");
    view = finder.findRequiredView(source, R.id.shuoming, "field 'shuoming'");
    target.shuoming = finder.castView(view, R.id.shuoming, "field 'shuoming'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    // drawerSv and dl come from id_drawer and id_drawerlayout. If the layout element's class is
    // incompatible with the field, the assignment fails during bind rather than later in the
    // activity.
    view = finder.findRequiredView(source, R.id.id_drawer, "field 'drawerSv'");
    target.drawerSv = finder.castView(view, R.id.id_drawer, "field 'drawerSv'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'dl'");
    target.dl = finder.castView(view, R.id.id_drawerlayout, "field 'dl'");
    view = finder.findRequiredView(source, R.id.more_btn_id, "field 'mMoreButton'");
    target.mMoreButton = finder.castView(view, R.id.more_btn_id, "field 'mMoreButton'");
    view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv'");
    target.msgIv = finder.castView(view, R.id.msg_iv, "field 'msgIv'");
    view = finder.findRequiredView(source, R.id.yindao_side_id, "field 'yindaoSideId'");
    target.yindaoSideId = finder.castView(view, R.id.yindao_side_id, "field 'yindaoSideId'");
    view = finder.findRequiredView(source, R.id.yindao_id, "field 'yindaoId'");
    target.yindaoId = finder.castView(view, R.id.yindao_id, "field 'yindaoId'");
    view = finder.findRequiredView(source, R.id.button_yindao, "field 'yindaoBtn'");
    target.yindaoBtn = finder.castView(view, R.id.button_yindao, "field 'yindaoBtn'");
    view = finder.findRequiredView(source, R.id.msg_red_dot_iv, "field 'msgRedDotIv'");
    target.msgRedDotIv = finder.castView(view, R.id.msg_red_dot_iv, "field 'msgRedDotIv'");
    view = finder.findRequiredView(source, R.id.store_change_iv, "field 'storeChangeIv'");
    target.storeChangeIv = finder.castView(view, R.id.store_change_iv, "field 'storeChangeIv'");
    view = finder.findRequiredView(source, R.id.funds_account_ll, "field 'fundsAccountLl'");
    target.fundsAccountLl = finder.castView(view, R.id.funds_account_ll, "field 'fundsAccountLl'");
    view = finder.findRequiredView(source, R.id.banquan_tv, "field 'banquanTv'");
    target.banquanTv = finder.castView(view, R.id.banquan_tv, "field 'banquanTv'");
    view = finder.findRequiredView(source, R.id.sharedemo_view, "field 'sharedemoView'");
    target.sharedemoView = view;
    view = finder.findRequiredView(source, R.id.funds_account_View, "field 'fundsAccountView'");
    target.fundsAccountView = view;
    view = finder.findRequiredView(source, R.id.coin_purse_ll, "field 'coinPurseLl'");
    target.coinPurseLl = finder.castView(view, R.id.coin_purse_ll, "field 'coinPurseLl'");
    view = finder.findRequiredView(source, R.id.red_packet_iv, "field 'redPacketIv'");
    target.redPacketIv = finder.castView(view, R.id.red_packet_iv, "field 'redPacketIv'");
    view = finder.findRequiredView(source, R.id.coin_purse_view, "field 'coinPurseView'");
    target.coinPurseView = view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.mask_rl, "field 'maskRl'");
    target.maskRl = finder.castView(view, R.id.mask_rl, "field 'maskRl'");
    // The guide entries come in groups: each guide_iv id fills an image field and each guide_view
    // id is stored as a plain View. All six are required ids, so the layout must contain every one
    // of them.
    view = finder.findRequiredView(source, R.id.guide_iv_1_member, "field 'guideIv1Member'");
    target.guideIv1Member = finder.castView(view, R.id.guide_iv_1_member, "field 'guideIv1Member'");
    view = finder.findRequiredView(source, R.id.guide_iv_1_owner, "field 'guideIv1Owner'");
    target.guideIv1Owner = finder.castView(view, R.id.guide_iv_1_owner, "field 'guideIv1Owner'");
    view = finder.findRequiredView(source, R.id.guide_iv_2, "field 'guideIv2'");
    target.guideIv2 = finder.castView(view, R.id.guide_iv_2, "field 'guideIv2'");
    view = finder.findRequiredView(source, R.id.guide_view_1_member, "field 'guideView1Member'");
    target.guideView1Member = view;
    view = finder.findRequiredView(source, R.id.guide_view_1_owner, "field 'guideView1Owner'");
    target.guideView1Owner = view;
    view = finder.findRequiredView(source, R.id.guide_view_2, "field 'guideView2'");
    target.guideView2 = view;
    view = finder.findRequiredView(source, R.id.chain_view, "field 'chainView'");
    target.chainView = view;
    view = finder.findRequiredView(source, R.id.chain_ll, "field 'chainLl'");
    target.chainLl = finder.castView(view, R.id.chain_ll, "field 'chainLl'");
    // miniBannerPager is the last lookup; a binding appended after it also needs a matching null
    // in unbind.
    view = finder.findRequiredView(source, R.id.mini_banner_pager, "field 'miniBannerPager'");
    target.miniBannerPager = finder.castView(view, R.id.mini_banner_pager, "field 'miniBannerPager'");
  }

  /**
   * Clears every field set by bind, in the same order, without touching the views themselves.
   * After this the activity's view fields are null, so code running after unbinding must check
   * them before use.
   */
  @Override public void unbind(T target) {
    target.slideshowView = null;
    target.buttongroupll = null;
    target.experienceAccountTipTv = null;
    target.userPortraitIv = null;
    target.actionbarTitle = null;
    target.content = null;
    target.leftTouxiangIv = null;
    target.leftStoreName = null;
    target.leftPhoneNum = null;
    target.vipImg = null;
    target.usermesll = null;
    target.mynongzill = null;
    target.managerinsidersView = null;
    target.managerinsiders = null;
    target.myshopvipView = null;
    target.textView3 = null;
    target.myshopvip = null;
    target.shezhill = null;
    target.printll = null;
    target.aboutll = null;
    target.shuoming = null;
    target.feedback = null;
    target.drawerSv = null;
    target.dl = null;
    target.mMoreButton = null;
    target.msgIv = null;
    target.yindaoSideId = null;
    target.yindaoId = null;
    target.yindaoBtn = null;
    target.msgRedDotIv = null;
    target.storeChangeIv = null;
    target.fundsAccountLl = null;
    target.banquanTv = null;
    target.sharedemoView = null;
    target.fundsAccountView = null;
    target.coinPurseLl = null;
    target.redPacketIv = null;
    target.coinPurseView = null;
    target.topBar = null;
    target.maskRl = null;
    target.guideIv1Member = null;
    target.guideIv1Owner = null;
    target.guideIv2 = null;
    target.guideView1Member = null;
    target.guideView1Owner = null;
    target.guideView2 = null;
    target.chainView = null;
    target.chainLl = null;
    // No view is looked up here, so unbind only assigns nulls and completes even if bind stopped
    // partway.
    target.miniBannerPager = null;
  }
}
