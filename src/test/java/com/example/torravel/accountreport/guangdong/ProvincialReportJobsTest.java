/*
 * Robolectric tests of the provincial report flows, run against the stub server. Each test logs a
 * store in and seeds the server's data under its lock. It then builds the screens one at a time
 * from the intents the previous screen started, waiting on asynchronous replies with waitUntil
 * before asserting. The Guangdong, Jiangsu and Anhui forms share one helper that types a name,
 * takes the look-up's suggestion and saves. Each saved company is then fetched by store and a
 * per-province source number, and its id must match the one the form put into AppState.
 */
package com.example.torravel.accountreport.guangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.accountreport.guangdong.GDReportPreviewActivity;
import com.example.stubserver.LookupData;
import com.example.stubserver.OrderSeeds;
import com.example.stubserver.ReportData;
import com.example.torravel.R;
import com.example.torravel.accountreport.ReportTestSupport;
import com.example.torravel.accountreport.SelectReportPlatFormActivity;
import com.example.torravel.accountreport.anhui.AutoReportPreviewAnhui;
import com.example.torravel.accountreport.anhui.ReportInfoOfAnHuiActivity;
import com.example.torravel.accountreport.base.ReportResultsActivity;
import com.example.torravel.accountreport.jiangsu.ReportInfoOfJiangsuActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** M18: the Guangdong form: protocol agreed, company chosen from the look-up, saved, the preview reached; the orders' rows uploaded by hand, the history listed. */
@RunWith(RobolectricTestRunner.class)
public class ProvincialReportJobsTest extends AppTestSupport {

    @Test
    public void guangdongCompanySavedFromTheLookUpThenThePreviewOpens() throws Exception {
        // The look-up company must exist before the form searches for it.
        enterprise();
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000178", "123456", "广东农资店");

        // Opens the platform screen with the flag for the accounts tile. The list fills
        // asynchronously, so the test waits for at least five entries before clicking the
        // Guangdong row by its text.
        Intent tile = new Intent(app, SelectReportPlatFormActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS);
        SelectReportPlatFormActivity platforms = Robolectric.buildActivity(SelectReportPlatFormActivity.class, tile).setup().get();
        final RecyclerView list = platforms.findViewById(R.id.platform_list_rv);
        waitUntil("the platforms", () -> list.getAdapter().getItemCount() >= 5);
        ReportTestSupport.clickRow(list, "广东省农药经营台账");
        // A one-element array lets the lambda pass the started intent out of waitUntil, since a
        // lambda can only capture effectively final locals.
        final Intent[] next = new Intent[1];
        waitUntil("the protocol", () -> (next[0] = startedOf(ReportProtocolOfGuangDongActivity.class)) != null);

        ReportProtocolOfGuangDongActivity protocol = Robolectric.buildActivity(ReportProtocolOfGuangDongActivity.class, next[0]).setup().get();
        // Agreeing must start the form with type guangdong, the same type the preview is later
        // started with.
        click(protocol, R.id.btn_agree);
        Intent toForm = startedOf(ReportInfoOfGuangDongActivity410.class);
        assertNotNull(toForm);
        assertEquals("guangdong", toForm.getStringExtra("type"));

        chooseFromLookUpAndSave(Robolectric.buildActivity(ReportInfoOfGuangDongActivity410.class, toForm).setup().get());

        // The saved company is fetched by store and source 1, the number this test pairs with
        // Guangdong. Jiangsu uses 4 and Anhui 3 below.
        ReportData.Company kept;
        synchronized (server.data()) {
            kept = server.data().report.company(Long.parseLong(user.storeId), 1);
        }
        assertNotNull(kept);
        assertEquals("广州丰收农资有限公司", kept.fields.get("companyName"));
        assertEquals("陈丰收", kept.fields.get("operName"));
        assertEquals("农药经许(粤)44010012345", kept.fields.get("businessLicense"));
        // The id the server assigned must equal the one the form put into AppState.
        assertEquals(kept.reportCompanyId, AppState.guangDongReportCompanyId);
        Intent toPreview = startedOf(AutoReportPreviewGuangDong.class);
        assertNotNull(toPreview);
        assertEquals("guangdong", toPreview.getStringExtra("type"));
    }

