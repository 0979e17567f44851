/*
 * Walks the collection account's screens against payments seeded straight into the server: the
 * overview totals, the month statement, a month's receipts, one receipt, and the settlement card.
 * Seeded payments are paid or left waiting, and only the paid ones should count anywhere. Rows are
 * clicked after the list is laid out, and each started intent is then built into its activity by
 * hand. Further tests attach a paid payment to a debt collection. The last two tests let a page
 * load fail and expect the next scroll to fetch the rest.
 */
package com.example.torravel.other.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.example.stubserver.CustomerLedger;
import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerGoodsoutCountActivity;
import com.example.torravel.basis.customer.CustomerReturnaccountAddActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.AccountDetailBean;
import com.example.torravel.javabean.ReceiptDetailsBean;
import com.example.torravel.myadapter.AccountDetailAdapter;
import com.example.torravel.myadapter.ReceiptDetailAdapter;
import com.example.torravel.myadapter.StreamAdapter;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;

/** M4: the statement by month, a month's receipts, one receipt, and the settlement bank account. */
@RunWith(RobolectricTestRunner.class)
public class StatementJobsTest extends FinanceTestSupport {

    @Before
    public void showAmounts() {
        // Turned on before each test, as the assertions read the amount text these screens fill.
        AppState.showCapitalAmounts = true;
    }

    @Test
    public void monthStatementToReceiptsToDetail() throws Exception {
        ServerData.Store store = addOwner("流水农资店");
        openAccount(store, "中国农业银行", "张三", "6228480012345678");
        long now = System.currentTimeMillis();
        // Paid payments today and 40 days back; no month has more than 31 days, so 40 days back
        // always lands in an earlier month.
        scanPayment(store, 25.5, now, true);
        scanPayment(store, 60, now - 40L * 24 * 3600 * 1000, true); // an earlier month
        scanPayment(store, 99, now, false); // the payer never paid: no receipt
        logIn();

        CapitalAccountActivity overview = Robolectric.buildActivity(CapitalAccountActivity.class).setup().get();
        waitUntil("the open account", () -> overview.accountDetailBtn.getVisibility() == View.VISIBLE);
        // Today's collection is 25.50 alone; the cumulative total adds the earlier 60 for 85.50,
        // leaving out the unpaid 99.
        assertEquals("25.50", overview.todayCollectionTv.getText().toString());
        assertEquals("85.50", overview.cumulativeTotalAmountTv.getText().toString());
        click(overview, R.id.account_detail_btn);

        // the statement: one row a month, newest first
        AccountDetailActivity statement = Robolectric.buildActivity(AccountDetailActivity.class, nextStarted()).setup().get();
        AccountDetailAdapter months = (AccountDetailAdapter) statement.listRv.getAdapter();
        waitUntil("two months", () -> months.getRealItemCount() == 2);
        AccountDetailBean thisMonth = months.getItem(0);
        // This month's row is dated yyyy-MM of now and holds the one paid payment, 25.5; the
        // unpaid 99 of the same month is not counted.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(now), thisMonth.getDate());
        assertEquals(1, thisMonth.getCount());
        assertEquals(25.5, thisMonth.getSum(), 0.001);
        // A RecyclerView binds no view holders until it has been laid out, so giving it a size
        // lets findViewHolderForAdapterPosition return the row to click.
        statement.listRv.layout(0, 0, 720, 1280);
        statement.listRv.findViewHolderForAdapterPosition(0).itemView.performClick();

        // that month's receipts
        Intent monthIntent = nextStarted();
        // The month row hands its yyyy-MM date on as presentMonth.
        assertEquals(thisMonth.getDate(), monthIntent.getStringExtra("presentMonth"));
        ReceiptDetatilListActivity receipts = Robolectric.buildActivity(ReceiptDetatilListActivity.class, monthIntent).setup().get();
        waitUntil("the month's receipts", () -> "共计 1 笔".equals(receipts.payCountsTv.getText().toString()));
        assertEquals("25.50 元", receipts.payNumTv.getText().toString());
        ReceiptDetailAdapter rows = (ReceiptDetailAdapter) receipts.listRv.getAdapter();
        assertEquals(1, rows.getRealItemCount());
        ReceiptDetailsBean receipt = rows.getItem(0);
        // The payway of the seeded paid receipt reads 3.
        assertEquals(3, receipt.getPayway()); // a WeChat pay code
        receipts.listRv.layout(0, 0, 720, 1280);
        View firstRow = receipts.listRv.findViewHolderForAdapterPosition(0).itemView;
        // the month's sticky header over the first row is its title alone: lower than a row
        assertTrue("header " + firstRow.getTop() + " px", firstRow.getTop() < firstRow.getHeight());
        // in a month's list a row opens nothing (the screen's own rule): the receipt opens as its
        // other callers (the book, a paid scan payment) open it, by its stream id
        firstRow.performClick();
        // Nothing was started by the row click.
        assertNull(nextStarted());
        Intent detailIntent = new Intent(app, ScanReceiptDetailActivity.class).putExtra("streamId", receipt.getStreamId());
        ScanReceiptDetailActivity detail = Robolectric.buildActivity(ScanReceiptDetailActivity.class, detailIntent).setup().get();
        waitUntil("the receipt", () -> "25.50 元".equals(detail.totalAmountTv.getText().toString()));
        // The receiver shows PHONE, the user whose userId scanPayment stored.
        assertEquals(PHONE, detail.receiverNameTv.getText().toString());
    }

