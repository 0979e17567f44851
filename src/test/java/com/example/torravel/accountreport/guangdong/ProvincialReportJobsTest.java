package com.example.torravel.accountreport.guangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.stubserver.LookupData;
import com.example.stubserver.ReportData;
import com.example.torravel.R;
import com.example.torravel.accountreport.SelectReportPlatFormActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.model.TBConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M18: the Guangdong form: protocol agreed, company chosen from the look-up, saved, the preview reached. */
@RunWith(RobolectricTestRunner.class)
public class ProvincialReportJobsTest extends AppTestSupport {

    @Test
    public void guangdongCompanySavedFromTheLookUpThenThePreviewOpens() throws Exception {
        synchronized (server.data()) {
            LookupData.Enterprise e = server.data().lookup.addEnterprise("广州丰收农资有限公司", "91440101MA5XXXXX1A", "陈丰收");
            e.businessScope = "农药零售";
            e.registerFunds = "100万元";
            e.businessLicenseCode = "农药经许(粤)44010012345";
            e.validityTo = "2030年01月15日";
        }
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000178", "123456", "广东农资店");

        Intent tile = new Intent(app, SelectReportPlatFormActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_NONGZI_ACCOUNTS);
        SelectReportPlatFormActivity platforms = Robolectric.buildActivity(SelectReportPlatFormActivity.class, tile).setup().get();
        final RecyclerView list = platforms.findViewById(R.id.platform_list_rv);
        waitUntil("the platforms", () -> list.getAdapter().getItemCount() >= 5);
        clickRow(list, "广东省农药经营台账");
        final Intent[] next = new Intent[1];
        waitUntil("the protocol", () -> (next[0] = startedOf(ReportProtocolOfGuangDongActivity.class)) != null);

        ReportProtocolOfGuangDongActivity protocol = Robolectric.buildActivity(ReportProtocolOfGuangDongActivity.class, next[0]).setup().get();
        click(protocol, R.id.btn_agree);
        Intent toForm = startedOf(ReportInfoOfGuangDongActivity410.class);
        assertNotNull(toForm);
        assertEquals("guangdong", toForm.getStringExtra("type"));

        final ReportInfoOfGuangDongActivity410 form = Robolectric.buildActivity(ReportInfoOfGuangDongActivity410.class, toForm).setup().get();
        ((EditText) form.findViewById(R.id.unit_name_et)).setText("广州丰收农资");
        final RecyclerView suggestions = form.findViewById(R.id.chooseType_list);
        waitUntil("the suggestions", () -> row(suggestions) != null);
        row(suggestions).findViewById(R.id.content_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.save_btn);
        waitUntil("the company saved", form::isFinishing);

        ReportData.Company kept;
        synchronized (server.data()) {
            kept = server.data().report.company(Long.parseLong(user.storeId), 1);
        }
        assertNotNull(kept);
        assertEquals("广州丰收农资有限公司", kept.fields.get("companyName"));
        assertEquals("陈丰收", kept.fields.get("operName"));
        assertEquals("农药经许(粤)44010012345", kept.fields.get("businessLicense"));
        assertEquals(kept.reportCompanyId, AppState.geoHash);
        Intent toPreview = startedOf(AutoReportPreviewGuangDong.class);
        assertNotNull(toPreview);
        assertEquals("guangdong", toPreview.getStringExtra("type"));
    }

    private static void clickRow(RecyclerView list, String text) {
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

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.choose_tv) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private Intent startedOf(Class<?> cls) {
        Intent i;
        while ((i = nextStarted()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
