/*
 * Both tests start through openWithdrawal, which seeds a store with an open funds account and a
 * set balance, logs in, opens the purse, and builds WithdrawalActivity from the intent the purse
 * started. The fields carry the store, the purse and that intent from the helper into the test
 * body, so the helper must run first. One test withdraws 20 of 50 and checks the server's wallet
 * line and the purse reload. The other empties the wallet on the server after the screen opens and
 * checks that nothing is recorded.
 */
package com.example.torravel.financial.coinpurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M8: a withdrawal from the coin purse to the settlement card of the store's open funds account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalJobsTest extends FinanceTestSupport {

    /**
     * These fields are set only by openWithdrawal and are read after it returns.
     */
    private ServerData.Store store;
    private CoinPurseActivity purse;
    private Intent withdrawalIntent;

    @Test
    public void withdrawalLowersTheKeptBalance() throws Exception {
        WithdrawalActivity withdrawal = openWithdrawal(50);
        // The target shows the bank name and the card's last four digits: 6228480012345678 ends in
        // 5678.
        assertEquals("中国农业银行(5678)", ((TextView) withdrawal.findViewById(R.id.target_tv)).getText().toString());
        ((EditText) withdrawal.findViewById(R.id.amount_et)).setText("20");
        assertEquals("手续费 1.00 元", ((TextView) withdrawal.findViewById(R.id.fee_tv)).getText().toString());
        click(withdrawal, R.id.withdrawal_btn);
        waitUntil("the withdrawal", withdrawal::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        synchronized (server.data()) {
            // 50 − 20 = 30, so the 1.00 fee does not lower the kept balance any further.
            assertEquals(30, server.data().balance(store.storeId), 0.001);
            FinanceData.WalletLine line = server.data().finance.walletLines.get(0);
            assertEquals(2, line.consumeType);
            assertEquals(20, line.amount, 0.001);
            assertEquals(1, line.feeAmount, 0.001);
        }
        // back in the purse, it reloads the wallet the server keeps
        shadowOf(purse).receiveResult(withdrawalIntent, Activity.RESULT_OK, null);
        waitUntil("the lower balance", () -> "30.00".equals(purse.myCoinsTv.getText().toString()));
        assertEquals("20.00", purse.accumulativeWithdrawalTv.getText().toString());
    }

    @Test
    public void serverRefusesWhenTheWalletWasEmptiedMeanwhile() throws Exception {
        WithdrawalActivity withdrawal = openWithdrawal(50);
        // Setting the balance after the screen opened means the screen still holds 50, so the
        // refusal can only come from the server.
        server.setWalletBalance(store.storeId, 0); // spent elsewhere while the screen was open
        ((EditText) withdrawal.findViewById(R.id.amount_et)).setText("20");
        click(withdrawal, R.id.withdrawal_btn);
        // The button becoming enabled again is the sign that the refused request has come back.
        waitUntil("the refusal", () -> withdrawal.findViewById(R.id.withdrawal_btn).isEnabled());
        assertEquals("余额满 10 元才可提现", lastToast());
        assertFalse(withdrawal.isFinishing());
        synchronized (server.data()) {
            assertEquals(0, server.data().balance(store.storeId), 0);
            // An empty walletLines list shows the refusal recorded no withdrawal.
            assertTrue(server.data().finance.walletLines.isEmpty());
        }
    }

    /** The owner of a store with an open funds account and a balance the test sets: purse → withdrawal. */
    private WithdrawalActivity openWithdrawal(double balance) throws Exception {
        store = addOwner("提现农资店");
        openAccount(store, "中国农业银行", "王五", "6228480012345678");
        server.setWalletBalance(store.storeId, balance);
        logIn();
        purse = Robolectric.buildActivity(CoinPurseActivity.class).setup().get();
        // The button only enables once a balance of 50 has loaded, above the withdrawal limit.
        waitUntil("the wallet", () -> purse.withdrawalBtn.isEnabled());
        // the purse fetches the account overview quietly; the button reads it
        waitUntil("the overview", () -> server.calls().contains("fundsaccount/get-funds-account-overview"));
        // Replies are allowed to arrive before the click, because the button reads the overview
        // the purse fetched.
        letRepliesLand();
        click(purse, R.id.withdrawal_btn);
        // The holder array lets the lambda return the started intent.
        Intent[] started = {null};
        waitUntil("the withdrawal screen", () -> (started[0] = nextStarted()) != null);
        withdrawalIntent = started[0];
        assertEquals(WithdrawalActivity.class.getName(), withdrawalIntent.getComponent().getClassName());
        // The purse passes the balance on as the walletTotal extra, and it must equal the seeded
        // value.
        assertEquals(balance, withdrawalIntent.getDoubleExtra("walletTotal", 0), 0.001);
        return Robolectric.buildActivity(WithdrawalActivity.class, withdrawalIntent).setup().get();
    }
}
