/*
 * Walks through the collection-account application from the funds overview of a store that has no
 * account. It fills the form field by field and checks the screen's own toasts for a short and an
 * empty store name. The bank name comes from the card number, the branch region is fed back as a
 * region-picker result, and the verification code is issued by the stub server for the phone
 * entered. After the confirm dialog the form switches to its audit view, and the server must hold
 * the sent fields and link the apply to the store with status 0.
 */
package com.example.kingnew.other.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.other.FinanceTestSupport;
import com.example.torravel.other.capital.BankBranchListActivity;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.util.timearea.CitySelect;
import com.example.torravel.util.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M2: the collection-account application form, from the funds overview of a store without one. */
@RunWith(RobolectricTestRunner.class)
public class FundsApplyJobsTest extends FinanceTestSupport {

    @Test
    public void missingFieldThenFullForm() throws Exception {
        // A store without an account, so the overview offers to open one.
        ServerData.Store store = addOwner("申请农资店");
        logIn();
        // the overview tells the app the account is not open, then opens the form
        CapitalAccountActivity overview = Robolectric.buildActivity(CapitalAccountActivity.class).setup().get();
        android.widget.Button open = overview.findViewById(R.id.balance_account_btn);
        // The button text changes only after the overview's status reply arrives, so tapping
        // earlier would not open the form.
        waitUntil("not open", () -> "开通扫码收款功能".equals(open.getText().toString()));
        ((android.widget.CheckBox) overview.findViewById(R.id.rule_checkbox)).setChecked(true);
        // The rules checkbox is ticked first, since the tap is made with it checked.
        click(overview, R.id.balance_account_btn);
        // The form's intent is taken from what the overview started and used to build
        // PublicApplyActivity.
        Intent form = nextStarted();
        PublicApplyActivity apply = Robolectric.buildActivity(PublicApplyActivity.class, form).setup().get();
        ApplyOneFragment one = null;
        // The first step of the form is found among the activity's fragments; if several
        // ApplyOneFragment instances were present, the last one found would win.
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApplyOneFragment) {
                one = (ApplyOneFragment) f;
            }
        }
        assertNotNull(one);
        // a new form: no review seal, no audit texts
        assertEquals(false, one.icSealReview.isShown() || one.storeAreaOnApplyText.isShown() || one.bankNameOnApplyTv.isShown() || one.idCardDateTv.isShown());

        // the form starts from the store's own name, too short for the account: the screen's own check
        assertEquals("申请农资店", one.storeNameEt.getText().toString());
        // The store's own name is 5 characters, and the screen rejects it with its length rule
        // before any request.
        one.applyBtn.performClick();
        assertEquals("店铺名称字数要大于7个字", lastToast());
        // a missing field
        one.storeNameEt.setText("");
        // An empty name gets its own message, so the empty check comes ahead of the length check.
        one.applyBtn.performClick();
        assertEquals("请输入店铺名称", lastToast());

        // the full form (the images as uploaded to the server, the code as the phone received it)
        one.storeNameEt.setText("城关镇申请农资店");
        // Up to this point no apply-update call has reached the server.
        assertEquals(false, server.calls().contains("fundsaccountapply/update-funds-account-apply-v460"));
        one.citySelectEt.setText("江苏省南京市江宁区");
        one.districtSelectEt.setText("秣陵街道");
        one.street1Et.setText("秣陵街道农资市场一号");
        one.IdcardNumberEt.setText("11010519491231002X");
        // The image ids are registered on the server while its data is locked and then written
        // straight into the fragment, so no upload runs; each id is the server's value turned into
        // a string.
        synchronized (server.data()) {
            one.frontImageId = String.valueOf(server.data().addImage("aW1n"));
            one.backImageId = String.valueOf(server.data().addImage("aW1n"));
            one.licenseImageId = String.valueOf(server.data().addImage("aW1n"));
            one.image1Id = String.valueOf(server.data().addImage("aW1n"));
            one.image2Id = String.valueOf(server.data().addImage("aW1n"));
            one.image3Id = String.valueOf(server.data().addImage("aW1n"));
            one.image4Id = String.valueOf(server.data().addImage("aW1n"));
            one.image5Id = String.valueOf(server.data().addImage("aW1n"));
        }
        // The ID card's start time is set 365 days back, in milliseconds, and the date text is set
        // to match.
        one.startTime = System.currentTimeMillis() - 365L * 24 * 3600 * 1000;
        one.startDateTv.setText("2025-12-13");
        one.exchangeTb.setChecked(false);
        // the card's bank by its number; the branch's district as the region picker returns it; its branches
        final ApplyOneFragment form1 = one;
        // Typing the card number makes the screen look up its bank, so the test waits until the
        // bank-name field fills in.
        one.bankcardNumberEt.setText("6222020200112233445");
        waitUntil("the bank name", () -> "中国工商银行".equals(form1.bankNameEt.getText().toString()));
        one.bankBranchAreaEt.performClick();
        // The region picker is not run; its result is delivered as if it had returned, with the
        // province, city and district names and ids that the form reads.
        shadowOf(apply).receiveResult(startedOf(CitySelect.class), Activity.RESULT_OK, new Intent()
                .putExtra("result", "江苏省南京市玄武区").putExtra("CurrentProviceName", "江苏省").putExtra("CurrentProviceNameId", 320000)
                .putExtra("CurrentCityName", "南京市").putExtra("CurrentCityNameId", 320100)
                .putExtra("CurrentDistrictName", "玄武区").putExtra("CurrentDistrictId", 320102));
        // With the region known, the form fetches branches and fills in the first one.
        waitUntil("the first branch", () -> "中国工商银行南京玄武支行".equals(form1.bankBranchNameEt.getText().toString()));
        one.bankBranchNameEt.performClick();
        BankBranchListActivity branches = Robolectric.buildActivity(BankBranchListActivity.class, startedOf(BankBranchListActivity.class)).setup().get();
        // The branch list built from the started intent shows both stub branches for that bank and
        // district.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) branches.findViewById(R.id.bank_branch_rv)).getAdapter().getItemCount());
        one.cardholderNameEt.setText("王五");
        one.shoujihaoEt.setText("13700001234");
        String code;
        // The server issues a code for this phone under its data lock, and the test types it as if
        // the phone had received it.
        synchronized (server.data()) {
            code = server.data().issueCode("13700001234", 1).code;
        }
        one.yanzhengmaEt.setText(code);
        one.applyBtn.performClick();
        // Idling the main looper lets the submit's work finish, so the confirm dialog is already
        // in the fragment manager when it is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        assertNotNull("the notice; last toast: " + lastToast(), notice);
        // The dialog's right button confirms the send; without it the form stays editable.
        notice.getDialog().findViewById(R.id.common_dialog_right).performClick();
        waitUntil("the application in audit", () -> form1.icSealReview.getVisibility() == View.VISIBLE);
        assertEquals(true, form1.storeAreaOnApplyText.isShown() && form1.bankNameOnApplyTv.isShown() && form1.idCardDateTv.isShown());
        // in audit the pickers and the code field are gone with their containers: no finger reaches them
        assertEquals(false, form1.citySelectEt.isShown() || form1.yanzhengmaEt.isShown() || form1.bankBranchNameEt.isShown() || form1.startDateTv.isShown());
        synchronized (server.data()) {
            // The store has only this one apply, so taking the first value finds it.
            FinanceData.FundsApply sent = server.data().finance.fundsApplies.values().iterator().next();
            assertEquals("城关镇申请农资店", sent.fields.get("storeName"));
            assertEquals("6222020200112233445", sent.fields.get("bankAccountNo"));
            assertEquals("中国工商银行南京玄武支行", sent.fields.get("bankBranchName"));
            // The store keeps fundsApplyStatus 0 and points at the new apply's id.
            assertEquals(0, store.fundsApplyStatus);
            assertEquals(sent.applyId, store.fundsApplyId);
        }
    }
}
