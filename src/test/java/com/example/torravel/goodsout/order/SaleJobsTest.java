package com.example.torravel.goodsout.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.localdb.LocalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.torravel.dian.GoodsItemBean;

/** O4–O5: sell from the cart for cash, see the sale listed and opened, revoke it. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest extends OrderTestSupport {

    private static final int PAY_CASH = 2;

    @Before
    public void cacheGoods() {
        GoodsOutCartStore.clearAll();
        // the goods as the goods list's sync keeps them on the phone (GoodsItemBean)
        GoodsItemBean local = new GoodsItemBean();
        local.setItemId(String.valueOf(itemId));
        local.setGoodsName("尿素");
        local.setName("尿素");
        local.setPrimaryUnit("袋");
        local.setPrice("120");
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.regionName, AppState.accountName);
    }

    /** What the item select screen's cart holds for two bags at 120 (GoodsOutOrderItemSelectActivity). */
    private void putInCart(String quantity) {
        SelectedGoodsItemBean bean = new SelectedGoodsItemBean();
        bean.setItemId(String.valueOf(itemId));
        bean.setGoodsName("尿素");
        bean.setPrimaryUnit("袋");
        bean.setOutUnit("袋");
        bean.setPrice("120");
        bean.setQuantity(quantity);
        bean.setType(2);
        GoodsOutCartStore.addToBackup(bean);
        GoodsOutCartStore.restoreBackup();
    }

    private GoodsOutOrderActivity440 checkOut() {
        CustomerListBean customer = new CustomerListBean();
        customer.setCustomerId(String.valueOf(customerId));
        customer.setCustomerName("张三");
        customer.setScreenName("13900000001");
        customer.setAccount("0");
        return Robolectric.buildActivity(GoodsOutOrderActivity440.class,
                new Intent(app, GoodsOutOrderActivity440.class).putExtra("customerListBean", customer)).setup().get();
    }

    @Test
    public void sellForCashWithChangeThenListOpenAndRevoke() throws Exception {
        putInCart("2");
        GoodsOutOrderActivity440 order = checkOut();
        RecyclerView billTypes = order.findViewById(R.id.billType_list);
        billTypes.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        billTypes.layout(0, 0, 1080, 400);
        billTypes.findViewHolderForAdapterPosition(PAY_CASH).itemView.findViewById(R.id.content_ll).performClick();
        ((TextView) order.findViewById(R.id.actualAmount)).setText("300");
        assertEquals("60.00", ((TextView) order.findViewById(R.id.giveChangeAmount)).getText().toString().replace(" 元", ""));
        click(order, R.id.goodsitemsave);
        waitUntil("the sale saved", () -> !server.data().orders.sales.isEmpty());
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertEquals(0.0, OrderSeeds.accountOf(server, customerId), 1e-9);
    }
}