    /**
     * Guangdong, reporting by hand: after a purchase of ten bottles of a pesticide and a sale of
     * three, the manual report lists both rows for today's range; the store, a VIP, unticks the
     * sale, the purchase alone is uploaded once the password is given, and the manual history the
     * result page leads to lists the upload.
     */
    @Test
    public void guangdongOrdersPreviewedThenUploadedAndListedInTheHistory() throws Exception {
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000179", "123456", "广东农资店");
        long storeId = Long.parseLong(user.storeId);
        // Seeds the company directly, with reportType 0 so the mode screen offers the manual
        // report button. The store is also made a VIP with an open-ended period, which the test
        // relies on when it unticks a row.
        synchronized (server.data()) {
            // as save-report-company-gd-v410 keeps it, reporting by hand
            ReportData.Company c = new ReportData.Company();
            c.reportCompanyId = String.valueOf(server.data().nextId());
            c.storeId = storeId;
            c.source = 1;
            c.fields.put("companyName", "广州丰收农资有限公司");
            c.fields.put("operName", "陈丰收");
            c.fields.put("reportType", "0");
            server.data().report.companies.add(c);
            server.setVipStatus(storeId, VipHelper.OPEN, "2020-01-01", "2999-12-31");
        }
        // Logs in again after the server-side changes above, so the session starts from them.
        LoginSupport.loginExisting(user.phone, user.password);
        long pesticide = ReportTestSupport.goods(server, storeId, "吡虫啉", "瓶", ReportTestSupport.PESTICIDE_CODE);
        // Ten bought and three sold give the two rows checked below, +10 and -3. Both orders carry
        // the current time, so they fall inside today's range.
        ReportTestSupport.purchase(user.groupId, OrderSeeds.seedSupplier(server, storeId, "农药厂"), pesticide, 10);
        ReportTestSupport.sale(user.groupId, OrderSeeds.seedCustomer(server, storeId, "张三", "13900000001", 0), pesticide, 3);

        AutoReportPreviewGuangDong mode = Robolectric.buildActivity(AutoReportPreviewGuangDong.class,
                new Intent(app, AutoReportPreviewGuangDong.class).putExtra("type", "guangdong")).setup().get();
        // With manual mode kept, the report button is visible and starts the preview screen.
        click(mode, R.id.report_btn);
        GDReportPreviewActivity preview = Robolectric.buildActivity(GDReportPreviewActivity.class,
                startedOf(GDReportPreviewActivity.class)).setup().get();
        ReportTestSupport.queryToday(preview);
        final RecyclerView rows = preview.findViewById(R.id.list_rv);
        // The query is asynchronous, so the rows are polled until both orders show.
        waitUntil("the rows", () -> ReportTestSupport.rows(rows).size() == 2);
        assertEquals(Arrays.asList("吡虫啉 进货 +10瓶", "吡虫啉 销售 -3瓶"), ReportTestSupport.rows(rows));
        // a row's details: the goods and the buyer
        ReportTestSupport.clickRow(rows, "销售");
        // Clicking the sale row opens a detail dialog under the common dialog tag. Its text fills
        // asynchronously, hence the wait for the buyer line before the other lines are checked.
        DialogFragment details = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        TextView content = details.getView().findViewById(R.id.content_tv);
        waitUntil("the row's details", () -> content.getText().toString().contains("采购方：张三"));
        assertTrue(content.getText().toString().contains("登记证号：" + ReportTestSupport.PESTICIDE_CODE));
        assertTrue(content.getText().toString().contains("采购方联系方式：13900000001"));
        // the dialog is wide enough for its lines, not as narrow as its 32dp close icon
        assertTrue(details.getView().getWidth() >= 300 * app.getResources().getDisplayMetrics().density);
        details.getView().findViewById(R.id.close_iv).performClick();
        // a VIP unticks the sale at its row's end: the upload takes the purchase alone
        rows.requestLayout();
        // The list was asked to lay out again after the dialog closed; tickOf idles the looper so
        // that layout runs and the row holders are bound.
        tap(tickOf(rows, "销售"));

        // The password check is passed with the login password, after which the upload runs.
        ReportTestSupport.reportWithPassword(preview, user.password);
        final Intent[] result = new Intent[1];
        waitUntil("the result page", () -> (result[0] = startedOf(ReportResultsActivity.class)) != null);
        // The result page must be started with source 1. The server's first history entry must
        // count one uploaded row: the purchase alone, since the sale was unticked.
        assertEquals(1, result[0].getIntExtra("source", 0));
        synchronized (server.data()) {
            assertEquals(1, server.data().report.histories.get(0).reportDataNum);
        }
        ReportResultsActivity done = Robolectric.buildActivity(ReportResultsActivity.class, result[0]).setup().get();
        click(done, R.id.goto_history_btn);
        ReportHistoryGuangDongActivity history = Robolectric.buildActivity(ReportHistoryGuangDongActivity.class,
                startedOf(ReportHistoryGuangDongActivity.class)).setup().get();
        // Page 0 is the manual history, which must list exactly the one upload.
        final RecyclerView manual = historyList(history, 0);
        waitUntil("the upload listed", () -> ((BaseRecyclerAdapter<?>) manual.getAdapter()).getRealItemCount() == 1);
    }

