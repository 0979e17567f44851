/*
 * Walks the ID-check credit screens against the stub server. It covers buying checks from the
 * wallet, using them for a customer's real-name check from the customer list and from the add
 * form, and the two history screens. Each test logs in and fetches a token first, and sets a
 * wallet balance on the server when a purchase must succeed. It waits with loaded until the charge
 * screen shows its price and balance, then pays through pay. Outcomes are read from the next
 * started intent, the screens' texts and the server's wallet and customer data.
 */
package com.example.kingnew.idcard.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdentifyChargeJobTest extends CustomerTestSupport {

    /**
     * Every test starts logged in, with a token fetched after the login.
     */
    @Before
    public void logIn() throws Exception {
        login();
        fetchToken();
    }

    /** B3: ID-check credits bought from the wallet: refused while it is empty, added once a balance is set. */
    @Test
    public void buyChecksFromWallet() throws Exception {
        // The charge screen is opened with "0" in shengyucishu, the same value the customer list
        // passes in the second test.
        final IdentifyChargeActivity a0 = Robolectric.buildActivity(IdentifyChargeActivity.class,
                new Intent(app, IdentifyChargeActivity.class).putExtra("shengyucishu", "0")).setup().get();
        waitUntil("the price and the wallet", () -> loaded(a0));
        // With no balance set on the server, choosing the wallet is refused with a toast and no
        // screen is started.
        click(a0, R.id.lq_ll);
        assertEquals("零钱余额不足", lastToast());
        assertEquals(null, nextStarted());

        // A fresh screen is built after the balance of 50 is set, so it loads the new balance.
        server.setWalletBalance(storeId, 50);
        final IdentifyChargeActivity a = Robolectric.buildActivity(IdentifyChargeActivity.class,
                new Intent(app, IdentifyChargeActivity.class).putExtra("shengyucishu", "0")).setup().get();
        waitUntil("the price and the wallet", () -> loaded(a));
        pay(a);
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitUntil("the purchase", () -> (next[0] = nextStarted()) != null);
        assertEquals(IdentifyChargeSucceedActivity.class.getName(), next[0].getComponent().getClassName());
        // The success screen is told 300 checks were bought. The wallet drops from 50 to 20, so
        // the bundle cost 30.
        assertEquals("300", next[0].getStringExtra("cishu"));
        assertEquals(20.0, server.data().walletBalances.get(storeId), 0.001);
    }

    /**
     * B3: with no checks left the list offers the purchase (the count it holds goes along); checks bought,
     * a customer's real-name check marks them verified, and both histories list what was done.
     */
    @Test
    public void realNameCheckAndHistories() throws Exception {
        // A stored customer and a wallet of 50 are set on the server before the list opens; the
        // list then offers that customer the real-name check.
        com.example.stubserver.ServerData.Customer c = customer("韩二三", "13877770001", 0);
        server.setWalletBalance(storeId, 50);
        com.example.kingnew.basis.customer.CustomerListActivity l = Robolectric.buildActivity(
                com.example.kingnew.basis.customer.CustomerListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = l.findViewById(R.id.list_rv);
        // Both the rows and the list's call for unused checks are awaited, because that count is
        // what the list passes to the charge screen below.
        waitUntil("the list", () -> list.getAdapter().getItemCount() >= 1 && server.calls().contains("/dian/idcardscan/unusedTimes"));
        letRepliesLand();
        assertEquals("实名认证", ((android.widget.TextView) row(list, 0).findViewById(R.id.identify_tv)).getText().toString());
        row(list, 0).findViewById(R.id.identify_tv).performClick();
        // With no checks left, the tap asks to buy. Confirming starts the charge screen, and the
        // list's count "0" goes along.
        confirmDialog(l);
        Intent charge = nextStarted();
        assertEquals("0", charge.getStringExtra("shengyucishu"));
        final IdentifyChargeActivity a = Robolectric.buildActivity(IdentifyChargeActivity.class, charge).setup().get();
        waitUntil("the price and the wallet", () -> loaded(a));
        pay(a);
        waitUntil("the purchase", () -> nextStarted() != null);

        // A new list is built after the purchase so it reads the new count. The same tap now opens
        // the CommonDialog for name and ID number.
        com.example.kingnew.basis.customer.CustomerListActivity l2 = Robolectric.buildActivity(
                com.example.kingnew.basis.customer.CustomerListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list2 = l2.findViewById(R.id.list_rv);
        waitUntil("the list", () -> list2.getAdapter().getItemCount() >= 1);
        letRepliesLand();
        row(list2, 0).findViewById(R.id.identify_tv).performClick();
        // Idling lets the dialog fragment show before its Dialog is fetched by tag.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog d = ((androidx.fragment.app.DialogFragment) l2.getSupportFragmentManager()
                .findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG)).getDialog();
        ((EditText) d.findViewById(R.id.customer_name_et)).setText("韩二三");
        ((EditText) d.findViewById(R.id.id_card_no_et)).setText("11010519491231002X");
        d.findViewById(R.id.confirm_btn).performClick();
        // Once verified, the row hides its check button. The customer object c held by the stub
        // server then shows status 1 and the typed number.
        waitUntil("the verified customer", () -> row(list2, 0).findViewById(R.id.identify_tv).getVisibility() != android.view.View.VISIBLE);
        assertEquals(1, c.identityStatus);
        assertEquals("11010519491231002X", c.idCardNo);

        // Both history buttons are on the charge screen built earlier, and each started intent is
        // built into its own screen.
        click(a, R.id.lishijilu);
        IdentifyHistoryActivity h = Robolectric.buildActivity(IdentifyHistoryActivity.class, nextStarted()).setup().get();
        assertEquals("(剩余0次)", ((android.widget.TextView) h.findViewById(R.id.msg_left_tv)).getText().toString());
        // The check history lists the verified customer, and the purchase history lists the
        // 300-check bundle.
        waitUntil("the check listed", () -> ((androidx.recyclerview.widget.RecyclerView) h.findViewById(R.id.charge_history_rv)).getAdapter().getItemCount() >= 1);
        assertEquals("韩二三", ((android.widget.TextView) row(h.findViewById(R.id.charge_history_rv), 0).findViewById(R.id.customer_name_tv)).getText().toString());
        click(a, R.id.tv_history);
        IdentifyChargeHistoryActivity ch = Robolectric.buildActivity(IdentifyChargeHistoryActivity.class, nextStarted()).setup().get();
        waitUntil("the purchase listed", () -> ((androidx.recyclerview.widget.RecyclerView) ch.findViewById(R.id.charge_history_rv)).getAdapter().getItemCount() >= 1);
        assertEquals("购买 300 次", ((android.widget.TextView) row(ch.findViewById(R.id.charge_history_rv), 0).findViewById(R.id.quantity_tv)).getText().toString());
    }

    /**
     * B4: the ID-card photo is posted for reading; this server reads no photos, and the screen shows its answer.
     * The number typed instead is checked by the screen's own button (one check taken), and the customer is saved verified.
     */
    @Test
    public void idCardPhotoThenNumberChecked() throws Exception {
        // Checks are bought first, so the add form below has credits to spend.
        server.setWalletBalance(storeId, 50);
        final IdentifyChargeActivity charge = Robolectric.buildActivity(IdentifyChargeActivity.class,
                new Intent(app, IdentifyChargeActivity.class).putExtra("shengyucishu", "0")).setup().get();
        waitUntil("the price and the wallet", () -> loaded(charge));
        pay(charge);
        waitUntil("the purchase", () -> nextStarted() != null);
        com.example.kingnew.basis.customer.CustomerAddActivity a = Robolectric.buildActivity(
                com.example.kingnew.basis.customer.CustomerAddActivity.class, new Intent(app,
                        com.example.kingnew.basis.customer.CustomerAddActivity.class).putExtra("comeFromList", true)).setup().get();
        // The add form loads its own count of checks left, which is 300 after the purchase.
        waitUntil("the checks left", () -> ((android.widget.TextView) a.findViewById(R.id.shengyucishu_tv)).getText().toString().contains("300"));
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.photo_id_card_tv);
        // The photo picker itself is not run. The shared bitmap and bytes are set directly and a
        // RESULT_OK result is delivered, so the form posts them for reading.
        Intent pick = startedOf(com.example.torravel.util.picture.PhotoSelect.class);
        com.example.torravel.util.picture.PictureUtils.cachedBitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        com.example.torravel.util.picture.PictureUtils.cachedBytes = new byte[] {1};
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent());
        // The stub server reads no photos, so the form shows this refusal and the number is typed
        // instead.
        waitUntil("the answer", () -> "无法识别身份证照片，请输入身份证号认证".equals(lastToast()));

        ((EditText) a.findViewById(R.id.user_name_tv)).setText("韩二三");
        ((EditText) a.findViewById(R.id.telphone_tv)).setText("13877770002");
        ((EditText) a.findViewById(R.id.id_card_num_et)).setText("11010519491231002X");
        // The form's own check spends one credit, so 300 becomes 299 and the success panel is
        // shown.
        click(a, R.id.commit_identify_tv);
        waitUntil("one check taken", () -> ((android.widget.TextView) a.findViewById(R.id.shengyucishu_tv)).getText().toString().contains("299"));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.id_card_success_ll).getVisibility());
        click(a, R.id.customersave);
        waitUntil("the saved customer", a::isFinishing);
        synchronized (server.data()) {
            // The saved customer is the store's first on the server, read under the data lock.
            com.example.stubserver.ServerData.Customer c = server.data().customersOf(storeId).get(0);
            assertEquals(1, c.identityStatus);
            assertEquals("11010519491231002X", c.idCardNo);
        }
    }

    /**
     * Ready means the subtotal line has been filled and the wallet amount is non-empty, so both
     * the price and the balance have arrived.
     */
    private static boolean loaded(IdentifyChargeActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tv_xiaoji)).getText().toString().startsWith("小计")
                && ((android.widget.TextView) a.findViewById(R.id.lq_amount_tv)).getText().length() > 0;
    }

    /**
     * Chooses the wallet, presses charge, types PASSWORD into the latest dialog and confirms;
     * idling afterwards runs the main-thread work the click queued. Call it only once loaded is
     * true.
     */
    private void pay(IdentifyChargeActivity a) {
        click(a, R.id.lq_ll);
        click(a, R.id.charge_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText(PASSWORD);
        d.findViewById(R.id.positiveButton).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
