package com.example.kingnew.basis.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Before
    public void logIn() throws Exception {
        login();
    }

    /** B1: the list shows the store's customers; a keyword with the arrears filter narrows it. */
    @Test
    public void listSearchAndFilter() throws Exception {
        customer("张三", "13811110001", 120);
        customer("张四", "13811110002", 0);
        customer("李五", "13811110003", 30);
        CustomerListActivity a = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list_rv);
        waitUntil("the list", () -> list.getAdapter().getItemCount() >= 3);
        assertTrue(((TextView) a.findViewById(R.id.khaccount)).getText().toString().contains("3 个"));

        ((EditText) a.findViewById(R.id.search_et)).setText("张");
        click(a, R.id.goodsoutlistselect);
        ((android.widget.CompoundButton) a.findViewById(R.id.showarrears)).setChecked(true);
        click(a, R.id.btn_confirm);
        waitUntil("the filtered list", () -> ((TextView) a.findViewById(R.id.khaccount)).getText().toString().contains("：1 个"));
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.user_name_tv)).getText().toString());
    }

    /** A row of a list as it shows on a screen of 1080 x 1920. */
    static android.view.View row(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected ServerData.Customer customer(String name, String phone, double account) {
        synchronized (server.data()) {
            ServerData.Customer c = new ServerData.Customer();
            c.customerId = server.data().nextId();
            c.userId = server.data().nextId();
            c.storeId = storeId;
            c.name = name;
            c.screenName = phone;
            c.account = account;
            server.data().customers.put(c.customerId, c);
            return c;
        }
    }
}