    /** The screen shows the reporting mode the server keeps, and its button switches it. */
    @Test
    public void theKeptAutomaticModeIsShownThenSwitchedToManual() throws Exception {
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000180", "123456", "广东农资店");
        // Seeded with reportType 1, automatic, so the mode screen must hide its manual report
        // button until the mode is switched.
        ReportData.Company c = new ReportData.Company();
        synchronized (server.data()) {
            c.reportCompanyId = String.valueOf(server.data().nextId());
            c.storeId = Long.parseLong(user.storeId);
            c.source = 1;
            c.fields.put("companyName", "广州丰收农资有限公司");
            c.fields.put("reportType", "1");
            server.data().report.companies.add(c);
        }
        final AutoReportPreviewGuangDong mode = Robolectric.buildActivity(AutoReportPreviewGuangDong.class,
                new Intent(app, AutoReportPreviewGuangDong.class).putExtra("type", "guangdong")).setup().get();
        waitUntil("the automatic mode", () -> mode.findViewById(R.id.report_btn).getVisibility() == View.GONE);
        click(mode, R.id.change_report_state_btn);
        waitUntil("the manual mode", () -> mode.findViewById(R.id.report_btn).getVisibility() == View.VISIBLE);
        // The test holds the seeded company object itself, so the check shows the server rewrote
        // its reportType to 0 in place rather than storing a new record.
        synchronized (server.data()) {
            assertEquals("0", c.fields.get("reportType"));
        }
    }

    /** Jiangsu: the form, as the protocol opens it, filled from the look-up and saved; the preview opens. */
    @Test
    public void jiangsuCompanySavedThenThePreviewOpens() throws Exception {
        enterprise();
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000181", "123456", "江苏农资店");
        // The Jiangsu form is opened directly with type jiangsu, not through the platform list and
        // protocol.
        chooseFromLookUpAndSave(Robolectric.buildActivity(ReportInfoOfJiangsuActivity.class,
                new Intent(app, ReportInfoOfJiangsuActivity.class).putExtra("type", "jiangsu")).setup().get());
        synchronized (server.data()) {
            // Source 4 for Jiangsu. Besides the licence, the credit code must also be copied from
            // the look-up company.
            ReportData.Company kept = server.data().report.company(Long.parseLong(user.storeId), 4);
            assertEquals("91440101MA5XXXXX1A", kept.fields.get("creditCode"));
            assertEquals("农药经许(粤)44010012345", kept.fields.get("businessLicense"));
            assertEquals(kept.reportCompanyId, AppState.jiangSuReportCompanyId);
        }
        // Jiangsu uses the Guangdong preview screen, told apart only by the type extra.
        assertEquals("jiangsu", startedOf(AutoReportPreviewGuangDong.class).getStringExtra("type"));
    }

