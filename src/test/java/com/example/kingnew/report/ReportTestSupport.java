/*
 * Records purchases and sales for the report tests through the app's own synchronous client,
 * signed with whoever is logged in at the call. Each call builds an ordered parameter map, sends
 * it and fails the test unless the reply carries an orderId.
 */
package com.example.kingnew.report;

import static org.junit.Assert.assertTrue;

import com.example.kingnew.AppTestSupport;
import com.example.torravel.common.AppState;
import com.example.torravel.http.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * For the report jobs: the orders the reports are made of, recorded by the logged-in user through
 * the app's own client (ApiClient) with the fields the purchase and sale screens send
 * (GoodsInorderActivity.submitOrder, GoodsOutOrderActivity440.settleOrder).
 */
public abstract class ReportTestSupport extends AppTestSupport {

    /** 1 cash, 3 credit (GoodsOutOrderActivity440.BILL_TYPE_CODES). */
    protected static final int CASH = 1;
    /**
     * The billType values a sale is sent with; sell uses CREDIT to choose which amount field
     * carries the bill.
     */
    protected static final int CREDIT = 3;

    /**
     * Builds a JSON array of one goods line, with the id, price and quantity as strings and
     * bagSale 0.
     */
    private static String goods(long itemId, double price, double quantity) throws Exception {
        return new JSONArray().put(new JSONObject().put("itemId", String.valueOf(itemId))
                .put("price", String.valueOf(price)).put("quantity", String.valueOf(quantity))
                .put("bagSale", 0)).toString();
    }

    /** A purchase paid in cash. */
    protected void purchase(long supplierId, long itemId, double price, double quantity) throws Exception {
        // The total and the bill amount are both price times quantity (80 × 10 gives 800), with
        // nothing on credit or payable, so the purchase is paid in full in cash. orderDate is sent
        // in milliseconds.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("groupId", AppState.groupId);
        p.put("storeId", AppState.storeId);
        p.put("supplierId", supplierId);
        p.put("totalAmount", price * quantity);
        p.put("billType", 1);
        p.put("orderDate", System.currentTimeMillis());
        p.put("offsetAmount", 0);
        p.put("creditAmount", 0);
        p.put("payableAmount", 0);
        p.put("billAmount", price * quantity);
        p.put("orderStatus", 1);
        p.put("goods", goods(itemId, price, quantity));
        String reply = ApiClient.requestDefaultSync("goodsinorder", "add-goods-in-order-with-account", p, false);
        assertTrue(reply, reply.contains("orderId"));
    }

    /** A sale of one item, less a discount, paid in cash or put on credit. */
    protected long sell(long customerId, long itemId, double price, double quantity, double discount, int billType)
            throws Exception {
        // The bill is the total less the discount: 120 × 2 with 0 off gives 240.
        double total = price * quantity;
        double bill = total - discount;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("groupId", AppState.groupId);
        p.put("storeId", AppState.storeId);
        p.put("customerId", customerId);
        p.put("totalAmount", total);
        p.put("billAmount", bill);
        p.put("billType", billType);
        // billDate is in seconds, unlike the purchase's millisecond orderDate.
        p.put("billDate", System.currentTimeMillis() / 1000);
        p.put("discountAmount", discount);
        p.put("offsetAmount", 0);
        // On CREDIT the whole bill goes to creditAmount and actualAmount is 0; with any other
        // billType the whole bill is paid as actualAmount.
        p.put("creditAmount", billType == CREDIT ? bill : 0);
        p.put("actualAmount", billType == CREDIT ? 0 : bill);
        p.put("giveChangeAmount", "0");
        p.put("orderStatus", 1);
        p.put("goods", goods(itemId, price, quantity));
        p.put("packages", "[]");
        String reply = ApiClient.requestDefaultSync("goodsoutorder", "add-goods-out-order-v440", p, false);
        assertTrue(reply, reply.contains("orderId"));
        // The new order's id is read from the reply.
        return new JSONObject(reply).getLong("orderId");
    }
}
