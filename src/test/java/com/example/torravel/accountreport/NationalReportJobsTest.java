/*
 * Robolectric tests cover national pesticide-ledger reporting: the platform list, the reporting
 * company form, the preview with its goods-in and goods-out tabs, the password and key dialogs of
 * the upload, and the result and history screens. A user is logged in before each test, then
 * report data is seeded straight into the stub server's tables (keepCompany) or through
 * ReportTestSupport's goods and orders. Launches are not followed automatically, so each test
 * finds the started intent with startedOf and builds the next activity from it. Checks cover
 * AppState values, the stub server's report tables and log of calls, and the toasts and lists the
 * screens show.
 */
package com.example.torravel.accountreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.example.kingnew.util.dialog.ReportKeyDialogFragment;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.stubserver.OrderSeeds;
import com.example.stubserver.ReportData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.accountreport.base.DataReportActivity;
import com.example.torravel.accountreport.base.ReportHistoryActivity;
import com.example.torravel.accountreport.base.ReportOneFragment;
import com.example.torravel.accountreport.base.ReportResultsActivity;
import com.example.torravel.accountreport.base.ReportTowFragment;
import com.example.torravel.common.AppState;
import com.example.torravel.model.TBConstants;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.other.cha.AgriInputLookupTest;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.Collections;

/** M18: national pesticide-ledger reporting (tile 1078): the reporting company saved, the preview reached, the orders' rows uploaded, history listed. */
@RunWith(RobolectricTestRunner.class)
public class NationalReportJobsTest extends AppTestSupport {

    /**
     * Set by loggedIn; its storeId, groupId and password feed the seeding and the upload.
     */
    private LoginSupport.LoggedIn user;

    /**
     * Runs before each test, so each starts with a logged-in user and a store.
     */
    @Before
    public void loggedIn() throws Exception {
        user = LoginSupport.login(server, "13800000176", "123456", "台账农资店");
    }

    @Test
    public void withoutACompanyTheNationalPlatformOpensTheCompanyForm() throws Exception {
        // No company kept yet, so the first platform must lead to the company form.
        SelectReportPlatFormActivity platforms = openPlatforms();
        clickPlatform(platforms, 0);
        final Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it finds; waitUntil polls until
        // startedOf returns one.
        waitUntil("the company form", () -> (next[0] = startedOf(DataReportActivity.class)) != null);
        DataReportActivity form = Robolectric.buildActivity(DataReportActivity.class, next[0]).setup().get();
        // Saving an empty form shows a toast, and no company reaches the server.
        click(form, R.id.save_btn);
        assertEquals("请输入单位名称", AgriInputLookupTest.lastToast());
        synchronized (server.data()) {
            assertEquals(0, server.data().report.companies.size());
        }
    }

    /**
     * Typing the unit name runs DataReportActivity.updateSelectContainer, which moves select_pop_ll
     * between select_container_1/2: the generated activity_data_report.xml has it outside both
     * containers, so addView throws until the layout puts it inside select_container_1.
     */
    @Test
    public void reportingCompanySavedThenThePreviewOpens() throws Exception {
        // Built without an intent, as a fresh form.
        final DataReportActivity form = Robolectric.buildActivity(DataReportActivity.class).setup().get();
        type(form, R.id.unit_name_et, "台账农资店");
        type(form, R.id.social_idno_et, "91320100MA1XXXXX0K");
        type(form, R.id.business_license_et, "(苏)32010012345");
        type(form, R.id.secret_key_et, "ABCD1234");
        // Switches the SMS notice off, as the save below must show.
        tap(form.findViewById(R.id.send_toggle_btn));
        tap(form.findViewById(R.id.report_cycle_rl));
        // The period list is the latest popup the cycle row opened; child 2 is its third entry.
        ListView periods = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        tap(periods.getChildAt(2)); // 三个月
        assertEquals("三个月", ((EditText) form.findViewById(R.id.report_cycle_text)).getText().toString());
        click(form, R.id.save_btn);
        waitUntil("the company saved", form::isFinishing);
        ReportData.Company kept;
        synchronized (server.data()) {
            // Looks the saved company up by store id and source 0.
            kept = server.data().report.company(Long.parseLong(user.storeId), 0);
        }
        assertNotNull(kept);
        // The licence number is saved with a fixed prefix in front of what was typed.
        assertEquals("农药经许(苏)32010012345", kept.fields.get("businessLicense"));
        // the SMS notice switched off and the day shown (the 15th) are what is saved
        assertEquals("0", kept.fields.get("reportNotify"));
        assertEquals("15", kept.fields.get("reportDate"));
        // The three-month period typed as text is saved as "3".
        assertEquals("3", kept.fields.get("reportPeriod"));
        // Saving also puts the company id and its key into AppState, where the preview and upload
        // find them.
        assertEquals(kept.reportCompanyId, AppState.nationalReportCompanyId);
        assertEquals("ABCD1234", AppState.nationalReportKey);
        Intent toPreview = startedOf(ReportPreview1Activity.class);
        assertNotNull(toPreview);
        // The preview is started with the "form" extra 1.
        assertEquals(1, toPreview.getIntExtra("form", 0));
    }

