/*
 * Adjusts an item's stock from the overview and revokes the adjustment. The adjust dialog opened
 * from the first row sets the stock from 5 to 7, the server records an adjustment, and the
 * adjustment's detail screen revokes it, bringing the stock back to 5.
 */
package com.example.torravel.repertory.stocktake;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderData;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.javabean.AllStockBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O10: adjust an item's stock from the overview, then revoke the adjustment. */
@RunWith(RobolectricTestRunner.class)
public class AdjustJobsTest extends OrderTestSupport {

    @Test
    public void adjustStockThenRevoke() throws Exception {
        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class)).setup().get();
        // The server having seen the request does not mean its reply has landed, so the replies
        // are let through before the adapter is read.
        waitUntil("the overview", () -> server.calls().contains("goodsstocktake/search-repertory-new-v360"));
        letRepliesLand();
        // The adapter field is private, so it is read by reflection to reach the first row's bean.
        java.lang.reflect.Field f = GoodsAllStockActivityNew.class.getDeclaredField("adapter");
        f.setAccessible(true);
        AllStockBean row = (AllStockBean) ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) f.get(stock)).getItem(0);
        // Calls the row's adjust handler directly instead of laying out the list and tapping its
        // button.
        stock.onAdjustClick(row); // the row's adjust button
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The looper is idled and pending fragment transactions are run so the dialog fragment can
        // be found by its tag.
        stock.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) stock
                .getSupportFragmentManager().findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG);
        ((TextView) dialog.getDialog().findViewById(R.id.input_quantity_et)).setText("7");
        dialog.getDialog().findViewById(R.id.positive_btn).performClick();
        waitUntil("the adjustment", () -> !server.data().orders.adjustments.isEmpty());
        assertEquals(7.0, OrderSeeds.stockOf(server, itemId), 1e-9);

        OrderData.Adjustment adjustment = server.data().orders.adjustments.values().iterator().next();
        AdjustRepertoryDetailActivity detail = Robolectric.buildActivity(AdjustRepertoryDetailActivity.class,
                new Intent(app, AdjustRepertoryDetailActivity.class).putExtra("relationId", adjustment.relationId))
                .setup().get();
        waitUntil("the detail", () -> server.calls().contains("goodsstocktake/get-adjust-repertory-detail"));
        letRepliesLand();
        click(detail, R.id.revert_btn);
        android.widget.Button confirm = commonDialog(detail).findViewById(R.id.common_dialog_right);
        assertEquals("the revoke dialog's confirm button", "确定", confirm.getText().toString());
        tap(confirm);
        // The server's revoked flag on the adjustment marks the end of the revoke.
        waitUntil("the revoke", () -> adjustment.revoked);
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }
}
