/*
 * Robolectric tests of the SMS screens: sending to customers, the debt reminder and its signature,
 * the sent history with its search, and buying credits. @Before adds an owner's store, puts two
 * customers into the server data and logs in. The same customers are also kept as
 * CustomerSimpleBeans, which open() passes to MessageSendActivity. The helpers setQuota, quota and
 * sent read and write the store's credits and sent messages while holding the server.data() lock.
 * The tests check both sides: refusals on the screen must leave the server untouched, and outcomes
 * on the server must show up in the quota, the sent list and the wallet balance.
 */
package com.example.torravel.other.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.basis.customer.CustomerMessageActivity;
import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.kingnew.other.message.MessageChargeHistoryActivity;
import com.example.kingnew.other.message.MessageHistoryActivity;
import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** M10: SMS to customers, the debt reminder, the sent history and buying credits. */
@RunWith(RobolectricTestRunner.class)
public class SmsJobsTest extends FinanceTestSupport {

    private ServerData.Store store;
    /**
     * Both customers, in seed order, as passed in the customerList extra.
     */
    private final ArrayList<CustomerSimpleBean> customers = new ArrayList<>();

    @Before
    public void storeWithTwoCustomers() throws Exception {
        store = addOwner("短信农资店");
        synchronized (server.data()) {
            // Each pair is a name and a phone number. The phone becomes the customer's screenName
            // and fills both phone slots of the bean.
            for (String[] c : new String[][]{{"张三", "13900000001"}, {"李四", "13900000002"}}) {
                ServerData.Customer customer = new ServerData.Customer();
                customer.customerId = server.data().nextId();
                customer.storeId = store.storeId;
                customer.name = c[0];
                customer.screenName = c[1];
                server.data().customers.put(customer.customerId, customer);
                // The bean holds the server-side customerId as a string.
                customers.add(new CustomerSimpleBean(c[0], String.valueOf(customer.customerId), c[1], c[1]));
            }
        }
        logIn();
    }

    @Test
    public void smsToTwoCustomersAndABadWordRefused() throws Exception {
        // Ten credits to start with. A send to both customers must leave 8.
        setQuota(10);
        MessageSendActivity send = open(MessageSendActivity.TYPE_SEND);
        // the count the screen shows (its text resource still lacks the "x" it fills in)
        waitUntil("the credits left", () -> AppState.smsQuantity == 10);

        // The text contains the word the screen refuses, so the check on the screen fails before
        // any request. The toast appears and nothing is sent.
        send.msgEdit.setText("这个月的账请尽快结清欠款");
        click(send, R.id.send_msg_btn);
        assertEquals("发送失败，短信内容不能含有“欠款”两个字", lastToast());
        assertTrue(sent().isEmpty());

        send.msgEdit.setText("新到一批复合肥，欢迎选购");
        click(send, R.id.send_msg_btn);
        waitUntil("sent", () -> "短信发送成功".equals(lastToast()));
        // A single Sms record covers both customers. Its note is the signature that open() typed
        // into signEt.
        FinanceData.Sms sms = sent().get(0);
        assertEquals(2, sms.customerIds.size());
        assertEquals("农资小店", sms.note);
        assertTrue(sms.content.startsWith("新到一批复合肥"));
        // The server quota drops from 10 to 8 for this two-customer message.
        assertEquals(8, quota());
        // AppState.smsQuantity follows the server's count only after the reply is handled, so it
        // is awaited.
        waitUntil("the credits left", () -> AppState.smsQuantity == 8);
    }

