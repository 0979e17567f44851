/*
 * Drives the stocktake add screen against the stub server and checks that a counted quantity, once
 * typed again in a confirmation dialog, becomes the item's stock on the server. Each test types
 * the count, saves, and fills the dialog that the save shows. It then waits for the screen to
 * finish and reads the server's stock. The second test also types a price and turns down a final
 * prompt once, so the same save has to work on a second try.
 */
package com.example.torravel.repertory.stocktake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** O11: a stocktake: the counted quantity, confirmed once more, becomes the stock. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeJobsTest extends OrderTestSupport {

    @Test
    public void stocktakeSetsCountedStock() throws Exception {
        GoodsstocktakeAddActivity add = openStocktake(true);
        tap(add.findViewById(R.id.packingQuantity)); // the goods field opens the goods picker
        // The picker is only checked as the next started intent and is never built, so the item
        // stays the one openStocktake set up.
        assertEquals(com.example.torravel.goodsout.order.GoodsitemSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((TextView) add.findViewById(R.id.checkquantity)).setText("8");
        click(add, R.id.goodsstocktakesave);
        // The dialog that save just showed is the latest one, and the count is typed into it a
        // second time.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.dialog_quantity)).setText("8");
        confirm.findViewById(R.id.positiveButton).performClick();
        waitUntil("the stocktake", () -> add.isFinishing());
        // The tolerance of 1e-9 allows for stock being compared as a double; 8 is the typed count,
        // not the old stock plus 8.
        assertEquals(8.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    /** Goods that are not opening stock: a count put off at the last prompt is saved on the next try. */
    @Test
    public void aCountPutOffAtTheLastPromptIsSavedOnTheNextTry() throws Exception {
        GoodsstocktakeAddActivity add = openStocktake(false);
        ((TextView) add.findViewById(R.id.checkquantity)).setText("8");
        ((TextView) add.findViewById(R.id.inprice)).setText("100");
        tap(add.findViewById(R.id.goodsstocktakesave));
        Dialog first = ShadowDialog.getLatestDialog();
        ((TextView) first.findViewById(R.id.dialog_quantity)).setText("8");
        ((TextView) first.findViewById(R.id.dialog_price)).setText("100");
        first.findViewById(R.id.positiveButton).performClick();
        // Confirming the first dialog leads to one more prompt, and its left button puts the save
        // off without saving.
        commonDialog(add).findViewById(R.id.common_dialog_left).performClick(); // 取消 at the last prompt
        // Idling runs the work the cancel posted, so the next tap meets a screen that is ready to
        // save again.
        shadowOf(Looper.getMainLooper()).idle();

        tap(add.findViewById(R.id.goodsstocktakesave));
        Dialog second = ShadowDialog.getLatestDialog();
        // The identity check shows that a new dialog was built for the second try, not the first
        // one shown again.
        assertTrue("the count is asked again", second != first && second.isShowing());
        ((TextView) second.findViewById(R.id.dialog_quantity)).setText("8");
        ((TextView) second.findViewById(R.id.dialog_price)).setText("100");
        second.findViewById(R.id.positiveButton).performClick();
        // This time the final prompt is confirmed, so the save goes through.
        confirmDialog(add);
        waitUntil("the stocktake", add::isFinishing);
        assertEquals(8.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }
}
