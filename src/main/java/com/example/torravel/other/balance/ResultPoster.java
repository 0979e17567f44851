/*
 * Runnable that passes the category loading errors to the activity's UI thread by posting a
 * UiUpdater built from itself.
 */
package com.example.torravel.other.balance;

class ResultPoster implements Runnable {
    final BalanceAccountActivity activity;
    final Exception[] errors;

    ResultPoster(BalanceAccountActivity activity, Exception[] errors) {
        this.activity = activity;
        this.errors = errors;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new UiUpdater(this));
    }
}
