/*
 * Connects the fields of `PublicGoodsSelcetActivity` to the views in its layout through
 * ButterKnife, and clears them again. `bind` looks up every view by resource id and casts it to
 * the field's type. `unbind` sets the same 27 fields to null in the same order. The two methods
 * must be kept in step: a field added to one needs a matching line in the other.
 */
package com.example.torravel.basis.goodsitem;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.QuickIndexBar;

/**
 * The type bound `T extends PublicGoodsSelcetActivity` lets subclasses of the activity use this
 * binder. Because the fields are assigned directly, they must be visible from this package.
 */
public class PublicGoodsSelcetActivity$$ViewBinder<T extends PublicGoodsSelcetActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for each lookup. Every step is a required lookup followed by a
        // checked cast of the same id.
        View view;
        // The quoted text names the field in the error ButterKnife raises when no view with that
        // id exists in the source.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.goods_list, "field 'mRecyclerView'");
        // `castView` fails with the same field text if the view found is not of the field's type,
        // here a `RecyclerView`.
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_list, "field 'mRecyclerView'");
        
        // Each filter row below binds two views: a `TextView` for its label and the `LinearLayout`
        // that holds it.
        view = (View) finder.findRequiredView(source, R.id.producing_area_text, "field 'producingAreaText'");
        target.producingAreaText = (TextView) finder.castView(view, R.id.producing_area_text, "field 'producingAreaText'");
        view = (View) finder.findRequiredView(source, R.id.producing_area_ll, "field 'producingAreaLl'");
        target.producingAreaLl = (LinearLayout) finder.castView(view, R.id.producing_area_ll, "field 'producingAreaLl'");
        
        view = (View) finder.findRequiredView(source, R.id.category_text, "field 'categoryText'");
        target.categoryText = (TextView) finder.castView(view, R.id.category_text, "field 'categoryText'");
        view = (View) finder.findRequiredView(source, R.id.category_ll, "field 'categoryLl'");
        target.categoryLl = (LinearLayout) finder.castView(view, R.id.category_ll, "field 'categoryLl'");
        
        view = (View) finder.findRequiredView(source, R.id.producing_enterprise_text, "field 'producingEnterpriseText'");
        target.producingEnterpriseText = (TextView) finder.castView(view, R.id.producing_enterprise_text, "field 'producingEnterpriseText'");
        view = (View) finder.findRequiredView(source, R.id.producing_enterprise_ll, "field 'producingEnterpriseLl'");
        target.producingEnterpriseLl = (LinearLayout) finder.castView(view, R.id.producing_enterprise_ll, "field 'producingEnterpriseLl'");
        
        // The search box is a project widget, `ClearableEditText`; the cast fails unless the
        // layout declares that class or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.search_edittext, "field 'searchEdittext'");
        target.searchEdittext = (ClearableEditText) finder.castView(view, R.id.search_edittext, "field 'searchEdittext'");
        view = (View) finder.findRequiredView(source, R.id.no_data_ll, "field 'noData'");
        target.noData = (LinearLayout) finder.castView(view, R.id.no_data_ll, "field 'noData'");
        // From here on, each pop-up panel binds its container and the `RecyclerView` lists inside
        // it: two lists for area, two for category, and one for company.
        view = (View) finder.findRequiredView(source, R.id.pop_window, "field 'popWindow'");
        target.popWindow = (FrameLayout) finder.castView(view, R.id.pop_window, "field 'popWindow'");
        view = (View) finder.findRequiredView(source, R.id.first_list_area, "field 'firstListArea'");
        target.firstListArea = (RecyclerView) finder.castView(view, R.id.first_list_area, "field 'firstListArea'");
        view = (View) finder.findRequiredView(source, R.id.second_list_area, "field 'secondListArea'");
        target.secondListArea = (RecyclerView) finder.castView(view, R.id.second_list_area, "field 'secondListArea'");
        view = (View) finder.findRequiredView(source, R.id.producing_area_pop, "field 'producingAreaPop'");
        target.producingAreaPop = (LinearLayout) finder.castView(view, R.id.producing_area_pop, "field 'producingAreaPop'");
        view = (View) finder.findRequiredView(source, R.id.first_list_category, "field 'firstListCategory'");
        target.firstListCategory = (RecyclerView) finder.castView(view, R.id.first_list_category, "field 'firstListCategory'");
        view = (View) finder.findRequiredView(source, R.id.second_list_category, "field 'secondListCategory'");
        target.secondListCategory = (RecyclerView) finder.castView(view, R.id.second_list_category, "field 'secondListCategory'");
        view = (View) finder.findRequiredView(source, R.id.category_pop, "field 'categoryPop'");
        target.categoryPop = (LinearLayout) finder.castView(view, R.id.category_pop, "field 'categoryPop'");
        view = (View) finder.findRequiredView(source, R.id.first_list_company, "field 'firstListCompany'");
        target.firstListCompany = (RecyclerView) finder.castView(view, R.id.first_list_company, "field 'firstListCompany'");
        // The company panel also binds a `QuickIndexBar` next to its single list; its cast needs
        // that project widget in the layout.
        view = (View) finder.findRequiredView(source, R.id.quick_index_bar, "field 'quickIndexBar'");
        target.quickIndexBar = (QuickIndexBar) finder.castView(view, R.id.quick_index_bar, "field 'quickIndexBar'");
        view = (View) finder.findRequiredView(source, R.id.company_pop, "field 'companyPop'");
        target.companyPop = (FrameLayout) finder.castView(view, R.id.company_pop, "field 'companyPop'");
        // The remaining bindings are a count text, an all-companies text, a search-list row with
        // its text and selected-state image, and two more text views.
        view = (View) finder.findRequiredView(source, R.id.goodsitem_count_tv, "field 'goodsitemCountTv'");
        target.goodsitemCountTv = (TextView) finder.castView(view, R.id.goodsitem_count_tv, "field 'goodsitemCountTv'");
        view = (View) finder.findRequiredView(source, R.id.all_company_tv, "field 'allCompanyTv'");
        target.allCompanyTv = (TextView) finder.castView(view, R.id.all_company_tv, "field 'allCompanyTv'");
        view = (View) finder.findRequiredView(source, R.id.search_list_tv, "field 'searchListTv'");
        target.searchListTv = (TextView) finder.castView(view, R.id.search_list_tv, "field 'searchListTv'");
        view = (View) finder.findRequiredView(source, R.id.search_list_selected, "field 'searchListSelected'");
        target.searchListSelected = (ImageView) finder.castView(view, R.id.search_list_selected, "field 'searchListSelected'");
        view = (View) finder.findRequiredView(source, R.id.search_list_ll, "field 'searchListLl'");
        target.searchListLl = (RelativeLayout) finder.castView(view, R.id.search_list_ll, "field 'searchListLl'");
        view = (View) finder.findRequiredView(source, R.id.improve_btn_public, "field 'improveBtnPublic'");
        target.improveBtnPublic = (TextView) finder.castView(view, R.id.improve_btn_public, "field 'improveBtnPublic'");
        view = (View) finder.findRequiredView(source, R.id.improve_tv_public, "field 'improveTvPublic'");
        target.improveTvPublic = (TextView) finder.castView(view, R.id.improve_tv_public, "field 'improveTvPublic'");

    }

    /**
     * Nulling each field drops the activity's references to its views once unbinding is done. Any
     * code that reads these fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.mRecyclerView = null;

        target.producingAreaText = null;
        target.producingAreaLl = null;

        target.categoryText = null;
        target.categoryLl = null;

        target.producingEnterpriseText = null;
        target.producingEnterpriseLl = null;

        target.searchEdittext = null;
        target.noData = null;
        target.popWindow = null;
        target.firstListArea = null;
        target.secondListArea = null;
        target.producingAreaPop = null;
        target.firstListCategory = null;
        target.secondListCategory = null;
        target.categoryPop = null;
        target.firstListCompany = null;
        target.quickIndexBar = null;
        target.companyPop = null;
        target.goodsitemCountTv = null;
        target.allCompanyTv = null;
        target.searchListTv = null;
        target.searchListSelected = null;
        target.searchListLl = null;
        target.improveBtnPublic = null;
        target.improveTvPublic = null;

    }
}