    @Test
    public void withACompanyThePlatformOpensThePreviewAndTheEmptyHistory() throws Exception {
        // A company with a key is kept, so the platform skips the form.
        keepCompany();
        SelectReportPlatFormActivity platforms = openPlatforms();
        clickPlatform(platforms, 0);
        final Intent[] next = new Intent[1];
        waitUntil("the preview", () -> (next[0] = startedOf(ReportPreview1Activity.class)) != null);
        // The key comes from the kept company.
        assertEquals("ABCD1234", AppState.nationalReportKey);

        // Source 0, the same source as the kept company.
        final ReportHistoryActivity history = Robolectric.buildActivity(ReportHistoryActivity.class,
                new Intent(app, ReportHistoryActivity.class).putExtra("source", 0)).setup().get();
        // Both the history call and the empty-state image are needed, as the image alone could
        // show before the reply.
        waitUntil("the history", () -> server.calls().contains("report/get-report-history")
                && history.findViewById(R.id.no_data_iv).getVisibility() == View.VISIBLE);
    }

    /**
     * A purchase of ten bottles of a pesticide (and of urea, which the ledger leaves out) and a sale
     * of three: for today's range the preview lists the purchase under goods in and the sale under
     * goods out; the sale is uploaded once the password is given, the result page opens, and the
     * history it leads to lists the upload.
     */
    @Test
    public void ordersPreviewedThenUploadedAndListedInTheHistory() throws Exception {
        keepCompany();
        // Today's date in the server's day format, as each preview row begins with it.
        String today = ServerData.day(System.currentTimeMillis());
        long storeId = Long.parseLong(user.storeId);
        long pesticide = ReportTestSupport.goods(server, storeId, "吡虫啉", "瓶", ReportTestSupport.PESTICIDE_CODE);
        // The urea's empty code keeps it out of the ledger.
        long urea = ReportTestSupport.goods(server, storeId, "尿素", "袋", "");
        // One purchase order holding both goods, 10 bottles and 5 bags.
        ReportTestSupport.purchase(user.groupId, OrderSeeds.seedSupplier(server, storeId, "农药厂"), pesticide, 10, urea, 5);
        ReportTestSupport.sale(user.groupId, OrderSeeds.seedCustomer(server, storeId, "张三", "13900000001", 0), pesticide, 3);

        ReportPreview1Activity preview = Robolectric.buildActivity(ReportPreview1Activity.class,
                new Intent(app, ReportPreview1Activity.class)).setup().get();
        // queryToday sets today as the range and runs the query.
        ReportTestSupport.queryToday(preview);
        final RecyclerView goodsIn = listOf(preview, ReportOneFragment.class);
        waitUntil("the goods in", () -> !ReportTestSupport.rows(goodsIn).isEmpty());
        // Only the pesticide line is listed under goods in; the urea line is left out.
        assertEquals(Collections.singletonList(today + " 吡虫啉 10瓶"), ReportTestSupport.rows(goodsIn));
        // the orders' pages take room on the screen (at wrap_content in the scrolling screen they were 0 px high)
        goodsIn.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getGlobalVisibleRect returns false when no part of the view shows, so true means the
        // first row has room on the screen.
        assertTrue("the goods in on the screen", goodsIn.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        // Switches the preview to the goods-out tab.
        click(preview, R.id.title_right_radio);
        final RecyclerView goodsOut = listOf(preview, ReportTowFragment.class);
        waitUntil("the goods out", () -> !ReportTestSupport.rows(goodsOut).isEmpty());
        assertEquals(Collections.singletonList(today + " 吡虫啉 3瓶"), ReportTestSupport.rows(goodsOut));

        click(preview, R.id.btn_finish_date); // the end day looked at again, no new query
        click(preview, R.id.btn_confirm);
        // Enters the user's login password to start the upload.
        ReportTestSupport.reportWithPassword(preview, user.password);
        final Intent[] result = new Intent[1];
        waitUntil("the result page", () -> (result[0] = startedOf(ReportResultsActivity.class)) != null);
        synchronized (server.data()) {
            assertEquals(1, server.data().report.histories.size());
            // One upload with one row, matching the single sale.
            assertEquals(2, server.data().report.histories.get(0).reportDataType);
            assertEquals(1, server.data().report.histories.get(0).reportDataNum);
            // the range queried, today to the end of today, not the picker's day start
            assertEquals(86399000L, server.data().report.histories.get(0).reportEndDate - server.data().report.histories.get(0).reportStartDate);
        }
        ReportResultsActivity done = Robolectric.buildActivity(ReportResultsActivity.class, result[0]).setup().get();
        // The result page's button starts the history, built next from the recorded intent.
        click(done, R.id.goto_history_btn);
        final ReportHistoryActivity history = Robolectric.buildActivity(ReportHistoryActivity.class,
                startedOf(ReportHistoryActivity.class)).setup().get();
        final RecyclerView listed = history.findViewById(R.id.list_rv);
        // Counts the adapter's real items, which must be the one upload.
        waitUntil("the upload listed", () -> ((BaseRecyclerAdapter<?>) listed.getAdapter()).getRealItemCount() == 1);
    }

    /** The platform refuses the upload for want of a key: the key typed in the dialog is kept and the upload goes on. */
    @Test
    public void aMissingKeyIsAskedForThenTheUploadGoesOn() throws Exception {
        // Kept with a key, then blanked below so the upload is refused for want of one.
        ReportData.Company company = keepCompany();
        synchronized (server.data()) {
            company.fields.put("reportKey", "");
        }
        long storeId = Long.parseLong(user.storeId);
        long pesticide = ReportTestSupport.goods(server, storeId, "吡虫啉", "瓶", ReportTestSupport.PESTICIDE_CODE);
        ReportTestSupport.sale(user.groupId, OrderSeeds.seedCustomer(server, storeId, "张三", "13900000001", 0), pesticide, 3);
        // Set by hand, as this test does not pass through the company form or the platform list.
        AppState.nationalReportCompanyId = company.reportCompanyId;
        ReportPreview1Activity preview = Robolectric.buildActivity(ReportPreview1Activity.class,
                new Intent(app, ReportPreview1Activity.class)).setup().get();
        ReportTestSupport.queryToday(preview);
        click(preview, R.id.title_right_radio);
        final RecyclerView goodsOut = listOf(preview, ReportTowFragment.class);
        waitUntil("the goods out", () -> !ReportTestSupport.rows(goodsOut).isEmpty());

        ReportTestSupport.reportWithPassword(preview, user.password);
        final androidx.fragment.app.FragmentManager fm = preview.getSupportFragmentManager();
        // Waits for the key dialog under the common dialog tag.
        waitUntil("the key dialog", () -> fm.findFragmentByTag(CommonDialog.DIALOG_TAG) instanceof ReportKeyDialogFragment);
        android.app.Dialog keyDialog = ((ReportKeyDialogFragment) fm.findFragmentByTag(CommonDialog.DIALOG_TAG)).getDialog();
        ((EditText) keyDialog.findViewById(R.id.report_key_et)).setText("KEY5678");
        keyDialog.findViewById(R.id.yesbtn).performClick();
        waitUntil("the result page", () -> startedOf(ReportResultsActivity.class) != null);
        synchronized (server.data()) {
            // The typed key is written back into the kept company, and the upload then goes
            // through.
            assertEquals("KEY5678", company.fields.get("reportKey"));
            assertEquals(1, server.data().report.histories.size());
        }
    }

    /** An end day picked before the start day: the preview says so and asks the server for nothing. */
    @Test
    public void aRangeEndingBeforeItStartsIsRefused() throws Exception {
        ReportPreview1Activity preview = Robolectric.buildActivity(ReportPreview1Activity.class,
                new Intent(app, ReportPreview1Activity.class)).setup().get();
        click(preview, R.id.btn_start_date);
        // The first confirm fixes today as the start day.
        click(preview, R.id.btn_confirm); // today as the start; the picker moves on to the end
        ((DateSelecter) preview.findViewById(R.id.date_selecter)).setDate(System.currentTimeMillis() - 86400000L);
        click(preview, R.id.btn_confirm); // yesterday as the end
        // The query button must stop at the date check.
        click(preview, R.id.btn_select);
        assertEquals("开始日期不能大于结束日期", AgriInputLookupTest.lastToast());
        // Lets any reply land before proving that no report data was asked for.
        letRepliesLand();
        assertFalse(server.calls().contains("report/get-report-data"));
    }

    /** The reporting company with its report key, as save-report-company keeps it. */
    private ReportData.Company keepCompany() {
        // Added under the lock straight into the report tables, skipping the form; the id comes
        // from nextId as a string, and source 0 matches the first platform.
        synchronized (server.data()) {
            ReportData.Company c = new ReportData.Company();
            c.reportCompanyId = String.valueOf(server.data().nextId());
            c.storeId = Long.parseLong(user.storeId);
            c.source = 0;
            c.fields.put("companyName", "台账农资店");
            c.fields.put("creditCode", "91320100MA1XXXXX0K");
            c.fields.put("reportKey", "ABCD1234");
            c.fields.put("reportType", "0");
            server.data().report.companies.add(c);
            return c;
        }
    }

    /** The list of one tab of the preview. */
    private static RecyclerView listOf(ReportPreview1Activity preview, Class<?> tab) {
        // Searches the preview's fragments for the tab's class and returns that tab's list.
        for (androidx.fragment.app.Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.list_rv);
            }
        }
        // No fragment of that class means the tab was never added, so the test fails here.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private SelectReportPlatFormActivity openPlatforms() throws Exception {
        // The flag of the ledger tile selects which platforms are offered.
        Intent tile = new Intent(app, SelectReportPlatFormActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS);
        final SelectReportPlatFormActivity screen = Robolectric.buildActivity(SelectReportPlatFormActivity.class, tile).setup().get();
        final RecyclerView list = screen.findViewById(R.id.platform_list_rv);
        // Waits until the reply has filled at least five platforms.
        waitUntil("the platforms", () -> list.getAdapter().getItemCount() >= 5);
        return screen;
    }

    /** Clicks the row of the platform with that source. */
    private static void clickPlatform(SelectReportPlatFormActivity screen, int source) {
        RecyclerView list = screen.findViewById(R.id.platform_list_rv);
        // Runs posted work so the rows are laid out before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        String name = null;
        synchronized (screen) {
            // Looks the platform name up in a new ReportData's platform list; the last platform
            // with a matching source wins, and none leaves name null.
            for (ReportData.Platform p : new ReportData().platforms) {
                if (p.source == source) {
                    name = p.name;
                }
            }
        }
        ReportTestSupport.clickRow(list, name);
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
