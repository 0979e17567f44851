/*
 * Seeds the stub server with a store whose funds account is open, with a phone number and a paid
 * scan payment, then logs in. The test applies from ApplyLoanActivity and checks the URL handed to
 * the web page. It then opens the loan history twice from the captured intent: once while the
 * server has no loans, and once after a loan is added. Every change to server data is made while
 * holding the server.data() lock.
 */
package com.example.kingnew.other.capital;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.ApplyLoanHisBean;
import com.example.torravel.other.capital.ApplyLoanActivity;
import com.example.torravel.other.capital.ApplyOpenWebViewActivity;
import com.example.torravel.other.FinanceTestSupport;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * M6: applying for a cash loan opens the lender's page; the loan history of the funds account
 * (REST loan/loanList with the app's token) opens from the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanHistoryJobsTest extends FinanceTestSupport {

    @Test
    public void applyThenHistory() throws Exception {
        ServerData.Store store = addOwner("贷款农资店");
        long accountId;
        synchronized (server.data()) {
            // The phone is placed on the application's fields, and the lender URL is later
            // expected to carry it.
            openAccount(store, "农业银行", "张三", "6228480000000000").fields.put("bankAccountPhoneNo", PHONE);
            accountId = store.fundsAccountId;
            FinanceData.ScanPayment paid = new FinanceData.ScanPayment(); // a payer's scan payment, paid
            paid.groupId = store.groupId;
            paid.storeId = store.storeId;
            paid.amount = 30;
            paid.dealStatus = 1;
            paid.createTime = System.currentTimeMillis();
            server.data().finance.scanPayments.add(paid);
        }
        logIn();
        // Emptying the token makes the app fetch a new one, which the later get-new-token
        // assertion checks.
        AppState.token = "";
        ApplyLoanActivity screen = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        click(screen, R.id.apply_tv);
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found, because lambdas
        // capture only effectively final locals.
        waitUntil("the lender's page", () -> (started[0] = startedOf(ApplyOpenWebViewActivity.class)) != null);
        // merchantSn is the funds account id that openAccount assigned to the store.
        assertEquals("/dian/loan/apply?merchantSn=" + accountId + "&phone=" + PHONE, started[0].getStringExtra("url"));

        click(screen, R.id.loan_his_tv);
        waitUntil("the history", () -> (started[0] = startedOf(LoanHistoryActivity.class)) != null);
        Intent intent = started[0];
        // Built from the intent the apply screen started, so the history screen gets exactly the
        // extras it was sent.
        LoanHistoryActivity none = Robolectric.buildActivity(LoanHistoryActivity.class, intent).setup().get();
        // With no loans on the server, the screen shows the no-data image and hides the list.
        waitUntil("the empty history", () -> none.noDataIv.getVisibility() == View.VISIBLE && none.listRv.getVisibility() == View.GONE);
        assertEquals(true, server.calls().contains("user/get-new-token"));

        // the lender's pages record a loan on the account
        synchronized (server.data()) {
            FinanceData.Loan loan = new FinanceData.Loan();
            loan.fundsAccountLoanId = server.data().nextId();
            loan.fundsAccountId = accountId;
            loan.orderId = "L" + loan.fundsAccountLoanId;
            loan.statusName = "审核中";
            loan.date = System.currentTimeMillis();
            server.data().finance.loans.add(loan);
        }
        // A fresh activity is built from the same intent, so it loads again and now finds the one
        // loan.
        LoanHistoryActivity one = Robolectric.buildActivity(LoanHistoryActivity.class, intent).setup().get();
        @SuppressWarnings("unchecked")
        BaseRecyclerAdapter<ApplyLoanHisBean> adapter = (BaseRecyclerAdapter<ApplyLoanHisBean>) one.listRv.getAdapter();
        // The check counts the adapter's data items through getRealItemCount and waits until the
        // list is visible.
        waitUntil("the loan", () -> one.listRv.getVisibility() == View.VISIBLE && adapter.getRealItemCount() == 1);
        assertEquals("审核中", adapter.getItem(0).getStatusName());
    }
}
