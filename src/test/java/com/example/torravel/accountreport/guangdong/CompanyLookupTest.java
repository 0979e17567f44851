/*
 * Each test seeds enterprises into the stub server's look-up data, logs in, types part of a
 * company name into a form's unit-name field, and waits for a suggestion row in chooseType_list.
 * It then checks the row's name, clicks it, and reads the fields the choice filled. The
 * report-form test also checks the request path and the legal representative. The customer-form
 * test first picks a bill-type row. row() forces a layout so the RecyclerView's rows exist as
 * child views to search.
 */
package com.example.torravel.accountreport.guangdong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.kingnew.basis.customer.CustomerTestSupport;
import com.example.stubserver.LookupData;
import com.example.torravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M12 company look-up (CompanySearchPresenter), as the provincial report form and the customer form use it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLookupTest extends AppTestSupport {

    @Test
    public void typingTheUnitNameSuggestsRegisteredCompaniesAndFillsTheChosenOne() throws Exception {
        synchronized (server.data()) {
            // Only the first of the two companies contains the typed text "广州丰收农资". The second one
            // shows that non-matching names are not the row found.
            LookupData.Enterprise e = server.data().lookup.addEnterprise("广州丰收农资有限公司", "91440101MA5XXXXX1A", "陈丰收");
            e.businessScope = "农药零售";
            server.data().lookup.addEnterprise("深圳绿野农业科技有限公司", "91440300MA5XXXXX2B", "林绿野");
        }
        LoginSupport.login(server, "13800000177", "123456", "广东农资店");
        final ReportInfoOfGuangDongActivity410 form = Robolectric.buildActivity(ReportInfoOfGuangDongActivity410.class,
                new Intent(app, ReportInfoOfGuangDongActivity410.class).putExtra("isEdit", true).putExtra("type", "guangdong"))
                .setup().get();
        ((EditText) form.findViewById(R.id.unit_name_et)).setText("广州丰收农资");
        final RecyclerView list = form.findViewById(R.id.chooseType_list);
        // Both conditions are required: the server must have seen the by-name look-up, and a row
        // must be laid out.
        waitUntil("the suggestions", () -> server.calls().contains("/niu68/identify/getEnterpriseInfoByName")
                && row(list) != null);
        assertEquals("广州丰收农资有限公司", ((TextView) row(list).findViewById(R.id.choose_tv)).getText().toString());

        // The click goes on content_ll inside the row, the view the row's selection is checked
        // through.
        row(list).findViewById(R.id.content_ll).performClick();
        // Idling the main looper runs work the click posted before the filled fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("91440101MA5XXXXX1A", ((TextView) form.findViewById(R.id.social_idno_et)).getText().toString());
        assertEquals("陈丰收", ((TextView) form.findViewById(R.id.legal_representative_name_et)).getText().toString());
    }

    /** B4: a company customer's unit name is looked up (CompanySearchPresenter.queryCreditInfo); the chosen company fills the credit code. */
    @Test
    public void typingACompanyCustomersNameSuggestsRegisteredCompanies() throws Exception {
        synchronized (server.data()) {
            server.data().lookup.addEnterprise("广州丰收农资有限公司", "91440101MA5XXXXX1A", "陈丰收");
        }
        LoginSupport.login(server, "13800000177", "123456", "广东农资店");
        final CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class,
                new Intent(app, CustomerAddActivity.class).putExtra("comeFromList", true)).setup().get();
        // The second row of the bill-type list is picked before typing, as the test's description
        // makes this a company customer.
        CustomerTestSupport.row(a.findViewById(R.id.billType_list), 1).findViewById(R.id.content_ll).performClick();
        ((EditText) a.findViewById(R.id.unit_name_et)).setText("广州丰收农资");
        final RecyclerView list = a.findViewById(R.id.chooseType_list);
        // Waits only for a row, without checking the request path as the report-form test does.
        waitUntil("the suggestions", () -> row(list) != null);
        assertEquals("广州丰收农资有限公司", ((TextView) row(list).findViewById(R.id.choose_tv)).getText().toString());
        row(list).findViewById(R.id.content_ll).performClick();
        assertEquals("91440101MA5XXXXX1A", ((TextView) a.findViewById(R.id.social_idno_et)).getText().toString());
    }

    /**
     * Searches the list's children and returns the first one holding choose_tv, or null. waitUntil
     * keeps polling while the result is null.
     */
    private static android.view.View row(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080×1920 layout then makes the
        // RecyclerView create and bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.choose_tv) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
