/*
 * Runs on the UI thread after category loading: it dismisses loading, toasts errors, hands both
 * category lists to their adapters and then selects a default category.
 */
package com.example.torravel.other.balance;

import com.example.torravel.common.ToastUtil;

/**
 * Reports category loading errors and refreshes both category lists.
 */
class UiUpdater implements Runnable {
    final ResultPoster resultPoster;

    UiUpdater(ResultPoster resultPoster) {
        this.resultPoster = resultPoster;
    }

    @Override
    public void run() {
        this.resultPoster.activity.dismissLoading();
        // Errors at indexes 1 and 0 share one toast with income first, so at most one of the two
        // is shown; indexes 3 and 2 each get their own toast. The fallback texts say that getting
        // income or expense categories failed.
        if (this.resultPoster.errors[1] != null) {
            ToastUtil.showToast(this.resultPoster.activity, ToastUtil.getErrorMessageOrDefault(this.resultPoster.errors[1].getMessage(), this.resultPoster.activity, "获取收入分类失败"));
        } else if (this.resultPoster.errors[0] != null) {
            ToastUtil.showToast(this.resultPoster.activity, ToastUtil.getErrorMessageOrDefault(this.resultPoster.errors[0].getMessage(), this.resultPoster.activity, "获取支出分类失败"));
        }
        if (this.resultPoster.errors[3] != null) {
            ToastUtil.showToast(this.resultPoster.activity, ToastUtil.getErrorMessageOrDefault(this.resultPoster.errors[3].getMessage(), this.resultPoster.activity, "获取收入分类失败"));
        }
        if (this.resultPoster.errors[2] != null) {
            ToastUtil.showToast(this.resultPoster.activity, ToastUtil.getErrorMessageOrDefault(this.resultPoster.errors[2].getMessage(), this.resultPoster.activity, "获取支出分类失败"));
        }
        // Both lists are set even when errors were recorded.
        this.resultPoster.activity.incomeAdapter.setData(this.resultPoster.activity.incomeCategories);
        this.resultPoster.activity.expenseAdapter.setData(this.resultPoster.activity.expenseCategories);
        BalanceAccountActivity balanceAccountActivity = this.resultPoster.activity;
        // The default category depends on isIn and is passed to the listener as though position 0
        // had been clicked.
        balanceAccountActivity.selectedCategory = balanceAccountActivity.pickDefaultCategory(this.resultPoster.activity.isIn);
        this.resultPoster.activity.categorySelectListener.onItemClick(0, this.resultPoster.activity.selectedCategory);
    }
}
