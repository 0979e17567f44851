/*
 * Seeds a store with one good, a supplier and a customer before each test, records purchases and
 * sales, then opens the business overview and reads its figures from text views. open waits until
 * both the sales text and the stock cost text are non-empty, and only then returns the screen. The
 * expected strings are the formatted totals traced from the seeded prices, quantities and
 * discounts.
 */
package com.example.kingnew.report.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.report.ReportTestSupport;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.model.TBConstants;
import com.example.torravel.report.status.NegativeProfitReasonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M15: the business overview (tile 1046) of today's orders, and the page on why profit is negative. */
@RunWith(RobolectricTestRunner.class)
public class BusinessOverviewJobsTest extends ReportTestSupport {

    private long itemId;
    private long supplierId;
    private long customerId;

    @Before
    public void storeWithGoods() throws Exception {
        LoginSupport.login(server, "13800000181", "pass1234", "概况农资店");
        long storeId = OrderSeeds.storeOf(server, "13800000181");
        itemId = OrderSeeds.seedGoods(server, storeId, "尿素", "袋", 120, 0);
        supplierId = OrderSeeds.seedSupplier(server, storeId, "化肥厂");
        customerId = OrderSeeds.seedCustomer(server, storeId, "张三", "13900000181", 0);
    }

    private ProfileAndProfitActivity open() throws Exception {
        Intent tile = new Intent(app, ProfileAndProfitActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_REPORT_BUSINESS);
        ProfileAndProfitActivity screen = Robolectric.buildActivity(ProfileAndProfitActivity.class, tile).setup().get();
        TextView sales = screen.findViewById(R.id.all_profile_tv);
        TextView stockCost = screen.findViewById(R.id.inventory_cost_tv);
        // Either field may be filled first, so waiting on only one could read a blank in the
        // other.
        waitUntil("the overview", () -> !sales.getText().toString().isEmpty() && !stockCost.getText().toString().isEmpty());
        return screen;
    }

    private static String text(ProfileAndProfitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewAfterAPurchaseAndTwoSales() throws Exception {
        // Ten bags at 80 give the stock that both sales draw on.
        purchase(supplierId, itemId, 80, 10);
        sell(customerId, itemId, 120, 2, 0, CASH);
        // The second sale of 1 bag at 120 carries a discount of 10 and goes on credit, so it
        // counts as 110.
        sell(customerId, itemId, 120, 1, 10, CREDIT);

        ProfileAndProfitActivity screen = open();
        // sales 240 + 110; their goods cost 3 x 80; 7 bags left in stock at 80
        assertEquals("350.00 元", text(screen, R.id.all_profile_tv));
        // 350 - 240 gives the profit of 110, and 7 x 80 gives the stock cost of 560.
        assertEquals("110.00 元", text(screen, R.id.all_profit_tv));
        assertEquals("560.00 元", text(screen, R.id.inventory_cost_tv));
        assertEquals("10.00 元", text(screen, R.id.all_discount_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_discount_ll).getVisibility());
        // no supplier discount: its amount is hidden with its row; today's overview is the pie, not the line chart
        assertFalse(screen.findViewById(R.id.all_due_tv).isShown());
        assertTrue(screen.findViewById(R.id.pie_chart_view_for_status).isShown());
        assertFalse(screen.findViewById(R.id.foldline_viewgroup).isShown());
        // The payment split is the cash sale's 240 and the credit sale's 110; with no scanned
        // payment, that amount shows the placeholder.
        assertEquals("240.00", text(screen, R.id.cash_tv));
        assertEquals("110.00", text(screen, R.id.credit_amount_tv));
        assertEquals("--", text(screen, R.id.scan_account_tv));
        // The explanation icon stays hidden while profit is not negative.
        assertEquals(View.GONE, screen.findViewById(R.id.explain_iv).getVisibility());
    }

    /** Goods sold below their purchase price: the loss is shown and its explanation opens. */
    @Test
    public void aSaleBelowCostShowsTheNegativeProfitReasons() throws Exception {
        // One bag sold at 70 against a cost of 80 gives a profit of 70 - 80 = -10, which makes the
        // icon visible.
        purchase(supplierId, itemId, 80, 5);
        sell(customerId, itemId, 70, 1, 0, CASH);

        ProfileAndProfitActivity screen = open();
        assertEquals("-10.00 元", text(screen, R.id.all_profit_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.explain_iv).getVisibility());
        click(screen, R.id.explain_iv);
        Intent started = nextStarted();
        assertEquals(NegativeProfitReasonActivity.class.getName(), started.getComponent().getClassName());
        NegativeProfitReasonActivity reasons = Robolectric.buildActivity(NegativeProfitReasonActivity.class, started).setup().get();
        String reason = reasons.getString(R.string.negative_profit_reason_1);
        String shown = ((TextView) reasons.findViewById(R.id.reason_tv_1)).getText().toString();
        // The reason line must end with a space followed by the resource text, so some text may
        // come before it; the message on failure is the text actually shown.
        assertTrue(shown, !reason.isEmpty() && shown.endsWith(" " + reason));
    }
}
