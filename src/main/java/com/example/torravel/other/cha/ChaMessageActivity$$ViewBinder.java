/*
 * Connects ChaMessageActivity's view fields to the views of its inflated layout, and later clears
 * them again. ButterKnife.bind on the activity finds this class by the activity's class name plus
 * the "$$ViewBinder" suffix. It then calls bind, which looks up each id in the source and stores
 * the cast view in the matching field, and unbind sets those same fields back to null. Both
 * methods write the fields directly, so the activity must keep them non-private and visible from
 * this package, and its layout must contain every id listed here.
 */
package com.example.torravel.other.cha;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound on T lets bind and unbind reach the activity's fields without a cast, and any subclass
 * of ChaMessageActivity can be passed as target.
 */
public class ChaMessageActivity$$ViewBinder<T extends com.example.torravel.other.cha.ChaMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 43 fields is filled by looking up its id in source and then casting the view to
   * the field's declared type. The quoted "field '...'" text only names the field in the error the
   * finder raises when an id is absent or the view has the wrong type. Because bind stops at that
   * error, fields assigned before it keep their values and later ones stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the untyped view only between the find call
    // and the cast on the next line.
    View view;
    // The order of the pairs below does not change the result unless a lookup fails, in which case
    // it decides which fields were already set.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Twelve numbered groups follow, 1 through 12, each with three views sharing one suffix; for
    // example, group 3 binds head_information_3, tv_information_3 and ll_information_3 to
    // headInformation3, tvInformation3 and llInformation3. A thirteenth group would need three new
    // fields in the activity, three ids in the layout, three lookup pairs here and three nulls in
    // unbind.
    view = finder.findRequiredView(source, R.id.head_information_1, "field 'headInformation1'");
    target.headInformation1 = finder.castView(view, R.id.head_information_1, "field 'headInformation1'");
    view = finder.findRequiredView(source, R.id.tv_information_1, "field 'tvInformation1'");
    target.tvInformation1 = finder.castView(view, R.id.tv_information_1, "field 'tvInformation1'");
    view = finder.findRequiredView(source, R.id.ll_information_1, "field 'llInformation1'");
    target.llInformation1 = finder.castView(view, R.id.ll_information_1, "field 'llInformation1'");
    view = finder.findRequiredView(source, R.id.head_information_2, "field 'headInformation2'");
    target.headInformation2 = finder.castView(view, R.id.head_information_2, "field 'headInformation2'");
    view = finder.findRequiredView(source, R.id.tv_information_2, "field 'tvInformation2'");
    target.tvInformation2 = finder.castView(view, R.id.tv_information_2, "field 'tvInformation2'");
    view = finder.findRequiredView(source, R.id.ll_information_2, "field 'llInformation2'");
    target.llInformation2 = finder.castView(view, R.id.ll_information_2, "field 'llInformation2'");
    view = finder.findRequiredView(source, R.id.head_information_3, "field 'headInformation3'");
    target.headInformation3 = finder.castView(view, R.id.head_information_3, "field 'headInformation3'");
    view = finder.findRequiredView(source, R.id.tv_information_3, "field 'tvInformation3'");
    target.tvInformation3 = finder.castView(view, R.id.tv_information_3, "field 'tvInformation3'");
    view = finder.findRequiredView(source, R.id.ll_information_3, "field 'llInformation3'");
    target.llInformation3 = finder.castView(view, R.id.ll_information_3, "field 'llInformation3'");
    view = finder.findRequiredView(source, R.id.head_information_4, "field 'headInformation4'");
    target.headInformation4 = finder.castView(view, R.id.head_information_4, "field 'headInformation4'");
    view = finder.findRequiredView(source, R.id.tv_information_4, "field 'tvInformation4'");
    target.tvInformation4 = finder.castView(view, R.id.tv_information_4, "field 'tvInformation4'");
    view = finder.findRequiredView(source, R.id.ll_information_4, "field 'llInformation4'");
    target.llInformation4 = finder.castView(view, R.id.ll_information_4, "field 'llInformation4'");
    view = finder.findRequiredView(source, R.id.head_information_5, "field 'headInformation5'");
    target.headInformation5 = finder.castView(view, R.id.head_information_5, "field 'headInformation5'");
    view = finder.findRequiredView(source, R.id.tv_information_5, "field 'tvInformation5'");
    target.tvInformation5 = finder.castView(view, R.id.tv_information_5, "field 'tvInformation5'");
    view = finder.findRequiredView(source, R.id.ll_information_5, "field 'llInformation5'");
    target.llInformation5 = finder.castView(view, R.id.ll_information_5, "field 'llInformation5'");
    view = finder.findRequiredView(source, R.id.head_information_6, "field 'headInformation6'");
    target.headInformation6 = finder.castView(view, R.id.head_information_6, "field 'headInformation6'");
    view = finder.findRequiredView(source, R.id.tv_information_6, "field 'tvInformation6'");
    target.tvInformation6 = finder.castView(view, R.id.tv_information_6, "field 'tvInformation6'");
    view = finder.findRequiredView(source, R.id.ll_information_6, "field 'llInformation6'");
    target.llInformation6 = finder.castView(view, R.id.ll_information_6, "field 'llInformation6'");
    view = finder.findRequiredView(source, R.id.head_information_7, "field 'headInformation7'");
    target.headInformation7 = finder.castView(view, R.id.head_information_7, "field 'headInformation7'");
    view = finder.findRequiredView(source, R.id.tv_information_7, "field 'tvInformation7'");
    target.tvInformation7 = finder.castView(view, R.id.tv_information_7, "field 'tvInformation7'");
    view = finder.findRequiredView(source, R.id.ll_information_7, "field 'llInformation7'");
    target.llInformation7 = finder.castView(view, R.id.ll_information_7, "field 'llInformation7'");
    view = finder.findRequiredView(source, R.id.head_information_8, "field 'headInformation8'");
    target.headInformation8 = finder.castView(view, R.id.head_information_8, "field 'headInformation8'");
    view = finder.findRequiredView(source, R.id.tv_information_8, "field 'tvInformation8'");
    target.tvInformation8 = finder.castView(view, R.id.tv_information_8, "field 'tvInformation8'");
    view = finder.findRequiredView(source, R.id.ll_information_8, "field 'llInformation8'");
    target.llInformation8 = finder.castView(view, R.id.ll_information_8, "field 'llInformation8'");
    view = finder.findRequiredView(source, R.id.head_information_9, "field 'headInformation9'");
    target.headInformation9 = finder.castView(view, R.id.head_information_9, "field 'headInformation9'");
    view = finder.findRequiredView(source, R.id.tv_information_9, "field 'tvInformation9'");
    target.tvInformation9 = finder.castView(view, R.id.tv_information_9, "field 'tvInformation9'");
    view = finder.findRequiredView(source, R.id.ll_information_9, "field 'llInformation9'");
    target.llInformation9 = finder.castView(view, R.id.ll_information_9, "field 'llInformation9'");
    view = finder.findRequiredView(source, R.id.head_information_10, "field 'headInformation10'");
    target.headInformation10 = finder.castView(view, R.id.head_information_10, "field 'headInformation10'");
    view = finder.findRequiredView(source, R.id.tv_information_10, "field 'tvInformation10'");
    target.tvInformation10 = finder.castView(view, R.id.tv_information_10, "field 'tvInformation10'");
    view = finder.findRequiredView(source, R.id.ll_information_10, "field 'llInformation10'");
    target.llInformation10 = finder.castView(view, R.id.ll_information_10, "field 'llInformation10'");
    view = finder.findRequiredView(source, R.id.head_information_11, "field 'headInformation11'");
    target.headInformation11 = finder.castView(view, R.id.head_information_11, "field 'headInformation11'");
    view = finder.findRequiredView(source, R.id.tv_information_11, "field 'tvInformation11'");
    target.tvInformation11 = finder.castView(view, R.id.tv_information_11, "field 'tvInformation11'");
    view = finder.findRequiredView(source, R.id.ll_information_11, "field 'llInformation11'");
    target.llInformation11 = finder.castView(view, R.id.ll_information_11, "field 'llInformation11'");
    view = finder.findRequiredView(source, R.id.head_information_12, "field 'headInformation12'");
    target.headInformation12 = finder.castView(view, R.id.head_information_12, "field 'headInformation12'");
    view = finder.findRequiredView(source, R.id.tv_information_12, "field 'tvInformation12'");
    target.tvInformation12 = finder.castView(view, R.id.tv_information_12, "field 'tvInformation12'");
    view = finder.findRequiredView(source, R.id.ll_information_12, "field 'llInformation12'");
    target.llInformation12 = finder.castView(view, R.id.ll_information_12, "field 'llInformation12'");
    // Two list sections are bound separately from their containers: recyclerView_composition goes
    // with ll_ingredient_information, and recyclerView_dosage goes with ll_dose_information, each
    // to its own field.
    view = finder.findRequiredView(source, R.id.recyclerView_composition, "field 'recyclerViewComposition'");
    target.recyclerViewComposition = finder.castView(view, R.id.recyclerView_composition, "field 'recyclerViewComposition'");
    view = finder.findRequiredView(source, R.id.ll_ingredient_information, "field 'llIngredientInformation'");
    target.llIngredientInformation = finder.castView(view, R.id.ll_ingredient_information, "field 'llIngredientInformation'");
    view = finder.findRequiredView(source, R.id.recyclerView_dosage, "field 'recyclerViewDosage'");
    target.recyclerViewDosage = finder.castView(view, R.id.recyclerView_dosage, "field 'recyclerViewDosage'");
    view = finder.findRequiredView(source, R.id.ll_dose_information, "field 'llDoseInformation'");
    target.llDoseInformation = finder.castView(view, R.id.ll_dose_information, "field 'llDoseInformation'");
    // ll_results_show and ll_results_non are stored as two independent containers; bind only keeps
    // the references and sets no visibility on either.
    view = finder.findRequiredView(source, R.id.ll_results_show, "field 'llResultsShow'");
    target.llResultsShow = finder.castView(view, R.id.ll_results_show, "field 'llResultsShow'");
    view = finder.findRequiredView(source, R.id.ll_results_non, "field 'llResultsNon'");
    target.llResultsNon = finder.castView(view, R.id.ll_results_non, "field 'llResultsNon'");
  }

  /**
   * Undoes bind by nulling the same 43 fields in the same order, so the activity no longer holds
   * the views of that layout. Until bind runs again, any dereference of these fields in the
   * activity throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind needs a matching null here; a field left out would keep
    // pointing at its old view after unbind.
    target.btnBack = null;
    target.headInformation1 = null;
    target.tvInformation1 = null;
    target.llInformation1 = null;
    target.headInformation2 = null;
    target.tvInformation2 = null;
    target.llInformation2 = null;
    target.headInformation3 = null;
    target.tvInformation3 = null;
    target.llInformation3 = null;
    target.headInformation4 = null;
    target.tvInformation4 = null;
    target.llInformation4 = null;
    target.headInformation5 = null;
    target.tvInformation5 = null;
    target.llInformation5 = null;
    target.headInformation6 = null;
    target.tvInformation6 = null;
    target.llInformation6 = null;
    target.headInformation7 = null;
    target.tvInformation7 = null;
    target.llInformation7 = null;
    target.headInformation8 = null;
    target.tvInformation8 = null;
    target.llInformation8 = null;
    target.headInformation9 = null;
    target.tvInformation9 = null;
    target.llInformation9 = null;
    target.headInformation10 = null;
    target.tvInformation10 = null;
    target.llInformation10 = null;
    target.headInformation11 = null;
    target.tvInformation11 = null;
    target.llInformation11 = null;
    target.headInformation12 = null;
    target.tvInformation12 = null;
    target.llInformation12 = null;
    // The two lists, their containers and the two result containers are cleared last, mirroring
    // the end of bind.
    target.recyclerViewComposition = null;
    target.llIngredientInformation = null;
    target.recyclerViewDosage = null;
    target.llDoseInformation = null;
    target.llResultsShow = null;
    target.llResultsNon = null;
  }
}
