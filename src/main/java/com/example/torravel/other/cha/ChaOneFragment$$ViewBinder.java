/*
 * Copies ChaOneFragment's bound views out of a layout into its fields and clears them again. bind
 * runs one findRequiredView and castView pair per field, so each id must exist in the source and
 * match the field's declared type. unbind nulls the same nine fields, so the fragment holds no
 * views once its view is torn down.
 */
package com.example.torravel.other.cha;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaOneFragment$$ViewBinder<T extends ChaOneFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The source here is the fragment's inflated root. The quoted field text only feeds the error
     * message raised when a required id is absent or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view local is reused for every lookup; only the cast result is stored in the
        // target.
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
        view = finder.findRequiredView(source, R.id.banner_cha_iv, "field 'bannerChaIv'");
        target.bannerChaIv = finder.castView(view, R.id.banner_cha_iv, "field 'bannerChaIv'");
        view = finder.findRequiredView(source, R.id.down_load_tv, "field 'downLoadTv'");
        target.downLoadTv = finder.castView(view, R.id.down_load_tv, "field 'downLoadTv'");
    }

    /**
     * Sets every field assigned in bind back to null. It is reached through ButterKnife.unbind
     * from the fragment's onDestroyView.
     */
    @Override public void unbind(T target) {
        target.idBtnback = null;
        target.barSearchAgricultural = null;
        target.tipSearchRegistration = null;
        target.tipSearchManufacturer = null;
        target.tipSearchProduction = null;
        target.ivGoFarmerscheck = null;
        target.comButton = null;
        target.bannerChaIv = null;
        target.downLoadTv = null;
    }
}
