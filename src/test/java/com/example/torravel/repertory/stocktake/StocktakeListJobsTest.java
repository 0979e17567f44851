/*
 * Counts the seeded item from 5 to 8 before each test and then follows that stocktake through the
 * screens that show it. The first test goes from the stock overview's new button to the stocktake
 * list, opens the detail, and revokes it. The second goes from the item's row in the overview to
 * its stock history, and from there back to the stocktake. Robolectric does not launch started
 * activities, so each screen is built by hand from the intent the previous one started. Screen
 * text is checked, and the server's stock is read through OrderSeeds.stockOf.
 */
package com.example.torravel.repertory.stocktake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * O11: the stocktakes made, listed from the stock overview's new button, one shown and revoked;
 * O10: one item's stock history, reached from its row in the overview.
 */
@RunWith(RobolectricTestRunner.class)
public class StocktakeListJobsTest extends OrderTestSupport {

    /**
     * Because this runs before every test, each test starts with exactly one stocktake that raised
     * the stock from 5 to 8.
     */
    @Before
    public void countEightBags() throws Exception {
        GoodsstocktakeAddActivity add = openStocktake(true);
        ((TextView) add.findViewById(R.id.checkquantity)).setText("8");
        click(add, R.id.goodsstocktakesave);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.dialog_quantity)).setText("8");
        confirm.findViewById(R.id.positiveButton).performClick();
        waitUntil("the stocktake", add::isFinishing);
    }

    @Test
    public void stocktakeListedShownAndRevoked() throws Exception {
        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class).putExtra("flag", 1031)).setup().get();
        click(stock, R.id.new_btn);
        Intent toList = nextStarted();
        assertEquals(GoodsstocktakeListActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<GoodsstocktakeListActivity> listController = Robolectric.buildActivity(
                GoodsstocktakeListActivity.class, toList).setup();
        GoodsstocktakeListActivity list = listController.get();
        RecyclerView rows = list.findViewById(R.id.goods_stock_take_rv);
        // The list loads from the server, so the test waits until the rows are visible and at
        // least one is in the adapter.
        waitUntil("the stocktake listed", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0);

        // firstRow lays the list out first; a RecyclerView that has not been laid out has no child
        // views to click.
        firstRow(rows).performClick();
        Intent toDetail = nextStarted();
        GoodsstocktakemesActivity detail = Robolectric.buildActivity(GoodsstocktakemesActivity.class, toDetail).setup().get();
        assertEquals("尿素", text(detail, R.id.itemname));
        // originallyQuantity is the stock before the count (5), and checkQuantity below is the
        // count itself (8).
        assertEquals("5", text(detail, R.id.originallyQuantity));
        assertEquals("8", text(detail, R.id.checkQuantity));

        click(detail, R.id.revoke_btn);
        confirm(detail);
        // The detail sets RESULT_OK only when the revoke call succeeds, so the result code shows
        // that the reply has arrived.
        waitUntil("the revoke", () -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        assertEquals("撤销成功", lastToast());
        // Revoking undoes the count, so the stock returns from 8 to 5.
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);

        // a second revoke is refused by the server: the stock stays
        click(detail, R.id.revoke_btn);
        confirm(detail);
        // The latest toast still reads the success text from the first revoke, so any other text
        // means the refusal's toast has replaced it.
        waitUntil("the refusal", () -> !"撤销成功".equals(lastToast()));
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);

        // back on the list: the revoked stocktake is no longer listed
        listController.pause().resume();
        // After pause and resume, the empty-state view becoming visible shows that the list
        // reloaded with nothing in it.
        waitUntil("the list emptied", () -> list.findViewById(R.id.goodsstocktakelistwushuju).getVisibility() == View.VISIBLE);
    }

    @Test
    public void itemStockHistoryShowsTheStocktake() throws Exception {
        GoodsAllStockActivityNew stock = Robolectric.buildActivity(GoodsAllStockActivityNew.class,
                new Intent(app, GoodsAllStockActivityNew.class).putExtra("flag", 1031)).setup().get();
        RecyclerView overview = stock.findViewById(R.id.myrecylerview);
        waitUntil("the overview", () -> overview.getAdapter().getItemCount() > 1);
        tap(overview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)); // a finger on the goods' name
        Intent toHistory = nextStarted();
        GoodsInStockDetailActivity history = Robolectric.buildActivity(GoodsInStockDetailActivity.class, toHistory).setup().get();
        RecyclerView rows = history.findViewById(R.id.goods_in_stock_rv);
        waitUntil("the history", () -> rows.getAdapter().getItemCount() > 1);
        // The total is the stock after the stocktake, 8.
        assertEquals("8", text(history, R.id.instock_total));
        View first = firstRow(rows);
        assertEquals("盘盈", ((TextView) first.findViewById(R.id.item_name_tv)).getText().toString());
        // "+ 3" is the stocktake's gain: the count of 8 minus the 5 held before.
        assertEquals("+ 3", ((TextView) first.findViewById(R.id.quantity_tv)).getText().toString());

        // the stocktake's row opens the stocktake
        first.performClick();
        // The row's click may start the detail only after more work, so the test waits until an
        // intent is queued before taking it.
        waitUntil("the stocktake opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toDetail = nextStarted();
        assertEquals(GoodsstocktakemesActivity.class.getName(), toDetail.getComponent().getClassName());
        GoodsstocktakemesActivity detail = Robolectric.buildActivity(GoodsstocktakemesActivity.class, toDetail).setup().get();
        assertEquals("8", text(detail, R.id.checkQuantity));
    }

    /**
     * Measures the list at an exact 480 by 1600 and lays it out so that its rows exist as views,
     * then returns the top one, which is null when the adapter is empty.
     */
    private static View firstRow(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows.getChildAt(0);
    }

    /** The text of the last toast (ToastUtil shows its own TextView). */
    private static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; the cast holds because the toast's view is a
        // TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm(androidx.fragment.app.FragmentActivity a) {
        // The click queues the confirmation DialogFragment, and committing the pending
        // transactions adds it before confirmDialog looks for it.
        a.getSupportFragmentManager().executePendingTransactions();
        confirmDialog(a);
    }
}
