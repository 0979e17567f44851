/*
 * Tests the screen that ends a pay-code payment, built directly with the intent the scan screen
 * sends. When the store's fundsApplyStatus is 1, the server records the payment and keeps it
 * waiting at dealStatus 2. A later query leaves it that way. Without that setting the payment
 * fails and nothing is recorded. The debt test sends a collection's parameters instead and checks
 * the recorded amount and the customer's lowered debt.
 */
package com.example.torravel.other.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.HashMap;

/** M5: a payment taken by scanning the customer's pay code stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ScanPaymentJobsTest extends FinanceTestSupport {

    @Test
    public void scanPaymentWaitsAndStaysUnpaid() throws Exception {
        ServerData.Store store = addOwner("扫码农资店");
        synchronized (server.data()) {
            // Set under the lock because the server's threads read the same store object.
            store.fundsApplyStatus = 1; // the test's own setting: an open collection account
        }
        logIn();
        ScanReceiptCompleteActivity done = Robolectric.buildActivity(ScanReceiptCompleteActivity.class, scanned(25.5)).setup().get();
        // The result line shows the on-hold text once the server has recorded the payment.
        waitUntil("the payment waiting", () -> done.getString(R.string.scan_receipt_onhold).equals(done.resultTv.getText().toString()));
        FinanceData.ScanPayment payment;
        synchronized (server.data()) {
            payment = server.data().finance.scanPayments.get(0);
            assertEquals(25.5, payment.amount, 0.001);
            // The amount and pay code from the intent's params reach the server unchanged.
            assertEquals("134567890123456789", payment.qrCode);
        }
        // asking again: still waiting for the payer
        click(done, R.id.complete_btn);
        // Waiting for the query call first keeps the next wait from passing on the text shown
        // before the tap.
        waitUntil("the query", () -> server.calls().contains("fundsaccountstream/la-ka-la-query"));
        waitUntil("still waiting", () -> done.getString(R.string.scan_receipt_onhold).equals(done.resultTv.getText().toString()));
        // dealStatus 2, the waiting state, is left unchanged by the query.
        assertEquals(2, payment.dealStatus);
    }

    @Test
    public void withoutAccountThePaymentFails() throws Exception {
        addOwner("未开通农资店");
        logIn();
        ScanReceiptCompleteActivity done = Robolectric.buildActivity(ScanReceiptCompleteActivity.class, scanned(10)).setup().get();
        // Without an open account the server refuses; the toast carries its error and the title
        // switches to the failure title.
        waitUntil("the failure", () -> "支付错误: 未开通收款账户".equals(lastToast()));
        assertEquals(done.getString(R.string.scan_receipt_fail_title), done.actionbarTitle.getText().toString());
        synchronized (server.data()) {
            assertTrue(server.data().finance.scanPayments.isEmpty());
        }
    }

    /** B7: a customer's debt collected by their pay code: the payment waits on the funds account, the debt is lowered. */
    @Test
    public void debtCollectedByScanLowersTheDebt() throws Exception {
        ServerData.Store store = addOwner("收账农资店");
        ServerData.Customer c = debtor(store, "周十");
        synchronized (server.data()) {
            store.fundsApplyStatus = 1;
        }
        logIn();
        // CustomerReturnaccountAddActivity.submitAccount (receipt mode), then ScanReceiptActivity: 100 written off, 10 of it off
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("orderId", 0);
        params.put("customerId", String.valueOf(c.customerId));
        params.put("accountAmount", "100.00");
        params.put("discountAmount", 10d);
        params.put("accountType", 2);
        params.put("status", 1);
        params.put("accountDate", System.currentTimeMillis() / 1000);
        params.put("billType", 2);
        params.put("qrCode", "134567890123456789");
        params.put("heMaYunAmount", 90d);
        ScanReceiptCompleteActivity done = Robolectric.buildActivity(ScanReceiptCompleteActivity.class,
                new Intent(app, ScanReceiptCompleteActivity.class).putExtra("paymentType", 3).putExtra("accountType", 2)
                        .putExtra("discountAmount", 10d).putExtra("paramsMap", (Serializable) params)).setup().get();
        waitUntil("the payment waiting", () -> done.getString(R.string.scan_receipt_onhold).equals(done.resultTv.getText().toString()));
        synchronized (server.data()) {
            assertEquals(90, server.data().finance.scanPayments.get(0).amount, 0.001);
            // The payment records 90, while the debt falls by the full 100 written off, to 200.
            assertEquals(200, c.account, 0.001);
        }
    }

    /** The intent ScanReceiptActivity builds once it has read a pay code (FastScanReceiptActivity's parameters). */
    private Intent scanned(double amount) {
        // The logged-in user's ids, the amount and the pay code, sent with paymentType 4 and no
        // discount.
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        params.put("storeId", AppState.storeId);
        params.put("amount", amount);
        params.put("qrCode", "134567890123456789");
        return new Intent(app, ScanReceiptCompleteActivity.class).putExtra("paymentType", 4)
                .putExtra("accountType", 0).putExtra("discountAmount", 0d).putExtra("paramsMap", (Serializable) params);
    }
}
