/*
 * Drives the daily sign-in and rankings screens through Robolectric against the test server, with
 * a fresh owner logged in before each test. Each test builds an activity and waits until its
 * button reaches a known text. It then taps and checks the screen and the server's data, read
 * under the lock on server.data(). One sign-in a day pays 0.10 and records one day. The last test
 * raises the server's wallet balance between two withdrawal taps, so that each tap leads to a
 * different prompt.
 */
package com.example.torravel.other.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.kingnew.other.attend.AttendRankingsActivity;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

/** M9: daily sign-in, its bonus and the rankings against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AttendJobsTest extends FinanceTestSupport {

    /**
     * The owner's store; its groupId and storeId key the server's sign-in days and balance checked
     * below.
     */
    private ServerData.Store store;

    /**
     * Runs before every test, so each test starts with a new owner who is already logged in.
     */
    @Before
    public void logInOwner() throws Exception {
        store = addOwner("签到农资店");
        logIn();
    }

    @Test
    public void signInThenAgainTheSameDay() throws Exception {
        DailyAttendanceActivity page = Robolectric.buildActivity(DailyAttendanceActivity.class).setup().get();
        // Waiting on the button text means the page's first load has answered; before that its
        // text and enabled state are not yet set.
        waitUntil("the sign-in page", () -> "点击签到".equals(page.attendBtn.getText().toString()));
        assertTrue(page.attendBtn.isEnabled());

        click(page, R.id.attend_btn);
        waitUntil("signed in", () -> "今日已签到".equals(page.attendBtn.getText().toString()));
        assertFalse(page.attendBtn.isEnabled());
        assertTrue(page.totalAttendTv.getText().toString().contains("连续签到1天"));
        // One sign-in pays 0.10, shown with two decimals, and the server's balance for the store
        // grows by the same 0.1.
        assertEquals("0.10", page.accountNumTv.getText().toString());
        synchronized (server.data()) {
            // Sign-in days are kept per user and group under the key "userId/groupId"; a set holds
            // each day once.
            TreeSet<String> days = server.data().attendDays.get(AppState.userId + "/" + store.groupId);
            assertEquals(1, days.size());
            assertEquals(0.1, server.data().balance(store.storeId), 0.0001);
        }

        // the same day again: the page offers no second sign-in, and the server keeps one
        DailyAttendanceActivity again = Robolectric.buildActivity(DailyAttendanceActivity.class).setup().get();
        // A page built again the same day starts on the signed-in text, so the tap after it must
        // not add a second attend record.
        waitUntil("the page again", () -> "今日已签到".equals(again.attendBtn.getText().toString()));
        click(again, R.id.attend_btn);
        synchronized (server.data()) {
            assertEquals(1, server.data().finance.attends.size());
        }
    }

    @Test
    public void rankingsShowTodaysSignIns() throws Exception {
        AttendRankingsActivity before = Robolectric.buildActivity(AttendRankingsActivity.class).setup().get();
        // Before any sign-in, the owner's rank line reads as not signed in.
        waitUntil("my rank before signing in", () -> "我的排名：未签到".equals(rankText(before)));

        DailyAttendanceActivity page = Robolectric.buildActivity(DailyAttendanceActivity.class).setup().get();
        waitUntil("the sign-in page", () -> "点击签到".equals(page.attendBtn.getText().toString()));
        click(page, R.id.attend_btn);
        waitUntil("signed in", () -> "今日已签到".equals(page.attendBtn.getText().toString()));

        click(page, R.id.attend_rankings_tv);
        // Robolectric records the start without running it, so the test checks the started class
        // and then builds the rankings page itself.
        assertEquals(AttendRankingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        AttendRankingsActivity after = Robolectric.buildActivity(AttendRankingsActivity.class).setup().get();
        // After one sign-in, the owner ranks first with a run of 1 day.
        waitUntil("my rank", () -> "我的排名：1".equals(rankText(after)));
        waitUntil("my days", () -> "1".equals(((android.widget.TextView) after.findViewById(R.id.continous_attend_tv)).getText().toString()));
    }

    /**
     * Reads the owner's own rank line from a rankings page.
     */
    private static String rankText(AttendRankingsActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.self_attend_rank_tv)).getText().toString();
    }

    @Test
    public void theOpenAccountPromptAfterALowBalanceNoticeOpensTheAccountPage() throws Exception {
        DailyAttendanceActivity page = Robolectric.buildActivity(DailyAttendanceActivity.class).setup().get();
        waitUntil("the sign-in page", () -> "点击签到".equals(page.attendBtn.getText().toString()));
        click(page, R.id.withdrawal_btn);
        // With an empty wallet the first withdrawal tap shows the low-balance notice, which is
        // dismissed before going on.
        waitUntil("the low-balance notice", () -> dialogText(page).startsWith("零钱包余额满"));
        confirmDialog(page);

        synchronized (server.data()) {
            // Set under the lock because the server's threads read the same map; the page sees the
            // 20 only after it reloads the wallet.
            server.data().walletBalances.put(store.storeId, 20.0);
        }
        click(page, R.id.attend_btn);
        waitUntil("signed in", () -> "今日已签到".equals(page.attendBtn.getText().toString()));
        // the sign-in reloads the wallet, which fills no text: its reply lands after the call
        waitUntil("the wallet reloaded", () -> java.util.Collections.frequency(server.calls(), "wallet/get-wallet-info") == 2);
        letRepliesLand();
        click(page, R.id.withdrawal_btn);
        // With enough balance but no collection account, the tap asks to open one, and confirming
        // it starts CapitalAccountActivity.
        waitUntil("the open-account prompt", () -> dialogText(page).startsWith("请开通扫码收款账户"));
        confirmDialog(page);
        assertNotNull(startedOf(CapitalAccountActivity.class));
    }

    /**
     * Gives the content text of the CommonDialog that is showing, or an empty string while none is
     * found or showing, so waitUntil can poll it with startsWith and never hits a null.
     */
    private static String dialogText(DailyAttendanceActivity page) {
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? ""
                : ((android.widget.TextView) d.getDialog().findViewById(R.id.common_dialog_content)).getText().toString();
    }
}
