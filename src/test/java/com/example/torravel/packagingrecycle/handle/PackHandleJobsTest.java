/*
 * Setup logs in, opens the packaging-recycling tile until AppState.token holds a REST token, and
 * seeds a taken-back order holding 30 plastic bottles. The main test adds a disposal organisation,
 * lists the organisations and the bottle type, and saves an order from a hand-built selection. It
 * then checks the server's order and the bottles' status, lists the order, and revokes it from the
 * detail screen. The second test shows an order without an organisation is refused before any
 * request. The bottles object is the same one put in server data, so the server's status changes
 * show on it directly.
 */
package com.example.torravel.packagingrecycle.handle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.packagingrecycle.handle.PackHandleOrderListActivity;
import com.example.stubserver.RecycleData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.HandleOrgTypesListSelectedBean;
import com.example.torravel.model.TBConstants;
import com.example.torravel.other.cha.AgriInputLookupTest;
import com.example.torravel.packagingrecycle.PackRecycleManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** M14: a disposal order: organisation added and chosen, packaging types handed over, listed, revoked. */
@RunWith(RobolectricTestRunner.class)
public class PackHandleJobsTest extends AppTestSupport {

    /**
     * The logged-in user; its storeId string is parsed to tie the seeded order to the store.
     */
    private LoginSupport.LoggedIn user;
    private RecycleData.Goods bottles;

    @Before
    public void loggedInWithPackagingTakenBack() throws Exception {
        // Emptying the token makes the wait below end only once opening the tile has stored a
        // fresh one.
        AppState.token = "";
        user = LoginSupport.login(server, "13800000173", "123456", "处置农资店");
        Intent tile = new Intent(app, PackRecycleManageActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_PACKAGING_RECYCLING_MANAGE);
        Robolectric.buildActivity(PackRecycleManageActivity.class, tile).setup();
        waitUntil("the REST token", () -> AppState.token != null && !AppState.token.isEmpty());
        // a recycling order taken back earlier (PackRecycleJobsTest takes one through the screens)
        synchronized (server.data()) {
            RecycleData.Order o = new RecycleData.Order();
            o.recycleOrderId = server.data().nextId();
            o.storeId = Long.parseLong(user.storeId);
            o.customerName = "王大伯";
            // The order date is set one hour, 3600000 ms, before now.
            o.orderDate = System.currentTimeMillis() - 3600000L;
            bottles = new RecycleData.Goods();
            bottles.packItemName = "农药瓶";
            // Property id "11" is the same id the hand-built selection later uses for the type.
            bottles.propertyIdStr = "11";
            bottles.propertyName = "塑料瓶";
            bottles.quantity = 30;
            bottles.amount = 6;
            o.goods.add(bottles);
            // The order total equals the single goods line's amount of 6.
            o.totalAmount = 6;
            server.data().recycle.orders.add(o);
        }
    }

