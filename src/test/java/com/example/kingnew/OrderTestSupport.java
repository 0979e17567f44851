/*
 * Gives the order tests a shared starting point: before each test it seeds a user, store, goods
 * item, supplier and customer on the stub server, logs in, and clears the printer statics.
 * Subclasses then call the helpers to open the first sale's detail screen, fake a paired Bluetooth
 * printer, or open the stocktake form for the seeded item. The ids kept in fields are what the
 * seeding calls return, and later helpers read them, so the @Before must run before any helper.
 */
package com.example.kingnew;


import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;
import com.example.torravel.goodsout.order.GoodsoutListActivity;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.PrinterDevice;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * For the order jobs: a user with a store, logged in as the login screen does (AppState
 * credentials, DataPresenter: company id, then user/is-login-multistore), one goods item with
 * stock, a supplier and a customer on the server.
 */
public abstract class OrderTestSupport extends AppTestSupport {

    protected static final String PHONE = "13800000013";

    /**
     * Filled from the server after addUser; every later seed call needs it, so addUser has to come
     * first.
     */
    protected long storeId;
    /**
     * Read by openStocktake, which passes it as a string in the picked-goods JSON.
     */
    protected long itemId;
    protected long supplierId;
    protected long customerId;

    @Before
    public void logInWithGoods() throws Exception {
        server.addUser(PHONE, "secret13", "农资店");
        storeId = OrderSeeds.storeOf(server, PHONE);
        itemId = OrderSeeds.seedGoods(server, storeId, "尿素", "袋", 120, 5);
        supplierId = OrderSeeds.seedSupplier(server, storeId, "化肥厂");
        customerId = OrderSeeds.seedCustomer(server, storeId, "张三", "13900000001", 0);
        // Logs in through the login path only after the server side is fully seeded.
        LoginSupport.loginExisting(PHONE, "secret13");
        // no saved printer, printing off (statics of a test before)
        AppState.printerAddress = "";
        AppState.isPrintEnabled = false;
    }

    /** The sale that a finger on the sales list's first row opens. */
    protected GoodsoutmessageActivity firstSaleDetail() throws Exception {
        // setup() takes the list through create, start and resume, which starts its load.
        GoodsoutListActivity list = Robolectric.buildActivity(GoodsoutListActivity.class).setup().get();
        RecyclerView sales = list.findViewById(R.id.goods_out_rv);
        // The rows arrive after a load, and findViewHolderForAdapterPosition returns null until
        // row 0 is laid out, so tapping without this wait would fail.
        waitUntil("the sales list", () -> sales.findViewHolderForAdapterPosition(0) != null);
        tap(sales.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_item_info));
        // Robolectric does not launch started Activities by itself, so the detail screen is built
        // by hand from the Intent that startedOf gives for its class.
        return Robolectric.buildActivity(GoodsoutmessageActivity.class, startedOf(GoodsoutmessageActivity.class)).setup().get();
    }

    /** A paired printer saved on the printer screen, the print toggle on, the test's printer emptied (shadows PrinterDevice). */
    protected void savedPrinterOn() {
        // Reset first, so output from an earlier test is not counted in this one.
        PrinterDevice.reset();
        String address = "00:11:22:33:44:55";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // getRemoteDevice builds a device for the address, and the bonded set holds only that
        // device, so the saved address below matches a paired printer.
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(adapter.getRemoteDevice(address)));
        // Granted up front, so no permission request stops the printing flow.
        shadowOf(app).grantPermissions(BluetoothUtils.LOCATION_PERMISSIONS);
        AppState.printerAddress = address; // the saved printer (PrintConnectionActivity)
        AppState.isPrintEnabled = true;      // the print toggle's saved state
    }

    /** The stocktake form for 尿素 as the goods picker hands it on, the goods opening stock or not. */
    protected com.example.torravel.repertory.stocktake.GoodsstocktakeAddActivity openStocktake(boolean openingStock) throws Exception {
        AppState.sessionStore = new com.example.torravel.api2.SessionStore(); // as MainActivity makes it at start
        // Every value is stored as a string, including the boolean, which becomes "true" or
        // "false" through String.valueOf.
        org.json.JSONObject picked = new org.json.JSONObject().put("itemId", String.valueOf(itemId)).put("name", "尿素")
                .put("beginningOfPeriod", String.valueOf(openingStock)).put("primaryUnit", "袋").put("accessoryUnit", "")
                .put("packingQuantity", "");
        // The JSON travels as a string in the "goodmes" extra, with an empty list as
        // "selectedList", so that no goods count as already chosen.
        return Robolectric.buildActivity(com.example.torravel.repertory.stocktake.GoodsstocktakeAddActivity.class,
                new android.content.Intent(app, com.example.torravel.repertory.stocktake.GoodsstocktakeAddActivity.class)
                        .putExtra("goodmes", picked.toString()).putExtra("selectedList", new java.util.ArrayList<>())).setup().get();
    }
}
