/*
 * Drives the report screens in tests and seeds the stub server with the orders those screens
 * report on. Goods are written straight into the server's data. Purchases and sales go through the
 * app's own synchronous API client and share one builder for item, price and quantity entries, so
 * the server books them as real orders. The view helpers measure and lay out a RecyclerView by
 * hand before reading its children, since no window does it here. Every click idles the main
 * looper so that posted work and started activities settle before the caller's next step.
 */
package com.example.torravel.accountreport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.stubserver.OrderSeeds;
import com.example.stubserver.StubServer;
import com.example.torravel.R;
import com.example.torravel.http.ApiClient;
import com.example.torravel.util.dialog.CommonDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the report tests: the store's orders, made through the server's own order calls as the
 * purchase and sale screens send them (GoodsInorderActivity, GoodsOutOrderActivity440), and the
 * preview screens' own controls (date picker, password dialog).
 */
public final class ReportTestSupport {

    /** A pesticide's registration code: the pesticide ledger reports goods carrying one. */
    public static final String PESTICIDE_CODE = "PD20080001";

    private ReportTestSupport() {
    }

    /** A goods item of the store; with a registration code it is a pesticide. */
    public static long goods(StubServer server, long storeId, String name, String unit, String registerCode) {
        // Seeds the item with the fixed numbers 25 and 0. The register code is then set on the
        // stored item while holding the server data's lock, the same lock the tests take whenever
        // they touch that data.
        long itemId = OrderSeeds.seedGoods(server, storeId, name, unit, 25, 0);
        synchronized (server.data()) {
            server.data().orders.goods.get(itemId).registerCode = registerCode;
        }
        return itemId;
    }

    /** A purchase (goodsinorder/add-goods-in-order-with-account), paid in full: item, quantity pairs. */
    public static void purchase(String groupId, long supplierId, long... itemsAndQuantities) throws Exception {
        // The array after the partner id holds item and quantity pairs. For example, purchase(g,
        // s, 7, 10, 9, 2) books ten of item 7 and two of item 9, each priced at 25.
        Map<String, Object> params = order(groupId, itemsAndQuantities);
        params.put("supplierId", supplierId);
        // The purchase date is sent in milliseconds, while sale below sends its bill date in
        // seconds, so one timestamp can't be shared between the two calls.
        params.put("orderDate", System.currentTimeMillis());
        String reply = ApiClient.requestDefaultSync("goodsinorder", "add-goods-in-order-with-account", params, false);
        // Success is judged only by an orderId appearing in the reply text. On failure the
        // server's reply becomes the assertion message.
        assertTrue(reply, reply.contains("orderId"));
    }

    /** A cash sale (goodsoutorder/add-goods-out-order-v440): item, quantity pairs. */
    public static void sale(String groupId, long customerId, long... itemsAndQuantities) throws Exception {
        Map<String, Object> params = order(groupId, itemsAndQuantities);
        params.put("customerId", customerId);
        params.put("billType", 1);
        params.put("billDate", System.currentTimeMillis() / 1000);
        String reply = ApiClient.requestDefaultSync("goodsoutorder", "add-goods-out-order-v440", params, false);
        assertTrue(reply, reply.contains("orderId"));
    }

    private static Map<String, Object> order(String groupId, long... itemsAndQuantities) throws Exception {
        JSONArray goods = new JSONArray();
        // Walks the array two at a time, so its length must be even. An odd length reads past the
        // end and throws.
        for (int i = 0; i < itemsAndQuantities.length; i += 2) {
            // Every value goes in as a string, with the price fixed at 25 and bagSale 0. The whole
            // goods array is then sent as one JSON string parameter.
            goods.put(new JSONObject().put("itemId", String.valueOf(itemsAndQuantities[i])).put("price", "25")
                    .put("quantity", String.valueOf(itemsAndQuantities[i + 1])).put("bagSale", 0));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("goods", goods.toString());
        return params;
    }

    /** Today as start and end through the screen's date picker, then the query button. */
    public static void queryToday(Activity screen) {
        // Opens the picker on the start date, then confirms twice, once for the start and once for
        // the end, each left on today, before the query button runs the search.
        click(screen, R.id.btn_start_date);
        click(screen, R.id.btn_confirm);
        click(screen, R.id.btn_confirm);
        click(screen, R.id.btn_select);
    }

    /** The quick report button, then the password the dialog asks for. */
    public static void reportWithPassword(FragmentActivity screen, String password) {
        click(screen, R.id.quick_report_btn);
        // The password dialog is found under the tag CommonDialog shows with. It must already be
        // attached after the quick-report click, or the dereference below throws.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.password_et)).setText(password);
        dialog.getDialog().findViewById(R.id.yesbtn).performClick();
        // Idling after the confirm lets the upload's main-thread callbacks run before the caller
        // checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a report data list shows: its three columns (date_tv, name_tv, number_tv). */
    public static List<String> rows(RecyclerView list) {
        // Sizes the list as a 1080 by 1920 screen and lays it out, so the RecyclerView binds the
        // rows that fit. Rows beyond that height are not children and are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        // A list that isn't visible yields an empty result, even if it still holds children.
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView date = row.findViewById(R.id.date_tv);
            TextView name = row.findViewById(R.id.name_tv);
            TextView number = row.findViewById(R.id.number_tv);
            // Rows lacking any of the three text views are skipped. Each kept row reads as its
            // three texts joined by single spaces, e.g. goods name, trade and "+10" with the unit.
            if (date != null && name != null && number != null) {
                out.add(date.getText() + " " + name.getText() + " " + number.getText());
            }
        }
        return out;
    }

    /** Clicks the row of a list that shows that text. */
    public static void clickRow(RecyclerView list, String text) {
        // Measures with unspecified specs and lays out 4000 pixels tall, more than rows() uses, so
        // rows lower in the list also bind and can be matched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text; a
     * partial match doesn't count.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(Activity activity, int id) {
        // findViewById gives null for an id not in the screen's layout, so a wrong id ends the
        // test with a NullPointerException.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