    @Test
    public void disposalOrderFromOrganisationToSubmitListedAndRevoked() throws Exception {
        // the organisation, added from the selection screen's add button
        final HandleOrgAddActivity add = Robolectric.buildActivity(HandleOrgAddActivity.class,
                new Intent(app, HandleOrgAddActivity.class).putExtra("comeFromList", true).putExtra("isFromSelect", true)).setup().get();
        ((EditText) add.findViewById(R.id.name_tv)).setText("县农药包装回收站");
        ((EditText) add.findViewById(R.id.contact_name)).setText("赵站长");
        ((EditText) add.findViewById(R.id.telphone_tv)).setText("13900000001");
        click(add, R.id.save_btn);
        waitUntil("the organisation saved", add::isFinishing);
        RecycleData.HandleOrg org;
        synchronized (server.data()) {
            org = server.data().recycle.orgs.get(0);
        }
        // In the stub's record, name holds the contact typed into contact_name. handleOrgName
        // carries the station name the detail screen shows later.
        assertEquals("赵站长", org.name);

        final HandleOrgSelectActivity select = Robolectric.buildActivity(HandleOrgSelectActivity.class).setup().get();
        final RecyclerView orgs = select.findViewById(R.id.customer_rv);
        waitUntil("the organisations", () -> orgs.getAdapter() != null && orgs.getAdapter().getItemCount() >= 1);

        // the packaging types held and not handed over yet
        final HandlePackTypeSelectActivity types = Robolectric.buildActivity(HandlePackTypeSelectActivity.class,
                new Intent(app, HandlePackTypeSelectActivity.class).putExtra("handleOrgName", org.handleOrgName)
                        .putExtra("handleOrgId", org.handleOrgId)).setup().get();
        final RecyclerView typeList = types.findViewById(R.id.customer_rv);
        // Exactly one type is expected: the bottles seeded in setup, not yet handed over.
        waitUntil("the packaging types", () -> typeList.getAdapter() != null && typeList.getAdapter().getItemCount() == 1);

        // as the type screen's next step hands the edited types on
        ArrayList<HandleOrgTypesListSelectedBean> selected = new ArrayList<>();
        // The selection is built by hand in place of the type screen's next step.
        HandleOrgTypesListSelectedBean t = new HandleOrgTypesListSelectedBean();
        t.setPropertyIdStr("11");
        t.setPropertyName("塑料瓶");
        t.setQuantity(30);
        t.setQuantityUnit("个");
        t.setPrice(0.1);
        t.setPriceUnit("元/个");
        // Amount is 30 × 0.1 = 3, which becomes the order total checked after saving.
        t.setAmount(3);
        selected.add(t);
        final PackHandleOrderActivity order = Robolectric.buildActivity(PackHandleOrderActivity.class,
                new Intent(app, PackHandleOrderActivity.class).putExtra("handleOrgName", org.handleOrgName)
                        .putExtra("handleOrgId", org.handleOrgId).putExtra("selectedList", selected)).setup().get();
        click(order, R.id.save_tv);
        waitUntil("the disposal order saved", order::isFinishing);
        // The toast is read through another test class's lastToast helper.
        assertEquals("开单成功", AgriInputLookupTest.lastToast());
        RecycleData.HandleOrder kept;
        synchronized (server.data()) {
            kept = server.data().recycle.handleOrders.get(0);
            assertEquals(3.0, kept.totalAmount, 0.001);
            // Saving moves the seeded bottles to handleStatus 1; revoking returns them to 0.
            assertEquals(1, bottles.handleStatus);
        }

        final PackHandleOrderListActivity list = Robolectric.buildActivity(PackHandleOrderListActivity.class).setup().get();
        // The list is ready when account_num_tv starts with the 3.00 total.
        waitUntil("the list", () -> text(list, R.id.account_num_tv).startsWith("3.00"));

        final PackHandleOrderMesActivity detail = Robolectric.buildActivity(PackHandleOrderMesActivity.class,
                new Intent(app, PackHandleOrderMesActivity.class).putExtra("handleOrderId", kept.handleOrderId)).setup().get();
        // The detail shows the organisation's station name once its reply has landed.
        waitUntil("the detail", () -> "县农药包装回收站".equals(text(detail, R.id.customeruser)));
        click(detail, R.id.revoke_btn);
        // The revoke only goes through after the confirmation step.
        confirmByWord(detail);
        waitUntil("the revoke", () -> detail.findViewById(R.id.revoked_iv).getVisibility() == View.VISIBLE);
        synchronized (server.data()) {
            // This reads the HandleOrder fetched earlier, so the check relies on the server
            // updating that same object in place.
            assertEquals(2, kept.orderStatus);
            // the packaging is back among what the store holds
            assertEquals(0, bottles.handleStatus);
        }
    }

    @Test
    public void anOrderNeedsAnOrganisation() throws Exception {
        // This selection carries no organisation extras, which is the condition the save must
        // refuse.
        ArrayList<HandleOrgTypesListSelectedBean> selected = new ArrayList<>();
        HandleOrgTypesListSelectedBean t = new HandleOrgTypesListSelectedBean();
        t.setPropertyName("塑料瓶"); // the order's goods list shows each picked type's name
        selected.add(t);
        PackHandleOrderActivity order = Robolectric.buildActivity(PackHandleOrderActivity.class,
                new Intent(app, PackHandleOrderActivity.class).putExtra("selectedList", selected)).setup().get();
        click(order, R.id.save_tv);
        assertEquals("请选择处置机构", AgriInputLookupTest.lastToast());
        synchronized (server.data()) {
            // No disposal order reached the server, so the refusal happened on the screen.
            assertEquals(0, server.data().recycle.handleOrders.size());
        }
    }

    /**
     * Reads a TextView's text by id. The cast fails if the id names another view type.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
