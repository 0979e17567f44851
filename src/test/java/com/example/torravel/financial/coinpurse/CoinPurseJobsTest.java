/*
 * Logs in as the owner of a new store with nothing in its wallet and opens CoinPurseActivity. Once
 * the no-data image shows, the test checks the zero totals and the disabled withdrawal button. It
 * then confirms the server's balance is 0 while holding the data lock.
 */
package com.example.torravel.financial.coinpurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M8: the coin purse of a store whose wallet is empty. */
@RunWith(RobolectricTestRunner.class)
public class CoinPurseJobsTest extends FinanceTestSupport {

    @Test
    public void emptyWalletShowsNothingToWithdraw() throws Exception {
        ServerData.Store store = addOwner("零钱农资店");
        logIn();
        CoinPurseActivity purse = Robolectric.buildActivity(CoinPurseActivity.class).setup().get();
        // The no-data image is the sign that the wallet reply has been applied.
        waitUntil("the wallet", () -> purse.noDataIv.getVisibility() == View.VISIBLE);
        assertEquals("0.00", purse.myCoinsTv.getText().toString());
        assertEquals("0.00", purse.accumulativeWithdrawalTv.getText().toString());
        // below the withdrawal limit the button stays off
        assertFalse(purse.withdrawalBtn.isEnabled());
        synchronized (server.data()) {
            // The delta of 0 demands an exact zero balance.
            assertEquals(0, server.data().balance(store.storeId), 0);
        }
    }
}