    @Test
    public void bankAccountShowsTheSettlementCard() throws Exception {
        ServerData.Store store = addOwner("结算农资店");
        openAccount(store, "中国农业银行南京江宁支行", "李四", "6228480012345678");
        logIn();
        CapitalAccountActivity overview = Robolectric.buildActivity(CapitalAccountActivity.class).setup().get();
        waitUntil("the open account", () -> overview.accountDetailBtn.getVisibility() == View.VISIBLE);
        click(overview, R.id.balance_account_ll);
        BankAccountActivity bank = Robolectric.buildActivity(BankAccountActivity.class, nextStarted()).setup().get();
        // The bank name field shows the bank without its branch, while openingBankTv keeps the
        // full branch name and the card number shows in groups of four digits.
        waitUntil("the account", () -> "中国农业银行".equals(bank.bankNameTv.getText().toString()));
        assertEquals("李四", bank.openingNameTv.getText().toString());
        assertEquals("6228 4800 1234 5678", bank.openingNumberTv.getText().toString());
        assertEquals("中国农业银行南京江宁支行", bank.openingBankTv.getText().toString());
    }

    /** M5: a received payment attached to a debt collection (B7) by the screen's "link a receipt" button. */
    @Test
    public void receivedPaymentAttachedToCollection() throws Exception {
        ServerData.Store store = addOwner("关联农资店");
        openAccount(store, "中国农业银行", "张三", "6228480012345678");
        FinanceData.ScanPayment paid = scanPayment(store, 42, System.currentTimeMillis(), true);
        scanPayment(store, 99, System.currentTimeMillis(), false); // never paid: nothing to attach
        ServerData.Customer c = debtor(store, "周十");
        logIn();
        com.example.torravel.DaggerApplication.openActivities = new HashSet<>(); // set by a start after the first one
        // The row handed over as customermes: the debtor's id with a debt of 300.0.
        String row = "{\"customerId\":\"" + c.customerId + "\",\"customerName\":\"周十\",\"screenName\":\"13833330001\","
                + "\"account\":\"300.0\",\"isAccountCSQK\":1,\"isAccountCSYE\":0}";
        CustomerReturnaccountAddActivity collect = Robolectric.buildActivity(CustomerReturnaccountAddActivity.class,
                new Intent(app, CustomerReturnaccountAddActivity.class).putExtra("customermes", row)).setup().get();
        ((CompoundButton) collect.findViewById(R.id.printtogglebtn)).setChecked(false);
        ((CompoundButton) collect.findViewById(R.id.sendtogglebtn)).setChecked(false);
        ((EditText) collect.findViewById(R.id.accountAmount)).setText("42");
        click(collect, R.id.link_to_receipt_btn);
        // One-element arrays let the lambdas given to waitUntil hand back the started intent,
        // since a lambda may only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil("the payments to attach", () -> (next[0] = startedOf(SelectReceiptActivity.class)) != null);
        SelectReceiptActivity select = Robolectric.buildActivity(SelectReceiptActivity.class, next[0]).setup().get();
        StreamAdapter rows = (StreamAdapter) select.listRv.getAdapter();
        // Only the paid 42 is offered; the unpaid 99 is left out.
        waitUntil("the received payment", () -> select.listRv.getVisibility() == View.VISIBLE && rows.getRealItemCount() == 1);
        assertEquals(42, rows.getItem(0).getTotalAmount(), 0.001);
        select.listRv.layout(0, 0, 720, 1280);
        select.listRv.findViewHolderForAdapterPosition(0).itemView.performClick(); // ticks it
        click(select, R.id.complete_btn);
        Intent[] receipt = new Intent[1];
        waitUntil("the collection's receipt", () -> (receipt[0] = startedOf(CustomerGoodsoutCountActivity.class)) != null);
        synchronized (server.data()) {
            // The customer's first ledger entry is this collection; the receipt screen gets its
            // accountId as a string, and the paid payment is bound to it.
            CustomerLedger.Entry e = server.data().customerLedger.of(c.customerId).get(0);
            assertEquals(String.valueOf(e.accountId), receipt[0].getStringExtra("accountId"));
            assertEquals(e.accountId, paid.boundTo);
            // 300 less the 42 collected leaves 258.
            assertEquals(258, c.account, 0.001);
        }
        // attached: no longer listed to attach
        SelectReceiptActivity again = Robolectric.buildActivity(SelectReceiptActivity.class, next[0]).setup().get();
        // With the payment bound, a fresh select screen hides the list and shows its empty-data
        // image.
        waitUntil("nothing left to attach", () -> again.listRv.getVisibility() == View.GONE && again.noDataIv.getVisibility() == View.VISIBLE);
    }

