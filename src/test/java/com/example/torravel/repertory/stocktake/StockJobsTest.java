/*
 * Checks the stock overview and the low-stock list against the stub server. A purchase of ten bags
 * is saved first and the overview's cost and warning counts are read. The overview's category
 * filter is driven through the category picker, whose result is handed back by hand. A last test
 * shows a page that failed to load arriving on the next scroll.
 */
package com.example.torravel.repertory.stocktake;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.goodsin.order.GoodsInorderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** O10: the stock overview (tile 1031) after a purchase; the low-stock list. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest extends OrderTestSupport {

    @Test
    public void overviewAfterPurchaseAndLowStock() throws Exception {
        // A second item whose stock is set below its warning level of 3, so it is the one item
        // counted as low.
        long other = OrderSeeds.seedGoods(server, storeId, "磷肥", "袋", 80, 2);
        OrderSeeds.setStockWarning(server, other, 3);
        // ten bags of 尿素 at 100 bought (GoodsInorderActivity as the supplier list opens it)
        JSONArray goods = new JSONArray().put(new JSONObject().put("itemId", String.valueOf(itemId))
                .put("goodsName", "尿素").put("primaryUnit", "袋").put("price", "100").put("quantity", "10"));
        JSONObject supplier = new JSONObject().put("supplierId", String.valueOf(supplierId))
                .put("supplierName", "化肥厂").put("goods", goods.toString());
        GoodsInorderActivity order = Robolectric.buildActivity(GoodsInorderActivity.class,
                new Intent(app, GoodsInorderActivity.class).putExtra("getgoodsinmes", supplier.toString())
                        .putExtra("selectedList", new ArrayList<>())).setup().get();
        ((TextView) order.findViewById(R.id.actual_payment_et)).setText("1000");
        click(order, R.id.save_btn);
        waitUntil("the purchase", order::isFinishing);

        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class).putExtra("flag", 1031)).setup().get();
        TextView cost = stock.findViewById(R.id.cost_num_tv);
        // Both conditions are needed: the request alone can be seen before its reply has filled
        // the cost.
        waitUntil("the overview", () -> server.calls().contains("goodsstocktake/search-repertory-new-v360")
                && cost.getText().toString().endsWith(" 元"));
        // 15 bags of 尿素 at the average purchase price 100; 磷肥 has no purchase yet
        assertEquals("1500.00 元", cost.getText().toString());
        assertEquals("1", ((TextView) stock.findViewById(R.id.stock_warning_tv)).getText().toString());
        assertEquals("0", ((TextView) stock.findViewById(R.id.negative_tv)).getText().toString());

        GoodsStockWarningActivity low = Robolectric.buildActivity(GoodsStockWarningActivity.class,
                new Intent(app, GoodsStockWarningActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = low.findViewById(R.id.myrecylerview);
        // the screen's own reply shown (its call seen by the server is not yet its reply landed)
        waitUntil("the low-stock list", () -> list.getAdapter().getItemCount() > 0);
        // One low-stock row once the footer is taken off the adapter count.
        assertEquals(1, list.getAdapter().getItemCount() - 1); // the rows and the load-more footer
    }

    @Test
    public void overviewFilteredByCategory() throws Exception {
        long compound = OrderSeeds.seedGoods(server, storeId, "复合肥", "袋", 150, 4);
        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class).putExtra("flag", 1031)).setup().get();
        // The first tap opens the filter panel, which fetches categories because none are kept
        // after a fresh login.
        click(stock, R.id.selectll); // the filter, after a fresh login: no categories kept yet
        waitUntil("the categories", () -> server.calls().contains("goodscategory/get-categories-with-app"));
        letRepliesLand();
        // The server's goods are filed again under the categories found by description, so the
        // filter has goods to match.
        synchronized (server.data()) { // 复合肥 was added under 化肥-复合肥, 尿素 under 化肥-氮肥
            for (com.example.stubserver.GoodsData.Category c : server.data().goods.categories.values()) {
                if (c.description.equals("复合肥")) {
                    server.data().goods.items.put(compound, com.example.stubserver.Json.obj("itemId", String.valueOf(compound),
                            "name", "复合肥", "status", "1", "categoryId", String.valueOf(c.categoryId)));
                }
                if (c.description.equals("氮肥")) {
                    server.data().goods.items.put(itemId, com.example.stubserver.Json.obj("itemId", String.valueOf(itemId),
                            "name", "尿素", "status", "1", "categoryId", String.valueOf(c.categoryId)));
                }
            }
        }
        click(stock, R.id.goodsitemll);
        Intent toPicker = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity picker = Robolectric.buildActivity(
                com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity.class, toPicker).setup().get();
        // Row 1 of the first column is 化肥, row 2 of the second column is 复合肥.
        row(picker.findViewById(R.id.categories_list_first), 1).performClick(); // 化肥
        row(picker.findViewById(R.id.categories_list_second), 2).performClick(); // 复合肥
        // The picker is built on its own, so its result code and intent are passed to the overview
        // by hand.
        org.robolectric.Shadows.shadowOf(stock).receiveResult(toPicker, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        click(stock, R.id.btn_confirm);
        androidx.recyclerview.widget.RecyclerView list = stock.findViewById(R.id.myrecylerview);
        // Two search requests, the first load and the filtered one, before the filtered reply is
        // let land.
        waitUntil("the filtered list", () -> java.util.Collections.frequency(server.calls(), "goodsstocktake/search-repertory-new-v360") == 2);
        letRepliesLand();
        assertEquals(1, list.getAdapter().getItemCount() - 1); // the rows and the load-more footer
        assertEquals("复合肥", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());

        // "全部化肥": the goods of every 化肥 category
        click(stock, R.id.selectll);
        click(stock, R.id.goodsitemll);
        toPicker = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        picker = Robolectric.buildActivity(com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity.class, toPicker).setup().get();
        row(picker.findViewById(R.id.categories_list_first), 1).performClick(); // 化肥
        row(picker.findViewById(R.id.categories_list_second), 0).performClick(); // 全部化肥
        org.robolectric.Shadows.shadowOf(stock).receiveResult(toPicker, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        assertEquals("全部化肥", ((TextView) stock.findViewById(R.id.goodsitemname)).getText().toString());
        click(stock, R.id.btn_confirm);
        // A third search for the whole group, returning both items in order.
        waitUntil("the group's list", () -> java.util.Collections.frequency(server.calls(), "goodsstocktake/search-repertory-new-v360") == 3);
        letRepliesLand();
        assertEquals(2, list.getAdapter().getItemCount() - 1);
        assertEquals("复合肥", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("尿素", ((TextView) row(list, 1).findViewById(R.id.name)).getText().toString());
    }

    /**
     * Measures and lays out the list at exactly 480 × 1600, so rows are bound and
     * findViewByPosition finds them; a position outside that area gives null.
     */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A page of the overview that failed to load (the network gone) comes with the next scroll: no page is skipped. */
    @Test
    public void aPageThatFailedToLoadComesWithTheNextScroll() throws Exception {
        // 24 items seeded here plus the one already held give 25 rows: 20 on the first page, then
        // 5.
        for (int i = 1; i <= 24; i++) {
            OrderSeeds.seedGoods(server, storeId, "农药" + i, "瓶", 10, 1);
        }
        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class).putExtra("flag", 1031)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = stock.findViewById(R.id.myrecylerview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 21); // 20 rows and the footer
        // The next page fails once, and the following scroll must load it rather than skip ahead.
        scrollPastAFailedPage(list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 26);
    }
}
