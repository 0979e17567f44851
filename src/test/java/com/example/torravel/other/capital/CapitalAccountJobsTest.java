/*
 * Logs in as the owner of a store without a collection account and opens CapitalAccountActivity.
 * The test waits for the title that says no account is open, then checks the apply button text,
 * the "--" placeholder and the hidden detail button. It then exercises the agreement check: a
 * click before ticking gives a toast and starts nothing, and a click after ticking starts
 * PublicApplyActivity.
 */
package com.example.torravel.other.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.example.kingnew.other.capital.PublicApplyActivity;
import com.example.torravel.R;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M1: the funds account overview of a store that has no collection account. */
@RunWith(RobolectricTestRunner.class)
public class CapitalAccountJobsTest extends FinanceTestSupport {

    @Test
    public void storeWithoutAccountIsOfferedToApply() throws Exception {
        addOwner("收款农资店");
        logIn();
        CapitalAccountActivity overview = Robolectric.buildActivity(CapitalAccountActivity.class).setup().get();
        // The title text is the sign that the overview reply has been applied.
        waitUntil("the overview", () -> "您暂未开通扫码收款账户".equals(overview.actionBarTitle.getText().toString()));
        assertEquals("开通扫码收款功能", overview.balanceAccountBtn.getText().toString());
        assertEquals("--", overview.todayCollectionTv.getText().toString());
        assertEquals(View.GONE, overview.accountDetailBtn.getVisibility());

        // the service agreement must be ticked first (the screen's own check)
        overview.balanceAccountBtn.setEnabled(true);
        overview.balanceAccountBtn.performClick();
        assertEquals("请先阅读并勾选服务协议", lastToast());
        // A null from nextStarted shows that the refused click launched no activity.
        assertNull(nextStarted());
        overview.ruleCheckbox.setChecked(true);
        click(overview, R.id.balance_account_btn);
        // The started intent's component must name PublicApplyActivity.
        assertEquals(PublicApplyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