    /** A scan payment the server keeps; paid only when the test says so (the payer's side). */
    private FinanceData.ScanPayment scanPayment(ServerData.Store store, double amount, long time, boolean paid) {
        // Built under the lock; sn and streamId both take the server's nextId, and dealStatus 1
        // means paid while 2 is the waiting state ScanPaymentJobsTest sees while a payer has not
        // paid.
        synchronized (server.data()) {
            FinanceData.ScanPayment p = new FinanceData.ScanPayment();
            p.sn = "SN" + server.data().nextId();
            p.streamId = server.data().nextId();
            p.storeId = store.storeId;
            p.groupId = store.groupId;
            p.userId = server.data().userByPhone(PHONE).userId;
            p.amount = amount;
            p.qrCode = "134567890123456789";
            p.createTime = time;
            p.dealStatus = paid ? 1 : 2;
            server.data().finance.scanPayments.add(p);
            return p;
        }
    }

    @Test
    public void aStatementPageThatFailedToLoadIsAskedAgainOnTheNextScroll() throws Exception {
        ServerData.Store store = addOwner("流水农资店");
        openAccount(store, "中国农业银行", "张三", "6228480012345678");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 15; i++) {
            // Each 31-day step back lands in an earlier month, so the 15 payments fall in 15
            // different months.
            scanPayment(store, 10, now - i * 31L * 24 * 3600 * 1000, true); // one a month
        }
        logIn();
        AccountDetailActivity statement = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        AccountDetailAdapter months = (AccountDetailAdapter) statement.listRv.getAdapter();
        // The first page holds 10 months; the retried page adds the other 5.
        waitUntil("the first ten months", () -> months.getRealItemCount() == 10);

        scrollPastAFailedPage(statement.listRv);
        waitUntil("all fifteen months", () -> months.getRealItemCount() == 15);
    }

    @Test
    public void receiptsThatFailedToLoadAreAskedAgainOnTheNextScroll() throws Exception {
        ServerData.Store store = addOwner("流水农资店");
        openAccount(store, "中国农业银行", "张三", "6228480012345678");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            // 25 payments a second apart, so a page boundary falls inside the same month.
            scanPayment(store, 10, now - i * 1000L, true);
        }
        logIn();
        ReceiptDetatilListActivity receipts = Robolectric.buildActivity(ReceiptDetatilListActivity.class).setup().get();
        ReceiptDetailAdapter rows = (ReceiptDetailAdapter) receipts.listRv.getAdapter();
        // The header counts all 25 while the list's first page holds 20; the retry brings the
        // other 5.
        waitUntil("the first page", () -> "共计 25 笔".equals(receipts.payCountsTv.getText().toString()));
        assertEquals(20, rows.getRealItemCount());

        scrollPastAFailedPage(receipts.listRv);
        waitUntil("all the receipts", () -> rows.getRealItemCount() == 25);
    }
}