    /** B7: a customer's debt reminder asks first for the signature; the dialog's "保存" keeps it on the server. */
    @Test
    public void aReminderWithoutSignatureAsksForItAndSavesIt() throws Exception {
        // An empty signature makes the reminder button open the signature dialog instead of
        // sending.
        AppState.smsSign = "";
        CustomerMessageActivity detail = Robolectric.buildActivity(CustomerMessageActivity.class,
                new Intent(app, CustomerMessageActivity.class).putExtra("customerId", customers.get(0).getCustomerId())
                        .putExtra("customerName", "张三").putExtra("customeraccount", "50")).setup().get();
        click(detail, R.id.reminders_btn);
        android.app.Dialog sign = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The button with id positiveButton is labelled "取消" and negativeButton is labelled "保存".
        // The test saves through negativeButton.
        assertEquals("取消", ((TextView) sign.findViewById(R.id.positiveButton)).getText().toString());
        TextView save = sign.findViewById(R.id.negativeButton);
        assertEquals("保存", save.getText().toString());
        ((TextView) sign.findViewById(R.id.sign_et)).setText("农资小店");
        save.performClick();
        // The signature is checked on the server's Store object, debtSmsNote, and is awaited
        // because the save goes out asynchronously.
        waitUntil("the signature kept", () -> "农资小店".equals(store.debtSmsNote));
    }

    @Test
    public void debtReminderWithoutCreditsIsRefusedByTheServer() throws Exception {
        // No quota is set here, so quota() reads the missing entry as 0.
        MessageSendActivity reminder = open(MessageSendActivity.TYPE_REMINDER);
        // The quota request and its reply must be handled before the click, so that the send runs
        // against the known quota.
        waitUntil("the credits left", () -> server.calls().contains("sms/get-sms-quantity-by-store-id"));
        letRepliesLand();
        click(reminder, R.id.send_msg_btn);
        // The wait ends only when the server has seen the add call and a toast is shown. The
        // screen must also still be open, with its send button enabled again for a retry.
        waitUntil("the refusal", () -> server.calls().contains("sms/add-sms-with-app") && lastToast() != null
                && !reminder.isFinishing() && reminder.sendMsgBtn.isEnabled());
        assertTrue(sent().isEmpty());

        // With credits in place, the same screen sends on the second click and then finishes.
        setQuota(10);
        click(reminder, R.id.send_msg_btn);
        waitUntil("the reminder sent", reminder::isFinishing);
        // SmsHelper.sendSmsWithApp sends the reminder as smsType 5
        assertEquals(5, sent().get(0).smsType);
    }

