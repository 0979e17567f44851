/*
 * Tests the customer screens against a stub server: listing, searching and filtering, adding,
 * editing, deleting, the statement with its settle mark, details, importing from another store,
 * crop filters and farmer code scans. Each test seeds customers on the server, builds the screen
 * with Robolectric, drives it by clicks, taps and delivered results, and polls with waitUntil for
 * replies that arrive off the main thread. Outcomes are read back from the server's data, its call
 * log, the screen's views or the last toast. Customer objects returned by customer() are the
 * server's own records, so a test can change one directly and read it back after a save.
 */
package com.example.kingnew.basis.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.stubserver.ServerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest extends CustomerTestSupport {

    /**
     * Runs before every test, so each starts logged in; importFromAnotherStore logs in again after
     * changing the store's VIP status.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    /** B1: the list shows the store's customers; a keyword with the arrears filter narrows it. */
    @Test
    public void listSearchAndFilter() throws Exception {
        // The third figure is what the customer owes: 120, 0 and 30 here, matching the delete test
        // where 50 blocks deletion.
        customer("张三", "13811110001", 120);
        customer("张四", "13811110002", 0);
        customer("李五", "13811110003", 30);
        CustomerListActivity a = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list_rv);
        waitUntil("the list", () -> list.getAdapter().getItemCount() >= 3);
        // All three seeded customers are counted before any filter is applied.
        assertTrue(((TextView) a.findViewById(R.id.khaccount)).getText().toString().contains("3 个"));
        // fresh from the login there is no REST token: the list fetches one before asking the ID-scan credits
        waitUntil("the ID-scan credits asked", () -> server.calls().stream().anyMatch(c -> c.endsWith("idcardscan/unusedTimes")));
        // The token and credits replies land before the toast check, so a relogin toast raised by
        // them would be caught.
        letRepliesLand();
        assertNull("no relogin", lastToast());

        ((EditText) a.findViewById(R.id.search_et)).setText("张");
        // The keyword is set before goodsoutlistselect and btn_confirm; worked through, 张 keeps
        // the two 张 customers and the arrears box drops the one owing 0, leaving the one owing
        // 120.
        click(a, R.id.goodsoutlistselect);
        ((android.widget.CompoundButton) a.findViewById(R.id.showarrears)).setChecked(true);
        click(a, R.id.btn_confirm);
        // The full-width colon is part of the match, so a count such as 11 does not satisfy a wait
        // for 1.
        waitUntil("the filtered list", () -> ((TextView) a.findViewById(R.id.khaccount)).getText().toString().contains("：1 个"));
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.user_name_tv)).getText().toString());
    }

    /** B4: the screen refuses an empty name; a good customer is kept by the server. */
    @Test
    public void addWithEmptyNameThenGood() throws Exception {
        // comeFromList marks the screen as opened from the list; no customerId extra means a new
        // customer.
        android.content.Intent intent = new android.content.Intent(app, CustomerAddActivity.class)
                .putExtra("comeFromList", true);
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.telphone_tv)).setText("13822220001");
        // Saving with a phone but no name must be refused on the screen, with nothing sent to the
        // server.
        click(a, R.id.customersave);
        assertEquals("客户姓名不能为空", lastToast());
        assertTrue(server.data().customers.isEmpty());

        ((EditText) a.findViewById(R.id.user_name_tv)).setText("王六");
        com.example.torravel.common.AppState.sessionStore = new com.example.torravel.api2.SessionStore(); // as MainActivity makes it at start
        // The photo button starts an Activity for a result; takePhoto answers that request with
        // the intent the screen started.
        click(a, R.id.customer_image_iv); // the customer's photo
        takePhoto(a, shadowOf(a).getNextStartedActivityForResult().intent);
        // The wait is on the upload call reaching the server; letRepliesLand then lets its reply
        // set the image before the save.
        waitUntil("the photo uploaded", () -> server.calls().contains("goodsitem/upload-image"));
        letRepliesLand();
        click(a, R.id.customersave);
        // The screen finishes only after a successful save, so finishing marks the server's
        // acceptance.
        waitUntil("the saved customer", a::isFinishing);
        // Server data is read under its own lock, as the server's thread writes it.
        synchronized (server.data()) {
            // The store had no customers before this save, so the first is the one just added.
            ServerData.Customer c = server.data().customersOf(storeId).get(0);
            assertEquals("王六", c.name);
            assertEquals("13822220001", c.screenName);
            // A non-zero image id shows the uploaded photo was tied to the customer.
            assertTrue(c.portraitImgId != 0);
        }
        // the new customer starts enabled, so the list (of enabled customers) shows it
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // Exactly one customer is listed, the one just saved.
        waitUntil("the new customer listed", () -> ((TextView) l.findViewById(R.id.khaccount)).getText().toString().contains("：1 个"));
        assertEquals("王六", ((TextView) row(l.findViewById(R.id.list_rv), 0).findViewById(R.id.user_name_tv)).getText().toString());
    }

    /** B4: editing loads the customer and saves the changed name. */
    @Test
    public void edit() throws Exception {
        ServerData.Customer c = customer("赵七", "13822220002", 0);
        android.content.Intent intent = new android.content.Intent(app, CustomerAddActivity.class)
                .putExtra("customerId", String.valueOf(c.customerId));
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, intent).setup().get();
        EditText name = a.findViewById(R.id.user_name_tv);
        // The name field filling from the server shows the details loaded before anything is
        // changed.
        waitUntil("the customer's details", () -> "赵七".equals(name.getText().toString()));
        letRepliesLand();
        assertNull("the details load whole", lastToast());
        name.setText("赵七七");
        click(a, R.id.customersave);
        // The wait also ends on any toast, so a failed save is reported by the assertion below
        // rather than a timeout.
        waitUntil("the saved customer", () -> a.isFinishing() || lastToast() != null);
        assertEquals("保存成功", lastToast());
        // c is the server's record itself, so the saved name shows on it; the phone must stay
        // unchanged.
        assertEquals("赵七七", c.name);
        assertEquals("13822220002", c.screenName);
    }

    /** B4: deleting after the warning removes the customer; one who owes money cannot be deleted. */
    @Test
    public void delete() throws Exception {
        ServerData.Customer owing = customer("钱八", "13822220003", 50);
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, new android.content.Intent(app,
                CustomerAddActivity.class).putExtra("customerId", String.valueOf(owing.customerId))).setup().get();
        click(a, R.id.delete_btn);
        // The delete button first shows a warning dialog; confirmDialog accepts it.
        confirmDialog(a);
        // A customer owing 50 is refused with this toast and stays on the server.
        waitUntil("the refusal", () -> "用户账款不为0，无法删除".equals(lastToast()));
        assertTrue(server.data().customers.containsKey(owing.customerId));

        // The debt is cleared on the server's record directly, and the same screen retries without
        // reloading.
        owing.account = 0;
        click(a, R.id.delete_btn);
        confirmDialog(a);
        waitUntil("the deletion", a::isFinishing);
        assertTrue(!server.data().customers.containsKey(owing.customerId));
    }

    /** B6: the statement shows what the customer owes from the sales the server keeps; a sale is marked settled, and the sales list shows it so. */
    @Test
    public void statement() throws Exception {
        ServerData.Customer c = customer("孙九", "13822220004", 0);
        // A credit sale for the customer from its figures 300 and 200; the statement below shows
        // 200.00 owed, and the entry is kept to read its clear flag.
        com.example.stubserver.CustomerLedger.Entry sale = creditSale(c, 300, 200);
        android.content.Intent intent = new android.content.Intent(app, CustomerGetGroupaccountListActivity.class)
                .putExtra("customerId", String.valueOf(c.customerId));
        CustomerGetGroupaccountListActivity a = Robolectric.buildActivity(CustomerGetGroupaccountListActivity.class, intent)
                .setup().get();
        TextView countval = a.findViewById(R.id.countval);
        // The wait matches 200 anywhere; the exact text with its label and two decimals is checked
        // next.
        waitUntil("the statement", () -> countval.getText().toString().contains("200"));
        assertEquals("欠款: 200.00 元", countval.getText().toString());
        RecyclerView list = a.findViewById(R.id.list_rv);
        assertTrue(list.getAdapter().getItemCount() >= 1);
        assertEquals("孙九", ((TextView) a.findViewById(R.id.customername)).getText().toString());

        row(list, 0).findViewById(R.id.customer_debt_clear_btn).performClick();
        // The click shows the settle dialog through the fragment manager, which needs the main
        // looper idled before the fragment can be found.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(
                com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG)).getDialog().findViewById(R.id.common_dialog_left).performClick();
        // After settling, the row's button turns to the undo label, which marks the reply as
        // handled.
        waitUntil("the settled mark", () -> "撤销已结清".equals(((TextView) row(list, 0).findViewById(R.id.customer_debt_clear_btn)).getText().toString()));
        // The server entry now carries clear flag 1.
        assertEquals(Integer.valueOf(1), sale.clearFlag);
        // the sales list shows the sale settled too
        com.example.torravel.goodsout.order.GoodsoutListActivity sales = Robolectric.buildActivity(
                com.example.torravel.goodsout.order.GoodsoutListActivity.class).setup().get();
        RecyclerView salesList = sales.findViewById(R.id.goods_out_rv);
        waitUntil("the sales list", () -> salesList.getAdapter().getItemCount() >= 1);
        // A separate screen reading the same server shows the cleared mark on the settled sale's
        // row.
        assertEquals(android.view.View.VISIBLE, row(salesList, 0).findViewById(R.id.is_cleared_iv).getVisibility());
    }

    /** B6: the phone turned while the settle dialog is open (the screen made anew) leaves the sale unsettled: only 确定已结清 marks it. */
    @Test
    public void turningWithSettleDialogOpenLeavesSaleUnsettled() throws Exception {
        ServerData.Customer c = customer("孙九", "13822220004", 0);
        com.example.stubserver.CustomerLedger.Entry sale = creditSale(c, 300, 200);
        android.content.Intent intent = new android.content.Intent(app, CustomerGetGroupaccountListActivity.class)
                .putExtra("customerId", String.valueOf(c.customerId));
        org.robolectric.android.controller.ActivityController<CustomerGetGroupaccountListActivity> screen = Robolectric.buildActivity(
                CustomerGetGroupaccountListActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.list_rv);
        waitUntil("the statement", () -> list.getAdapter().getItemCount() >= 1);
        row(list, 0).findViewById(R.id.customer_debt_clear_btn).performClick();
        // The dialog is open at this point: its left button carries the confirming label.
        assertEquals("确定已结清", ((TextView) commonDialog(screen.get()).findViewById(R.id.common_dialog_left)).getText().toString());

        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        // Adding the land qualifier and applying the configuration change recreates the screen
        // with the dialog still open.
        screen.configurationChange();
        letRepliesLand();
        // After the recreation and any replies, the sale has no clear flag and no clear-flag
        // update reached the server, so only the confirming button settles.
        assertNull(sale.clearFlag);
        assertFalse(server.calls().contains("goodsoutorder/update-clear-flag"));
    }

    /** B5: a row of the list opens the customer's detail, filled from the server, with the ordinary section only. */
    @Test
    public void detail() throws Exception {
        ServerData.Customer c = customer("吴十一", "13822220005", 0);
        // Set on the server record before the detail is opened, so it shows as 12 points.
        c.remainPoint = 12;
        CustomerMessageActivity a = firstRowDetail();
        TextView phone = a.findViewById(R.id.telphone);
        waitUntil("the detail", () -> "13822220005".equals(phone.getText().toString()));
        assertEquals("吴十一", ((TextView) a.findViewById(R.id.username_tv)).getText().toString());
        assertEquals("12 分", ((TextView) a.findViewById(R.id.total_point_tv)).getText().toString());
        // An ordinary customer shows the ordinary section and not the walk-in one.
        assertFalse(a.findViewById(R.id.ls_customer_ll).isShown());
        assertTrue(a.findViewById(R.id.com_customer_ll).isShown());
        // The second balance row stays hidden, leaving one balance row.
        assertFalse(a.findViewById(R.id.company_count_val).isShown()); // one 余额 row: countval's
    }

    /** B5: the walk-in customer's detail shows its own section, none of the ordinary ones, its toggle only to edit. */
    @Test
    public void walkInDetailShowsItsOwnSection() throws Exception {
        // The name and the ls-plus-store-id phone match what the app stores for a walk-in
        // customer, as disableAndWalkIn shows.
        customer("零散客户", "ls" + storeId, 0);
        CustomerMessageActivity walkIn = firstRowDetail();
        TextView name = walkIn.findViewById(R.id.username_tv);
        waitUntil("the detail", () -> name.length() > 0);
        // The name must be both right and shown.
        assertTrue("零散客户".equals(name.getText().toString()) && name.isShown());
        assertTrue(walkIn.findViewById(R.id.ls_customer_ll).isShown());
        // Before editing, none of the ordinary section, bottom bar or either enable toggle is
        // shown.
        assertFalse(walkIn.findViewById(R.id.com_customer_ll).isShown() || walkIn.findViewById(R.id.common_bottom_ll).isShown()
                || walkIn.findViewById(R.id.enable_toggle_btn).isShown() || walkIn.findViewById(R.id.ls_enable_toggle_btn).isShown());
        // Entering edit on the enabled walk-in customer shows its own toggle while the disable tip
        // stays hidden.
        tap(walkIn.findViewById(R.id.edit_scattered_btn)); // editing the enabled walk-in customer: its toggle, no disable tip
        assertTrue(walkIn.findViewById(R.id.ls_enable_toggle_btn).isShown());
        assertFalse(walkIn.findViewById(R.id.ls_disable_tip_tv).isShown());
    }

    /** The detail that a finger on the list's first row opens. */
    private CustomerMessageActivity firstRowDetail() throws Exception {
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        RecyclerView list = l.findViewById(R.id.list_rv);
        // Waits for items in the adapter and for the empty-list image to be hidden, both.
        waitUntil("the list", () -> list.getAdapter().getItemCount() >= 1 && l.findViewById(R.id.no_data_iv).getVisibility() != android.view.View.VISIBLE);
        // Idling lets the rows be laid out; findViewHolderForAdapterPosition returns null for a
        // position not yet bound.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a finger on the row's name reaches the row's click (whole_ll)
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name_tv));
        // The intent the row's click started, used as is, so the detail gets the customer the row
        // carried.
        android.content.Intent intent = nextStarted();
        assertEquals(CustomerMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerMessageActivity.class, intent).setup().get();
    }

    /** B11: a store that is not VIP is refused the import; a VIP store imports another store's customers. */
    @Test
    public void importFromAnotherStore() throws Exception {
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // The import button being visible shows the empty list has loaded.
        waitUntil("the empty list", () -> l.findViewById(R.id.import2_btn).getVisibility() == android.view.View.VISIBLE);
        click(l, R.id.import2_btn);
        // A store that is not VIP starts no Activity from the import button.
        assertEquals(null, nextStarted());

        // The store is made VIP on the stub server.
        server.setVipStatus(storeId, 2, "2026-01-01", "2099-01-01");
        // Logging in again refreshes the session after the status change; the same list screen is
        // then tapped again.
        login();
        click(l, R.id.import2_btn);
        android.content.Intent pick = nextStarted();
        assertEquals(com.example.kingnew.user.store.MyStoreSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The store picker is told it is picking a store to import customers from.
        assertTrue(pick.getBooleanExtra("isSelectCustomerImported", false));

        // the store picked on MyStoreSelectActivity: the user's other store, with its customers
        ServerData.Store other;
        synchronized (server.data()) {
            // A second store of the same user, added under the server's lock.
            other = server.data().addStore(server.data().userByPhone(PHONE), "二号店");
        }
        ServerData.Customer a1 = customer("郑十二", "13844440001", 0);
        // customer() seeds into the logged-in store, so each seeded customer is moved to the other
        // store by its storeId.
        a1.storeId = other.storeId;
        ServerData.Customer a2 = customer("冯十三", "13844440002", 0);
        a2.storeId = other.storeId;
        android.content.Intent intent = new android.content.Intent(app, CustomerSelectImportActivity.class)
                .putExtra("fromGroupId", other.groupId).putExtra("fromStoreId", String.valueOf(other.storeId));
        CustomerSelectImportActivity a = Robolectric.buildActivity(CustomerSelectImportActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.list_rv);
        // getRealItemCount is read, the count of the other store's customers only.
        waitUntil("the other store's customers", () -> ((com.example.torravel.myadapter.CustomerImportAdapter) list.getAdapter())
                .getRealItemCount() == 2);
        row(list, 0).performClick();
        // Both rows are selected before the import button is pressed.
        row(list, 1).performClick();
        click(a, R.id.import_btn);
        waitUntil("the import", a::isFinishing);
        synchronized (server.data()) {
            // The logged-in store had no customers, so two after the import means both were copied
            // in.
            assertEquals(2, server.data().customersOf(storeId).size());
        }
    }

    /** B13: the crops the store's customers grow are offered; the list keeps the customers of the crop picked. */
    @Test
    public void filterByCrop() throws Exception {
        // One customer grows each crop, so the crop picker offers exactly two.
        customer("陈十四", "13855550001", 0).crops.put("水稻", "10");
        customer("褚十五", "13855550002", 0).crops.put("苹果", "5");
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        TextView count = l.findViewById(R.id.khaccount);
        waitUntil("the list", () -> count.getText().toString().contains("：2 个"));
        click(l, R.id.goodsoutlistselect);
        click(l, R.id.plant_crop_ll);
        android.content.Intent pick = nextStarted();
        com.example.torravel.basis.customer.CustomerPlantCropSelectActivity p = Robolectric.buildActivity(
                com.example.torravel.basis.customer.CustomerPlantCropSelectActivity.class, pick).setup().get();
        android.view.ViewGroup crops = p.findViewById(R.id.com_crop_fl);
        waitUntil("the customers' crops", () -> crops.getChildCount() == 2);
        // The crop chip is found by its tag, which holds the crop's name.
        crops.findViewWithTag("苹果").performClick();
        TextView confirm = p.findViewById(R.id.custom_actionbar_right_tv);
        assertEquals("确定", confirm.getText().toString());
        tap(confirm);
        // The picker returns its result to the screen that started it; the result is read from the
        // shadow.
        android.content.Intent result = org.robolectric.Shadows.shadowOf(p).getResultIntent();
        assertEquals(java.util.Arrays.asList("苹果"), result.getStringArrayListExtra("cropsList"));

        // The result is delivered to the list with the request intent, as Android would on return.
        org.robolectric.Shadows.shadowOf(l).receiveResult(pick, android.app.Activity.RESULT_OK, result);
        click(l, R.id.btn_confirm);
        // Only the customer growing the picked crop remains: one.
        waitUntil("the list of the crop", () -> count.getText().toString().contains("：1 个"));
        assertEquals("褚十五", ((TextView) row(l.findViewById(R.id.list_rv), 0).findViewById(R.id.user_name_tv)).getText().toString());
    }

    /** B4: a crop picked while the crop list was recreated (the phone turned) lands in its row. */
    @Test
    public void cropPickedAcrossARecreatedCropList() throws Exception {
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, new android.content.Intent(app,
                CustomerAddActivity.class).putExtra("comeFromList", true)).setup().get();
        // crop_ll on the add screen starts the crop list, found next by its class.
        click(a, R.id.crop_ll);
        org.robolectric.android.controller.ActivityController<com.example.torravel.basis.customer.PlantCropListActivity> crops =
                Robolectric.buildActivity(com.example.torravel.basis.customer.PlantCropListActivity.class,
                        startedOf(com.example.torravel.basis.customer.PlantCropListActivity.class)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the first row's crop_ll starts the crop picker for that row.
        tap(((RecyclerView) crops.get().findViewById(R.id.list_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crop_ll));
        android.content.Intent pick = startedOf(com.example.torravel.basis.customer.CropSelectActivity.class);
        // The crop list is recreated between starting the picker and getting its answer, as when
        // the phone turns.
        crops.recreate();
        // The answer reaches the recreated screen, which must still know which row asked.
        shadowOf(crops.get()).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("cropName", "水稻"));
        ((EditText) row(crops.get().findViewById(R.id.list_rv), 0).findViewById(R.id.plant_area_et)).setText("10");
        // Saving returns the crop rows to the add screen as a serializable list.
        click(crops.get(), R.id.save_tv);
        java.util.List<?> kept = (java.util.List<?>) shadowOf(crops.get()).getResultIntent().getSerializableExtra("cropList");
        assertEquals("水稻", ((com.example.torravel.javabean.PlantCropBean) kept.get(0)).getCrop());
    }

    /** B2: a scanned farmer's code finds the store's customer; an unknown farmer is offered for adding. */
    @Test
    public void scanFarmerCode() throws Exception {
        customer("卫二十", "13899990001", 0);
        customer("蒋二一", "13899990002", 0);
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        TextView count = l.findViewById(R.id.khaccount);
        waitUntil("the list", () -> count.getText().toString().contains("：2 个"));
        click(l, R.id.scan_iv);
        android.content.Intent scan = nextStarted();
        assertEquals(com.example.torravel.util.qrcode.ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan is started with isSSM set.
        assertTrue(scan.getBooleanExtra("isSSM", false));

        org.robolectric.Shadows.shadowOf(l).receiveResult(scan, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("result_string", "SNM|13899990001"));
        waitUntil("the customer found", () -> "SNM|13899990001".equals(((EditText) l.findViewById(R.id.search_et)).getText().toString()));
        assertEquals("客户数量：1 个", count.getText().toString());

        org.robolectric.Shadows.shadowOf(l).receiveResult(scan, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("result_string", "SNM|13899990009"));
        waitUntil("the offer to add", () -> l.getSupportFragmentManager()
                .findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG) != null);
        // Confirming the dialog starts the add screen for that farmer.
        confirmDialog(l);
        android.content.Intent add = nextStarted();
        assertEquals(CustomerAddActivity.class.getName(), add.getComponent().getClassName());
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, add).setup().get();
        // The phone field arrives filled with the number from the scanned code, without the prefix
        // before the bar.
        assertEquals("13899990009", ((EditText) a.findViewById(R.id.telphone_tv)).getText().toString());
    }

    /** B1: a customer stopped from the list leaves it; the walk-in customer is added once. */
    @Test
    public void disableAndWalkIn() throws Exception {
        ServerData.Customer c = customer("杨二二", "13812120001", 0);
        CustomerListActivity l = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        TextView count = l.findViewById(R.id.khaccount);
        waitUntil("the list", () -> count.getText().toString().contains("：1 个"));
        RecyclerView list = l.findViewById(R.id.list_rv);
        // enable_btn on the row, then its confirming dialog, stops the customer.
        row(list, 0).findViewById(R.id.enable_btn).performClick();
        confirmDialog(l);
        // The server record's status turns to 0 and the list drops it, so the count reads 0.
        waitUntil("the stopped customer", () -> c.status == 0 && count.getText().toString().contains("：0 个"));

        // scattered_customer with its dialog adds the walk-in customer, which alone is then
        // listed.
        click(l, R.id.scattered_customer);
        confirmDialog(l);
        waitUntil("the walk-in customer", () -> count.getText().toString().contains("：1 个"));
        synchronized (server.data()) {
            // Index 1: the stopped customer stays on the server first, the walk-in customer
            // second.
            ServerData.Customer walkIn = server.data().customersOf(storeId).get(1);
            assertEquals("零散客户", walkIn.name);
            assertTrue(walkIn.screenName.startsWith("ls"));
        }
    }
}
