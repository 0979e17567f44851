/*
 * Runs the operating statement screen end to end against the stub server. vipStoreWithTwoSales
 * seeds a store, logs in, stocks two goods and records one cash sale and one credit sale. open
 * then builds the activity from the report tile's intent. Each test finds the customer and goods
 * pages among the activity's fragments with page and waits for the asynchronous load to fill a
 * known view. It then reads rankings either from a rank view group's children through rows or from
 * a list adapter's backing data through data. The setup must run first in each test, because it
 * stores the seeded customer id that the detail assertions use.
 */
package com.example.kingnew.report.operationstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.report.ReportTestSupport;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.GoodsRankListBean;
import com.example.torravel.javabean.UserSalesStatementListBean;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.CustomSalesRankViewGroup;
import com.example.torravel.myview.CustomSalesRankViewItem;
import com.example.torravel.report.operationstate.CustomerSalesDetailActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * M16: the operating statement (tile 1048) of a VIP store by customer and by goods, the customer
 * and goods rankings behind it and one customer's details. 张三 buys 3 bags of urea (360, profit
 * 120), 李四 2 bags of compound fertiliser (400, profit 100): the sales and profit rankings differ.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationStatementJobsTest extends ReportTestSupport {

    /**
     * Id of the urea buyer, set by vipStoreWithTwoSales and later compared with the customerId
     * extra of the detail intent; it holds no value until that setup runs.
     */
    private long zhangSan;

    /**
     * The sales are chosen so the two rankings disagree. Urea is bought at 80 and 3 bags are sold
     * at 120, giving sales of 360 and profit of 3 x 40 = 120. Compound fertiliser is bought at 150
     * and 2 bags are sold at 200, giving 400 and 2 x 50 = 100. With vip false the store keeps its
     * default status, which the last test relies on.
     */
    private void vipStoreWithTwoSales(boolean vip) throws Exception {
        long userId = server.addUser("13800000186", "pass1234", "报表农资店");
        long storeId = OrderSeeds.storeOf(server, "13800000186");
        if (vip) {
            // This is set before logging in, so the session started by the login already carries
            // the VIP status.
            server.setVipStatus(storeId, VipHelper.OPEN, "2026-01-01", "2027-12-31");
        }
        LoginSupport.loginExisting("13800000186", "pass1234");
        long urea = OrderSeeds.seedGoods(server, storeId, "尿素", "袋", 120, 0);
        long compound = OrderSeeds.seedGoods(server, storeId, "复合肥", "袋", 200, 0);
        long supplier = OrderSeeds.seedSupplier(server, storeId, "化肥厂");
        zhangSan = OrderSeeds.seedCustomer(server, storeId, "张三", "13900000186", 0);
        long liSi = OrderSeeds.seedCustomer(server, storeId, "李四", "13900000187", 0);
        // Ten of each are purchased first, so the sales draw on stock with a known cost price.
        purchase(supplier, urea, 80, 10);
        purchase(supplier, compound, 150, 10);
        // One sale is cash and the other is credit; the credit one later shows as the second
        // customer's arrears of 400.
        sell(zhangSan, urea, 120, 3, 0, CASH);
        sell(liSi, compound, 200, 2, 0, CREDIT);
    }

    private OperationStatementActivity open() {
        // The flag extra selects the operations report tile; setup runs the full create, start and
        // resume cycle, so the fragments are attached when it returns.
        Intent tile = new Intent(app, OperationStatementActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_REPORT_OPERATIONS);
        return Robolectric.buildActivity(OperationStatementActivity.class, tile).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(OperationStatementActivity screen, Class<T> type) {
        // Returns the first attached fragment of the requested type, or null when the pager has
        // not created one, as happens with the goods page of a store without VIP.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The rows of a ranking: "name value". */
    private static List<String> rows(CustomSalesRankViewGroup group) {
        // Children are read in layout order, so the list order is the rank order; each value is
        // the item's current progress, printed as a double such as 400.0.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            CustomSalesRankViewItem item = (CustomSalesRankViewItem) group.getChildAt(i);
            out.add(item.getName() + " " + item.getCurrentProgress());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) throws Exception {
        // Reads the adapter's private dataList by reflection, so the returned list is the live one
        // the adapter fills; callers poll its size after the load instead of copying it.
        Field f = BaseRecyclerAdapter.class.getDeclaredField("dataList");
        f.setAccessible(true);
        return (List<T>) f.get(list.getAdapter());
    }

    @Test
    public void aVipStoreSeesItsSalesByCustomerAndByGoods() throws Exception {
        vipStoreWithTwoSales(true);
        OperationStatementActivity screen = open();

        CustomerFragment customers = page(screen, CustomerFragment.class);
        // The order count becomes 2 only once the load finishes, so it is the signal that the rest
        // of the page is filled.
        waitUntil("the customer page", () -> "2".equals(customers.orderCountTv.getText().toString()));
        assertEquals("2", customers.customerCountTv.getText().toString());
        // By sales, the credit customer's 400 leads the cash customer's 360.
        assertEquals(Arrays.asList("李四 400.0", "张三 360.0"), rows(customers.rankGroup));
        customers.profitRankRadio.setChecked(true);
        // Checking the profit radio re-sorts at once: 120 now beats 100, which reverses the order.
        assertEquals(Arrays.asList("张三 120.0", "李四 100.0"), rows(customers.rankGroup));

        GoodsFragment goods = page(screen, GoodsFragment.class);
        waitUntil("the goods page", () -> goods.singleRankingGroup.getChildCount() == 2);
        // The goods ranking follows the same figures: compound at 400 is ahead of urea at 360 by
        // sales, and urea at 120 is ahead of compound at 100 by profit.
        assertEquals(Arrays.asList("复合肥 400.0", "尿素 360.0"), rows(goods.singleRankingGroup));
        goods.singleProfitRankingBtn.performClick();
        assertEquals(Arrays.asList("尿素 120.0", "复合肥 100.0"), rows(goods.singleRankingGroup));
        // goods without a category are counted under 其他
        assertEquals(Arrays.asList("其他 760.0"), rows(goods.goodsRankingGroup));
    }

    @Test
    public void customerAndGoodsRankingsAndACustomersDetails() throws Exception {
        vipStoreWithTwoSales(true);
        OperationStatementActivity screen = open();
        CustomerFragment customers = page(screen, CustomerFragment.class);
        waitUntil("the customer page", () -> "2".equals(customers.orderCountTv.getText().toString()));

        // the word 查看排行榜 beside the ranking's radios opens the customer ranking
        TextView word = (TextView) customers.rankRadioGroup.getChildAt(customers.rankRadioGroup.getChildCount() - 1);
        // The link is found as the radio group's last child rather than by id, so this check also
        // guards its position in the layout.
        assertEquals("查看排行榜", word.getText().toString());
        tap(word);
        Intent toCustomers = nextStarted();
        assertEquals(CustomerSalesRankActivity.class.getName(), toCustomers.getComponent().getClassName());
        // The ranking screen receives the same start time as the page it came from, so both cover
        // the same period.
        assertEquals(customers.startTime, toCustomers.getLongExtra("startTime", -1));
        CustomerSalesRankActivity customerRank = Robolectric.buildActivity(CustomerSalesRankActivity.class, toCustomers).setup().get();
        RecyclerView customerList = customerRank.findViewById(R.id.customer_rank_rv);
        List<UserSalesStatementListBean.CustomerSalesRankBean> ranked = data(customerList);
        // The ranked list is the adapter's live data and stays empty until the request returns, so
        // its size is the load signal.
        waitUntil("the customer ranking", () -> ranked.size() == 2);
        assertEquals("李四", ranked.get(0).getCustomerName());
        assertEquals(400.0, ranked.get(0).getSaleAmount(), 1e-9);
        // Arrears equal the whole 400 because that sale was on credit with nothing paid.
        assertEquals(400.0, ranked.get(0).getArrears(), 1e-9);
        assertEquals("张三", ranked.get(1).getCustomerName());

        ((BaseRecyclerAdapter) customerList.getAdapter()).onItemClickListener.onItemClick(1, ranked.get(1));
        // Clicking the second row, the cash customer, must carry that customer's id; the default
        // of 0 makes an absent extra fail the check.
        Intent toDetail = nextStarted();
        assertEquals(zhangSan, toDetail.getLongExtra("customerId", 0));
        CustomerSalesDetailActivity detail = Robolectric.buildActivity(CustomerSalesDetailActivity.class, toDetail).setup().get();
        View header = ((BaseRecyclerAdapter) ((RecyclerView) detail.findViewById(R.id.customer_sales_list_rv)).getAdapter()).getHeaderView();
        TextView salesTotal = header.findViewById(R.id.customer_profile_tv);
        // The detail header covers only this customer's single urea sale: 3 x 120 = 360 in sales
        // and 120 in profit, shown with two decimals and the currency unit.
        waitUntil("the customer's details", () -> salesTotal.getText().toString().equals("360.00 元"));
        assertEquals("120.00 元", ((TextView) header.findViewById(R.id.customer_profit_tv)).getText().toString());
        assertEquals("1 笔", ((TextView) header.findViewById(R.id.customer_sales_count_tv)).getText().toString());

        GoodsFragment goods = page(screen, GoodsFragment.class);
        waitUntil("the goods page", () -> goods.singleRankingGroup.getChildCount() == 2);
        // The more button leads to the goods ranking, whose intent is then built into an activity
        // directly.
        goods.singleMoreRankingBtn.performClick();
        Intent toGoods = nextStarted();
        GoodsSalesRankActivity goodsRank = Robolectric.buildActivity(GoodsSalesRankActivity.class, toGoods).setup().get();
        List<GoodsRankListBean.ItemArrayBean> items = data(goodsRank.findViewById(R.id.mRecyclerView));
        waitUntil("the goods ranking", () -> items.size() == 2);
        assertEquals("复合肥", items.get(0).getItemName());
        // A quantity of 2 is the two bags of compound fertiliser, which ranks first with its 400
        // in sales.
        assertEquals(2.0, items.get(0).getQuantity(), 1e-9);
        assertEquals("尿素", items.get(1).getItemName());
        assertEquals(120.0, items.get(1).getSaleProfit(), 1e-9);
    }

    /** The rankings are for VIP stores: a store without VIP gets the VIP dialog instead. */
    @Test
    public void aStoreWithoutVipCannotOpenTheRankings() throws Exception {
        // The sales are the same but the store has no VIP, so any difference in behaviour comes
        // from the status alone.
        vipStoreWithTwoSales(false);
        OperationStatementActivity screen = open();
        CustomerFragment customers = page(screen, CustomerFragment.class);
        waitUntil("the customer page", () -> "2".equals(customers.orderCountTv.getText().toString()));
        // The click goes to the radio group itself; draining the main looper afterwards lets the
        // posted dialog transaction run before the fragment manager is checked.
        customers.rankRadioGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No screen is started; the common dialog appears under its shared tag instead.
        assertNull(nextStarted());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG));
    }
}
