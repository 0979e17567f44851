package com.example.kingnew.other.capital;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.ApplyLoanHisBean;
import com.example.torravel.other.FinanceTestSupport;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M6: the loan history of a funds account (REST loan/loanList with the app's token). */
@RunWith(RobolectricTestRunner.class)
public class LoanHistoryJobsTest extends FinanceTestSupport {

    @Test
    public void emptyThenOneLoan() throws Exception {
        ServerData.Store store = addOwner("贷款农资店");
        logIn();
        AppState.token = "";
        long accountId;
        synchronized (server.data()) {
            accountId = server.data().nextId();
            store.fundsAccountId = accountId;
        }
        Intent intent = new Intent(app, LoanHistoryActivity.class).putExtra("fundsAccountId", accountId);
        LoanHistoryActivity none = Robolectric.buildActivity(LoanHistoryActivity.class, intent).setup().get();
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
        LoanHistoryActivity one = Robolectric.buildActivity(LoanHistoryActivity.class, intent).setup().get();
        @SuppressWarnings("unchecked")
        BaseRecyclerAdapter<ApplyLoanHisBean> adapter = (BaseRecyclerAdapter<ApplyLoanHisBean>) one.listRv.getAdapter();
        waitUntil("the loan", () -> one.listRv.getVisibility() == View.VISIBLE && adapter.getRealItemCount() == 1);
        assertEquals("审核中", adapter.getItem(0).getStatusName());
    }
}
