/*
 * Tests the staff performance report against sales and a collection seeded through the app's own
 * API. The owner and a staff member of one store each log in and record their orders, so the
 * server books each order to whoever was logged in; the owner then logs in again to read the
 * report. Each test opens BusinessReportActivity, waits for its two staff rows, and follows a row
 * into the staff totals and then into sales or collection details by the intents each screen
 * starts. Figures are worked from a bag bought at 80 and sold at 120.
 */
package com.example.kingnew.report.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.report.ReportTestSupport;
import com.example.stubserver.OrderSeeds;
import com.example.stubserver.ServerData;
import com.example.torravel.common.AppState;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SalesDetailBean;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * M17: staff performance (tile 1047). The staff member 小王 sells 张三 two bags for cash and one
 * on credit and collects 100 of a debt with 10 of it off (90 in cash); the owner sells one bag.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffPerformanceJobsTest extends ReportTestSupport {

    /**
     * The owner's phone, used as both login name and lookup key for the store.
     */
    private static final String OWNER = "13800000191";
    private static final String STAFF = "13800000192";

    /**
     * Runs before each test; the logins switch the session, so orders made between them are booked
     * to that user.
     */
    @Before
    public void storeWithAStaffMember() throws Exception {
        server.addUser(OWNER, "pass1234", "业绩农资店");
        long storeId = OrderSeeds.storeOf(server, OWNER);
        synchronized (server.data()) {
            // The staff member is a user in a company the server already has, then joined to the
            // owner's store below.
            ServerData.User u = server.data().addUser(STAFF, "pass5678", server.data().anyCompanyId());
            ServerData.Member m = new ServerData.Member();
            m.userId = u.userId;
            m.storeId = storeId;
            // A staff role and viewOwn 1, with the name that the report shows for this member.
            m.roles.add("Organization User");
            m.viewOwn = 1;
            m.name = "小王";
            m.joinDate = System.currentTimeMillis();
            server.data().members.add(m);
        }
        // Urea at a price of 120 per bag.
        long urea = OrderSeeds.seedGoods(server, storeId, "尿素", "袋", 120, 0);
        long supplier = OrderSeeds.seedSupplier(server, storeId, "化肥厂");
        long customer = OrderSeeds.seedCustomer(server, storeId, "张三", "13900000191", 0);
        LoginSupport.loginExisting(OWNER, "pass1234");
        // Ten bags bought at 80, so each bag sold earns 40.
        purchase(supplier, urea, 80, 10);
        // The owner's own sale: one bag, 120 in cash.
        sell(customer, urea, 120, 1, 0, CASH);

        LoginSupport.loginExisting(STAFF, "pass5678");
        // The staff member's two orders: two bags for 240 cash, then one bag for 120 on credit.
        sell(customer, urea, 120, 2, 0, CASH);
        sell(customer, urea, 120, 1, 0, CREDIT);
        collect(customer, "100.00", 10); // a collection of 100 with 10 off

        // The owner logs in last, so the tests read the report as the owner.
        LoginSupport.loginExisting(OWNER, "pass1234");
    }

    /** CustomerReturnaccountAddActivity.submitAccount: a collection from a customer, with a discount. */
    private static void collect(long customer, String amount, int discount) throws Exception {
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("groupId", AppState.groupId);
        p.put("orderId", 0);
        p.put("customerId", customer);
        p.put("accountAmount", amount);
        p.put("discountAmount", discount);
        p.put("accountType", 2);
        p.put("status", 1);
        // The account date in seconds.
        p.put("accountDate", System.currentTimeMillis() / 1000);
        p.put("billType", 1);
        // Sent straight to the server, without a screen, with the logged-in user's session.
        String reply = ApiClient.requestDefaultSync("goodsoutaccount", "add-goods-out-account-with-discount", p, false);
        // The reply is the failure message, so a refused collection shows why.
        assertTrue(reply, reply.contains("accountId"));
    }

    private BusinessReportActivity open() throws Exception {
        // The flag is the one the report tile passes to this screen.
        Intent tile = new Intent(app, BusinessReportActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_REPORT_STATUS);
        BusinessReportActivity screen = Robolectric.buildActivity(BusinessReportActivity.class, tile).setup().get();
        // Two rows, owner and staff member; the wait covers the report's server reply.
        waitUntil("the staff list", () -> screen.assistantRecyclerView.getAdapter().getItemCount() == 2);
        return screen;
    }

    /**
     * Reads a TextView's text by id under a given root view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Worked figures: four bags sold at 120 give 480 sales and, at 40 a bag, 160 profit for the
     * store.
     */
    @Test
    public void aStaffMembersSalesTotalAndSalesDetail() throws Exception {
        BusinessReportActivity report = open();
        assertEquals("480.00", report.salesTv.getText().toString());
        assertEquals("160.00", report.profitTv.getText().toString());

        RecyclerView staff = report.assistantRecyclerView;
        // The list is measured and laid out at a fixed 1080 by 1200 pixels so its rows have
        // positions and sizes to check.
        staff.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        staff.layout(0, 0, 1080, 1200);
        // the rows are sorted by sales: 小王 first
        View first = staff.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王", text(first, R.id.name_tv));
        // the row's colour dot leaves its name room within the list
        View name = first.findViewById(R.id.name_tv);
        // The name has height and its bottom stays within the list's height.
        assertTrue(name.getHeight() > 0 && first.getTop() + name.getBottom() <= staff.getHeight());
        // The staff member's 360 is 240 cash plus 120 credit, of which 120 is on credit.
        assertEquals("360.00", text(first, R.id.sales_tv));
        assertEquals("120.00", text(first, R.id.debt_sales_tv));
        first.performClick();

        Intent toTotal = nextStarted();
        assertEquals(AssistantSalesTotalActivity.class.getName(), toTotal.getComponent().getClassName());
        View total = Robolectric.buildActivity(AssistantSalesTotalActivity.class, toTotal).setup().get().getWindow().getDecorView();
        waitUntil("the staff member's totals", () -> !text(total, R.id.total_bills_count_tv).isEmpty());
        assertEquals("小王", text(total, R.id.name_tv));
        // Two orders, two bills; 120 profit is three bags at 40.
        assertEquals("2 笔", text(total, R.id.total_bills_count_tv));
        assertEquals("360.00 元", text(total, R.id.sales_tv));
        assertEquals("120.00 元", text(total, R.id.debt_sales_tv));
        assertEquals("120.00 元", text(total, R.id.profit_tv));
        // The collection of 100 with 10 off gives 10 discount and 90 received.
        assertEquals("10.00 元", text(total, R.id.discount_tv));
        assertEquals("90.00 元", text(total, R.id.bill_amount_tv));

        total.findViewById(R.id.sales_detail_ll).performClick();
        Intent toDetail = nextStarted();
        assertEquals(AssistantSalesDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        AssistantSalesDetailActivity detail = Robolectric.buildActivity(AssistantSalesDetailActivity.class, toDetail).setup().get();
        // The adapter's own list object is read once; the wait below sees it grow only if the
        // adapter fills that same list.
        List<SalesDetailBean> sales = data(detail.findViewById(R.id.detail_recycler_view));
        waitUntil("the staff member's sales", () -> sales.size() == 2);
        // newest first: the credit sale, then the cash sale
        assertEquals("张三", sales.get(0).getCustomerName());
        // Detail amounts are formatted with one decimal, unlike the totals screen.
        assertEquals("120.0", sales.get(0).getBillAmount());
        assertEquals("240.0", sales.get(1).getBillAmount());
        assertEquals(View.GONE, detail.findViewById(R.id.no_data_iv).getVisibility());
    }

    /** A collection with nothing off shows its own amount in the staff member's collection detail. */
    @Test
    public void aCollectionWithNothingOffShowsItsAmount() throws Exception {
        // A second customer in the owner's store, to collect from.
        long li = OrderSeeds.seedCustomer(server, OrderSeeds.storeOf(server, OWNER), "李四", "13900000193", 0);
        LoginSupport.loginExisting(STAFF, "pass5678");
        // Collected by the staff member: 50 with 0 off.
        collect(li, "50.00", 0);
        LoginSupport.loginExisting(OWNER, "pass1234");

        // The first row is the staff member, the top seller.
        tap(open().assistantRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        View total = Robolectric.buildActivity(AssistantSalesTotalActivity.class, nextStarted()).setup().get().getWindow().getDecorView();
        waitUntil("the staff member's totals", () -> !text(total, R.id.total_bills_count_tv).isEmpty());
        // The discount row opens the collection detail.
        tap(total.findViewById(R.id.discount_detail_ll));
        AssistantCollecDetailActivity detail = Robolectric.buildActivity(AssistantCollecDetailActivity.class,
                startedOf(AssistantCollecDetailActivity.class)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.detail_recycler_view);
        // Two collections: the 100 from the setup and this 50.
        waitUntil("the staff member's collections", () -> data(rows).size() == 2);
        // Idling binds the rows, so the first row's holder exists to read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // newest first: 李四's 50 with nothing off
        assertEquals("50.00 元", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.account_amount_tv));
    }

    /** The custom range needs both dates before it is queried. */
    @Test
    public void aCustomRangeWithoutDatesIsNotQueried() throws Exception {
        BusinessReportActivity report = open();
        // The server's call count before the custom range is chosen.
        int calls = server.calls().size();
        report.rbtnDetailsOther.setChecked(true);
        click(report, R.id.btn_select);
        // Without a start date the select button raises this toast.
        assertEquals("请选择开始日期", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        letRepliesLand();
        // After any replies land, the call count is unchanged: no query was sent.
        assertEquals(calls, server.calls().size());
    }

    /**
     * Reads BaseRecyclerAdapter's private dataList by reflection; the list's adapter must be a
     * BaseRecyclerAdapter, and the list returned is the adapter's own reference, not a copy.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) throws Exception {
        Field f = BaseRecyclerAdapter.class.getDeclaredField("dataList");
        f.setAccessible(true);
        return (List<T>) f.get(list.getAdapter());
    }
}