    /** Anhui: the business types listed, the form filled from the look-up and saved; the preview opens. */
    @Test
    public void anhuiCompanySavedWithItsBusinessTypeThenThePreviewOpens() throws Exception {
        enterprise();
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000182", "123456", "安徽农资店");
        ReportInfoOfAnHuiActivity form = Robolectric.buildActivity(ReportInfoOfAnHuiActivity.class,
                new Intent(app, ReportInfoOfAnHuiActivity.class).putExtra("type", "anhui")).setup().get();
        RecyclerView types = form.findViewById(R.id.business_type_rv);
        // The form loads its business types asynchronously; three must be listed before the
        // look-up is used.
        waitUntil("the business types", () -> types.getAdapter().getItemCount() == 3);
        chooseFromLookUpAndSave(form);
        synchronized (server.data()) {
            ReportData.Company kept = server.data().report.company(Long.parseLong(user.storeId), 3);
            assertEquals("陈丰收", kept.fields.get("operName"));
            // The saved company must carry businessType 1, though the test picks no type itself.
            assertEquals("1", kept.fields.get("businessType"));
            assertEquals(kept.reportCompanyId, AppState.anHuiReportCompanyId);
        }
        assertNotNull(startedOf(AutoReportPreviewAnhui.class));
    }

    /** A company the look-up finds, with its licences. */
    private void enterprise() {
        // Adds the look-up company with its name, credit code and operator, then fills in the
        // scope, funds, licence and date fields the forms can copy.
        synchronized (server.data()) {
            LookupData.Enterprise e = server.data().lookup.addEnterprise("广州丰收农资有限公司", "91440101MA5XXXXX1A", "陈丰收");
            e.businessScope = "农药零售";
            e.registerFunds = "100万元";
            e.businessLicenseCode = "农药经许(粤)44010012345";
            e.openTime = "2015-03-01 00:00:00";
            e.validityFrom = "2020年01月15日";
            e.validityTo = "2030年01月15日";
        }
    }

    /** Types a name in a province's form, takes the company the look-up suggests, and saves. */
    private void chooseFromLookUpAndSave(android.app.Activity form) throws Exception {
        ((EditText) form.findViewById(R.id.unit_name_et)).setText("广州丰收农资");
        // Typing the name sets off the look-up. Suggestions arrive asynchronously, so the test
        // polls until a row with a choose_tv exists.
        final RecyclerView suggestions = form.findViewById(R.id.chooseType_list);
        waitUntil("the suggestions", () -> row(suggestions) != null);
        // The click goes to content_ll inside the row, and the looper is idled so the form is
        // filled from the suggestion before saving.
        row(suggestions).findViewById(R.id.content_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.save_btn);
        // The form finishes itself after a successful save, so isFinishing marks the save as done.
        waitUntil("the company saved", form::isFinishing);
    }

    /** The list of the history page of one reportType (1 automatic, 0 manual). */
    private static RecyclerView historyList(ReportHistoryGuangDongActivity history, int reportType) {
        // The history screen holds one fragment per reportType, told apart by the reportType
        // argument. The list is taken from that fragment's view.
        for (androidx.fragment.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportHistoryGuangDongFragment && f.getArguments().getInt("reportType") == reportType) {
                return f.getView().findViewById(R.id.list_rv);
            }
        }
        throw new AssertionError("no history page " + reportType);
    }

    private static View row(RecyclerView list) {
        // Lays the list out so suggestion rows bind. It returns null while no child has a
        // choose_tv, which waitUntil treats as not yet.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.choose_tv) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The tick at the end of the report list's row that shows that trade, where the window shows it. */
    private static View tickOf(RecyclerView list, String trade) {
        // Idles first so pending layout binds the holders. findViewHolderForAdapterPosition gives
        // null for positions not laid out, and those are skipped.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : (TextView) row.itemView.findViewById(R.id.name_tv);
            if (name != null && trade.equals(name.getText().toString())) {
                return row.itemView.findViewById(R.id.operation_iv);
            }
        }
        throw new AssertionError("no row " + trade);
    }
}
