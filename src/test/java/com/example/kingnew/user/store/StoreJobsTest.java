/*
 * Robolectric tests drive the user's info screen, the store list, the store address and region
 * screens, and the VIP screens against the stub server, then check both the views and the server's
 * stored data. Each test registers a user on the stub server, logs in through LoginSupport and
 * builds the activity under test. When a screen starts another one for a result, the test builds
 * the target from the recorded intent and hands its result back with receiveResult. Saves happen
 * asynchronously, so waitUntil polls for a finished screen, a logged call or a changed record
 * before asserting. Every read of server.data() holds its lock, and saveAddress and pickRegion
 * hold the steps the address tests share.
 */
package com.example.kingnew.user.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.user.aboutuser.MyInfoActivity;
import com.example.kingnew.user.aboutuser.SetUserNameActivity;
import com.example.torravel.user.store.MyStoreEditActivity;
import com.example.torravel.user.store.MyStorePlaceActivity;
import com.example.stubserver.ServerData;
import com.example.torravel.common.AppState;
import com.example.torravel.util.timearea.CitySelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import kankan.wheel.widget.WheelView;

/** S9, S10, S12: my info, the stores of a user, the store's VIP. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends AppTestSupport {

    /**
     * The login phone every test registers its user under, with the same password each time.
     */
    static final String PHONE = "13800000030";

    /**
     * Returns the store of the user's first membership; get(0) throws if the user has none, so it
     * is called only after addUser has made the user.
     */
    private long storeOf(long userId) {
        synchronized (server.data()) {
            return server.data().membersOfUser(userId).get(0).storeId;
        }
    }

    /**
     * Three edits from one info screen in order: the name, the avatar, then the store's address,
     * each checked on the server and on the screen.
     */
    @Test
    public void myInfoNameChange() throws Exception {
        long userId = server.addUser(PHONE, "pass1234", "信息店");
        LoginSupport.loginExisting(PHONE, "pass1234");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(info, R.id.namell);
        // The recorded intent and request code of what the info screen asked to start; the name
        // screen is built from that very intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult toName = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SetUserNameActivity.class.getName(), toName.intent.getComponent().getClassName());
        SetUserNameActivity name = Robolectric.buildActivity(SetUserNameActivity.class, toName.intent).setup().get();
        ((EditText) name.findViewById(R.id.dianpuname)).setText("张三");
        click(name, R.id.savenongziname);
        // The name screen finishes once its save is through, so the server record is read only
        // after that.
        waitUntil("the name saved", name::isFinishing);
        synchronized (server.data()) {
            assertEquals("张三", server.data().user(userId).firstName);
        }
        // The info screen's name label is checked only after this result reaches it.
        shadowOf(info).receiveResult(toName.intent, android.app.Activity.RESULT_OK, new Intent());
        assertEquals("张三", ((TextView) info.findViewById(R.id.mynongziname)).getText().toString());

        // Set before the avatar tap so the upload that follows has a session store.
        AppState.sessionStore = new com.example.torravel.api2.SessionStore(); // as MainActivity makes it at start
        click(info, R.id.touxiangll); // the avatar
        // takePhoto answers the picker intent the avatar row started.
        takePhoto(info, shadowOf(info).getNextStartedActivityForResult().intent);
        // The upload is awaited through the stub server's log of called endpoints, not through a
        // screen state.
        waitUntil("the avatar saved", () -> server.calls().contains("user/update-portrait"));
        synchronized (server.data()) {
            // The stub server keeps an uploaded portrait under a path that starts with "/image/".
            assertTrue(server.data().user(userId).portraitURL.startsWith("/image/"));
        }

        click(info, R.id.dianpuplacell); // the store's address
        Intent toPlace = shadowOf(info).getNextStartedActivityForResult().intent;
        android.app.Activity place = saveAddress(toPlace, "解放路1号");
        // The address screen's own result code and intent are passed back unchanged, as a real
        // launch would deliver them.
        shadowOf(info).receiveResult(toPlace, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        synchronized (server.data()) {
            assertEquals("解放路1号", server.data().store(storeOf(userId)).street1);
        }
        // endsWith, because the label puts the region in front of the street.
        assertTrue(((TextView) info.findViewById(R.id.dianpuplace)).getText().toString().endsWith("解放路1号"));
    }

    /** S10: a store's address, from the list of my stores. */
    @Test
    public void storeAddressFromMyStores() throws Exception {
        long userId = server.addUser(PHONE, "pass1234", "地址店");
        LoginSupport.loginExisting(PHONE, "pass1234");
        // The edit screen gets the store that login put into AppState.currentStore.
        MyStoreEditActivity edit = Robolectric.buildActivity(MyStoreEditActivity.class, new Intent(app, MyStoreEditActivity.class)
                .putExtra("selectBean", AppState.currentStore)).setup().get();
        click(edit, R.id.dianpuplacell);
        Intent toPlace = shadowOf(edit).getNextStartedActivityForResult().intent;
        android.app.Activity place = saveAddress(toPlace, "人民路8号");
        shadowOf(edit).receiveResult(toPlace, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertTrue(((TextView) edit.findViewById(R.id.dianpuplace)).getText().toString().endsWith("人民路8号"));
        synchronized (server.data()) {
            assertEquals("人民路8号", server.data().store(storeOf(userId)).street1);
        }
    }

    /** On the address screen: a region from the region picker, the street, saved. */
    private android.app.Activity saveAddress(Intent toPlace, String street) throws Exception {
        // Returns the finished address screen so the caller can forward its result to the screen
        // that opened it.
        MyStorePlaceActivity place = Robolectric.buildActivity(MyStorePlaceActivity.class, toPlace).setup().get();
        // The title shows the address screen in its edit form.
        assertEquals("编辑店铺", ((TextView) place.findViewById(R.id.actionbar_title)).getText().toString());
        click(place, R.id.city_name_tv);
        Intent toCity = shadowOf(place).getNextStartedActivityForResult().intent;
        android.app.Activity city = Robolectric.buildActivity(com.example.torravel.util.timearea.CitySelect.class, toCity).setup().get();
        // Confirmed without touching the wheels, so the picker's starting region is taken.
        click(city, R.id.btn_confirm);
        shadowOf(place).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        ((EditText) place.findViewById(R.id.street1_name_tv)).setText(street);
        click(place, R.id.confirm_btn);
        // The address screen finishes once its save is through, so callers can read the server
        // right after.
        waitUntil("the address saved", place::isFinishing);
        return place;
    }

    /**
     * A blank name: the screen must stay open and the rename endpoint must never be called.
     */
    @Test
    public void emptyNameIsNotSent() throws Exception {
        server.addUser(PHONE, "pass1234", "信息店");
        LoginSupport.loginExisting(PHONE, "pass1234");
        // Built without an intent, as the test needs only the save button.
        SetUserNameActivity name = Robolectric.buildActivity(SetUserNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.dianpuname)).setText("");
        click(name, R.id.savenongziname);
        // Runs all posted main-thread work, so the two checks below prove that nothing happened,
        // not that it has not happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!name.isFinishing());
        assertTrue(!server.calls().contains("user/update-tian-user-name-with-app"));
    }

    /**
     * With a VIP store the add button creates a second store, and picking it in the store list
     * makes it current.
     */
    @Test
    public void createASecondStoreAndSwitchToIt() throws Exception {
        long userId = server.addUser(PHONE, "pass1234", "第一店");
        // VIP status 2 with an end date far ahead; aSecondStoreNeedsVip shows that the add button
        // does nothing without it.
        server.setVipStatus(storeOf(userId), 2, "2026-01-01", "2099-12-31");
        LoginSupport.loginExisting(PHONE, "pass1234");
        // Kept to prove below that the current store id changes.
        String firstStoreId = AppState.storeId;
        MyStoreActivity stores = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        click(stores, R.id.add_btn);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself.
        EditText nameEt = (EditText) shadowOf(dialog).getView();
        nameEt.setText("第二店");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the second store", () -> server.storeNamesOf(PHONE).contains("第二店"));

        // isSelected true opens the list as a picker, which finishes on a tap, as checked at the
        // end.
        Intent toSelect = new Intent(app, MyStoreSelectActivity.class).putExtra("isSelected", true);
        MyStoreSelectActivity select = Robolectric.buildActivity(MyStoreSelectActivity.class, toSelect).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_my_shop);
        // Waits for the server's reply to fill the list with both stores.
        waitUntil("both stores listed", () -> list.getAdapter().getItemCount() == 2);
        TextView second = null; // the second store's name, as the row shows it
        // Both rows are searched by the start of their text, as the test does not fix the order of
        // the stores.
        for (int i = 0; i < 2; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_title);
            if (name.getText().toString().startsWith("第二店")) {
                second = name;
            }
        }
        // The tap on the row's title must switch AppState to the new store and close the picker.
        tap(second);
        assertEquals("第二店", AppState.storeName);
        assertTrue(!firstStoreId.equals(AppState.storeId));
        assertTrue(select.isFinishing());
    }

    /**
     * A store without VIP status: the add button sends nothing and the user keeps one store.
     */
    @Test
    public void aSecondStoreNeedsVip() throws Exception {
        server.addUser(PHONE, "pass1234", "第一店");
        LoginSupport.loginExisting(PHONE, "pass1234");
        MyStoreActivity stores = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        click(stores, R.id.add_btn);
        // Runs any posted work before checking that no store was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.storeNamesOf(PHONE).size());
        assertTrue(!server.calls().contains("user/create-store"));
    }

    /**
     * Both payment ways fail here, so no pay order may end paid and the VIP end date stays as set.
     */
    @Test
    public void vipPurchaseStaysUnpaid() throws Exception {
        long userId = server.addUser(PHONE, "pass1234", "会员店");
        long storeId = storeOf(userId);
        // 30L makes the product a long: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, which would
        // overflow an int.
        String end = ServerData.day(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        server.setVipStatus(storeId, 2, ServerData.day(System.currentTimeMillis()), end); // a VIP for a month: the screen offers the renewal
        LoginSupport.loginExisting(PHONE, "pass1234");
        MyStoreVipActivity vip = Robolectric.buildActivity(MyStoreVipActivity.class).setup().get();
        // The wallet amount is the last reply awaited, and letRepliesLand then applies the pending
        // replies before the validity label is read.
        waitUntil("the wallet amount", () -> server.calls().contains("wallet/get-wallet-amount"));
        letRepliesLand();
        assertEquals("有效期至 " + end, ((TextView) vip.findViewById(R.id.validtime)).getText().toString());
        // a tap on what the one-year row shows selects it
        RecyclerView options = vip.findViewById(R.id.charge_type_rv);
        // Position 3 is the one-year row; the tap goes to its count label, not the row itself.
        tap(options.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.count_tv));
        assertEquals(android.view.View.VISIBLE, options.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.is_selected_iv).getVisibility());
        // by WeChat Pay: WeChat is not installed, nothing is ordered
        click(vip, R.id.wx_ll);
        // The first attempt with the first payment way selected.
        click(vip, R.id.charge_tv);
        // by the wallet: the balance is 0, the wallet is refused
        click(vip, R.id.lq_ll);
        // The second attempt with the wallet selected.
        click(vip, R.id.charge_tv);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (server.data()) {
            // Every pay order must be unpaid; an empty list passes as well.
            for (ServerData.PayOrder o : server.data().payOrders) {
                assertTrue(!o.paid);
            }
            assertEquals(end, server.data().store(storeId).vipEndDate); // not renewed
        }
    }

    /**
     * A VIP application with a licence photo: the image must be uploaded before the application is
     * sent.
     */
    @Test
    public void vipApplicationWithTheStoreImage() throws Exception {
        long userId = server.addUser(PHONE, "pass1234", "申请店");
        long storeId = storeOf(userId);
        LoginSupport.loginExisting(PHONE, "pass1234");
        NewStoreVipActivity apply = Robolectric.buildActivity(NewStoreVipActivity.class).setup().get();
        click(apply, R.id.license);
        org.robolectric.shadows.ShadowActivity.IntentForResult toPick = shadowOf(apply).getNextStartedActivityForResult();
        takePhoto(apply, toPick.intent);
        // The private largerImageId field is read by reflection; it stays null until the upload's
        // reply sets it.
        java.lang.reflect.Field largerImageId = NewStoreVipActivity.class.getDeclaredField("largerImageId");
        largerImageId.setAccessible(true);
        waitUntil("the licence uploaded", () -> largerImageId.get(apply) != null);
        // Submitted only once the image id is set, so the application carries it.
        click(apply, R.id.newvipbtn);
        // Audit status 1 on the store record shows the application was kept.
        waitUntil("the application kept", () -> {
            synchronized (server.data()) {
                return server.data().store(storeId).vipAuditStatus == 1;
            }
        });
        synchronized (server.data()) {
            // A non-zero image id on the record shows the uploaded licence went with it.
            assertTrue(server.data().store(storeId).vipLargeImageId != 0);
        }
    }

    /** S10: a town taken with one region, then a region without towns: no town code is saved. */
    @Test
    public void aRegionWithoutTownsSavesNoTownCode() throws Exception {
        // One address screen, two region picks in a row: the second pick must clear the town the
        // first one chose.
        long userId = server.addUser(PHONE, "pass1234", "乡镇店");
        LoginSupport.loginExisting(PHONE, "pass1234");
        MyStoreEditActivity edit = Robolectric.buildActivity(MyStoreEditActivity.class, new Intent(app, MyStoreEditActivity.class)
                .putExtra("selectBean", AppState.currentStore)).setup().get();
        click(edit, R.id.dianpuplacell);
        MyStorePlaceActivity place = Robolectric.buildActivity(MyStorePlaceActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        // The first pick takes the picker's defaults, including the district's first town.
        pickRegion(place, false); // 北京市市辖区东城区, with its first town
        assertEquals("东华门街道", ((TextView) place.findViewById(R.id.district_name_tv)).getText().toString());
        pickRegion(place, true); // 西城区, whose towns are gone from the region table
        assertEquals("无", ((TextView) place.findViewById(R.id.district_name_tv)).getText().toString());
        click(place, R.id.confirm_btn);
        waitUntil("the address saved", place::isFinishing);
        synchronized (server.data()) {
            // The district of the second pick is saved, while the town code stays 0, the value for
            // no town.
            assertEquals("西城区", server.data().store(storeOf(userId)).county);
            assertEquals(0, server.data().store(storeOf(userId)).townCode);
        }
    }

    /** Opens the region picker and confirms it; the second district, without its towns, when asked. */
    private void pickRegion(MyStorePlaceActivity place, boolean nextDistrictWithoutTowns) {
        // Opens the picker from the region label and builds it from the recorded intent.
        click(place, R.id.city_name_tv);
        Intent toCity = shadowOf(place).getNextStartedActivityForResult().intent;
        android.app.Activity city = Robolectric.buildActivity(CitySelect.class, toCity).setup().get();
        if (nextDistrictWithoutTowns) {
            // Opens the app's region database under the test's name and deletes the rows under
            // that parent id, so the next district has no towns when the wheel lands on it.
            SQLiteDatabase db = app.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
            db.execSQL("DELETE FROM wheelcity WHERE higherid = ?", new Object[]{110102});
            db.close();
            WheelView wheel = city.findViewById(R.id.id_district);
            long t = SystemClock.uptimeMillis();
            // A drag upward 10 px per event, 16 ms apart: i = 0 is ACTION_DOWN at y 400, i = 1 a
            // move to y 390 at t + 16; it stops once the wheel leaves item 0, or after 41 events,
            // at y 0.
            for (int i = 0; wheel.getCurrentItem() == 0 && i <= 40; i++) { // a finger drags it up one item
                MotionEvent e = MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, 400 - i * 10, 0);
                wheel.dispatchTouchEvent(e);
                e.recycle();
            }
            // The finger lifts at y 0 and t + 700, after the last possible move at t + 640, which
            // ends the drag.
            MotionEvent up = MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 0, 0);
            wheel.dispatchTouchEvent(up);
            up.recycle();
        }
        // Confirming sends the picker's result, which is handed back to the address screen like a
        // real launch.
        click(city, R.id.btn_confirm);
        shadowOf(place).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }
}