    @Test
    public void sentHistoryAndSearch() throws Exception {
        setQuota(10);
        for (String text : new String[]{"新到一批复合肥", "春耕种子八折"}) {
            // a send empties the receivers: each text is sent from the screen anew
            MessageSendActivity send = open(MessageSendActivity.TYPE_SEND);
            send.msgEdit.setText(text);
            // n is fixed before the click, so the wait can tell when exactly one more message has
            // been recorded.
            final int n = sent().size() + 1;
            click(send, R.id.send_msg_btn);
            waitUntil("sent", () -> sent().size() == n);
        }
        // After two sends, the history must list two items.
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.msg_his_rv);
        waitUntil("the history", () -> list.getVisibility() == View.VISIBLE
                && ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) list.getAdapter()).getRealItemCount() == 2);

        ((com.example.torravel.myview.CustomSearchEditTextNew) history.findViewById(R.id.search_et)).setText("种子");
        // The search must reach the server and narrow the list to the one text that contains the
        // query.
        waitUntil("the search", () -> server.calls().contains("sms/search-sms")
                && ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) list.getAdapter()).getRealItemCount() == 1);
    }

    @Test
    public void buyingCreditsStaysUnpaid() throws Exception {
        // No wallet balance is set for this store.
        MessageChargeActivity charge = Robolectric.buildActivity(MessageChargeActivity.class).setup().get();
        waitUntil("the wallet", () -> server.calls().contains("wallet/get-wallet-amount"));
        shadowIdle();
        // a tap on what the 1000 credits' row shows selects that row
        RecyclerView options = charge.findViewById(R.id.charge_type_rv);
        // Position 1 is the 1000-credit option. After the tap, only its is_selected_iv is visible,
        // not that of position 0.
        tap(options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.count_tv));
        assertEquals(View.VISIBLE, options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.is_selected_iv).getVisibility());
        assertEquals(View.GONE, options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_selected_iv).getVisibility());
        // the wallet is empty: paying by it is refused on the screen
        click(charge, R.id.lq_ll);
        assertEquals("零钱余额不足", lastToast());
        // WeChat Pay: WeChat is not installed here, nothing is paid
        click(charge, R.id.wx_ll);
        click(charge, R.id.charge_btn);
        assertEquals("微信未安装", lastToast());
        assertEquals(0, quota());
        // No request under smsorder/ was made, so both refusals stayed on the screen.
        assertTrue(server.calls().stream().noneMatch(c -> c.startsWith("smsorder/")));
    }

    @Test
    public void buyingCreditsFromTheWalletAndTheirHistory() throws Exception {
        // A balance of 30 lets the screen's own wallet check pass, so the order goes to the
        // server.
        server.setWalletBalance(store.storeId, 30);
        MessageChargeActivity charge = Robolectric.buildActivity(MessageChargeActivity.class).setup().get();
        TextView wallet = charge.findViewById(R.id.lq_amount_tv);
        waitUntil("the wallet", () -> "零钱余额 30.0 元".equals(wallet.getText().toString()));
        click(charge, R.id.lq_ll);
        // the wallet spent meanwhile: the server refuses the 500 credits at 30 元
        server.setWalletBalance(store.storeId, 0);
        payByWallet(charge);
        waitUntil("the refusal", () -> server.calls().contains("smsorder/add-sms-order-by-wallet")
                && "零钱余额不足".equals(lastToast()) && charge.findViewById(R.id.charge_btn).isEnabled());
        // The refused order adds no credits.
        assertEquals(0, quota());

        // With 30 again, the wallet order succeeds: the quota becomes 500 and the balance goes
        // from 30 to 0.
        server.setWalletBalance(store.storeId, 30);
        payByWallet(charge);
        waitUntil("paid", charge::isFinishing);
        assertEquals(500, quota());
        assertEquals(0, server.data().balance(store.storeId), 0.001);
        MessageChargeHistoryActivity history = Robolectric.buildActivity(MessageChargeHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.charge_history_rv);
        waitUntil("the purchase history", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0);
        // Measure and layout create the rows, so getChildAt(0) returns the newest purchase.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("500 条短信", ((TextView) rows.getChildAt(0).findViewById(R.id.count_tv)).getText().toString());
        assertEquals("30.00 元", ((TextView) rows.getChildAt(0).findViewById(R.id.cost_tv)).getText().toString());
    }

    /** The pay button, then the login password in its dialog. */
    private void payByWallet(MessageChargeActivity charge) throws Exception {
        // the dialog's button takes no second click within a second of the last (ClickUtils)
        java.lang.reflect.Field last = com.example.torravel.common.ClickUtils.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        waitUntil("a second since the last click", () -> System.currentTimeMillis() - last.getLong(null) > 1000);
        click(charge, R.id.charge_btn);
        // The password dialog is the latest one shown after the charge button click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(PASSWORD);
        dialog.findViewById(R.id.positiveButton).performClick();
        // Idling delivers the click's queued work before the caller starts waiting.
        shadowIdle();
    }

    /**
     * Every screen gets the signature "农资小店", so sends skip the signature dialog, and the sms note
     * equals that text.
     */
    private MessageSendActivity open(int smsType) {
        Intent intent = new Intent(app, MessageSendActivity.class).putExtra("smsType", smsType)
                .putExtra("customerList", customers);
        MessageSendActivity a = Robolectric.buildActivity(MessageSendActivity.class, intent).setup().get();
        a.signEt.setText("农资小店");
        return a;
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void setQuota(long n) {
        synchronized (server.data()) {
            server.data().finance.smsQuota.put(store.storeId, n);
        }
    }

    /**
     * A store with no quota entry counts as 0 credits.
     */
    private long quota() {
        synchronized (server.data()) {
            Long q = server.data().finance.smsQuota.get(store.storeId);
            return q == null ? 0 : q;
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can read it after the lock is released.
     */
    private java.util.List<FinanceData.Sms> sent() {
        synchronized (server.data()) {
            return new ArrayList<>(server.data().finance.smsSent);
        }
    }
}
