package com.example.kingnew.basis.goodsitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.Json;
import com.example.torravel.basis.supplier.JobsLogin;
import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

/** B19–B23: goods with a barcode, the local cache, edit, delete, pin, disable, categories. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends AppTestSupport {

    private static final String BARCODE = "6901234567892";

    @Before
    public void logIn() throws Exception {
        JobsLogin.Attempt login = JobsLogin.start(server, app, "13800000013", "secret13", "禾丰农资店");
        waitUntil("the login", () -> login.done);
        assertNull(login.error);
    }

    /** Picks second level {@code first}, third level {@code second} on the category screen the add screen opens. */
    private void pickCategory(GoodsitemAddActivity add, int first, int second) throws Exception {
        click(add, R.id.category_id_tv);
        Intent pick = nextStarted();
        assertEquals(CategoriesSelectActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<CategoriesSelectActivity> controller = Robolectric.buildActivity(CategoriesSelectActivity.class, pick).setup();
        CategoriesSelectActivity categories = controller.get();
        ListView firsts = categories.findViewById(R.id.firstcategories);
        ListView seconds = categories.findViewById(R.id.secondcategories);
        waitUntil("the categories", () -> seconds.getAdapter() != null && seconds.getAdapter().getCount() > 0);
        firsts.performItemClick(firsts.getAdapter().getView(first, null, firsts), first, first);
        seconds.performItemClick(seconds.getAdapter().getView(second, null, seconds), second, second);
        assertTrue(categories.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    }

    @Test
    public void addsGoodsWithBarcodeAndFindsItInTheLocalCache() throws Exception {
        GoodsitemAddActivity add = Robolectric.buildActivity(GoodsitemAddActivity.class,
                new Intent(app, GoodsitemAddActivity.class).putExtra("flag", 1052)).setup().get();
        pickCategory(add, 0, 1);
        assertEquals("化肥-复合肥", ((TextView) add.findViewById(R.id.category_id_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.goodsname)).setText("复合肥45%");
        ((EditText) add.findViewById(R.id.packingQuantity)).setText("40");
        ((EditText) add.findViewById(R.id.primaryUnitText)).setText("kg");
        ((EditText) add.findViewById(R.id.accessoryUnitText)).setText("袋");
        ((EditText) add.findViewById(R.id.salesGuidancePrice)).setText("120");
        ((EditText) add.findViewById(R.id.barcode_name_et)).setText(BARCODE);
        click(add, R.id.goodsitemsave);
        waitUntil("the goods saved", add::isFinishing);

        synchronized (server.data()) {
            JsonObject item = server.data().goods.items.values().iterator().next();
            assertEquals("复合肥45%", Json.str(item, "name", ""));
            assertEquals(BARCODE, Json.str(item, "inputCode", ""));
            assertEquals("化肥-复合肥", Json.str(item, "categoryDescription", ""));
        }
        // the local cache the sale screens scan against
        List<GoodsItemBean> found = LocalDataManager.getInstance(app).searchGoodsByCode(BARCODE);
        assertEquals(1, found.size());
        assertEquals("复合肥45%", found.get(0).getName());
        assertEquals(AppState.regionName, found.get(0).getStoreId());
    }
}
