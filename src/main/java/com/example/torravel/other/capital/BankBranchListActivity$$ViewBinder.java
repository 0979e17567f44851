/*
 * Binds and clears the cancel button and the branch list of a BankBranchListActivity. Both ids are
 * required, and castView turns them into the declared TextView and RecyclerView fields.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BankBranchListActivity$$ViewBinder<T extends BankBranchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnCancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
    target.bankBranchRv = finder.castView((View) finder.findRequiredView(source, R.id.bank_branch_rv, "field 'bankBranchRv'"), R.id.bank_branch_rv, "field 'bankBranchRv'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are released so the activity no longer refers to the old layout.
    target.btnCancel = null;
    target.bankBranchRv = null;
  }
}
