/*
 * Checks how the operating statement screen gates its features on the logged-in store's VIP level,
 * which login leaves in AppState. A store without VIP gets a pager of one page and a dialog when
 * it touches another date range; a VIP store gets two pages and no dialog. touch sends a real down
 * and up pair rather than a click, so it exercises touch listeners that may consume the gesture.
 * It also drains the main looper, so dialog transactions complete before the assertions.
 */
package com.example.kingnew.report.operationstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M16: the operating statement (tile 1048): its goods page, ranges and rankings are for VIP stores. */
@RunWith(RobolectricTestRunner.class)
public class OperationStatementVipTest extends AppTestSupport {

    @Test
    public void aStoreWithoutVipGetsTheCustomerPageOnlyAndTheVipDialog() throws Exception {
        LoginSupport.login(server, "13800000174", "123456", "普通农资店");
        // Confirms the precondition that login left the session without VIP, since the page count
        // below depends on it.
        assertEquals(VipHelper.NOTVIP, AppState.vipLevel);
        OperationStatementActivity screen = open();
        // A count of one means only the customer page was added to the pager.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.fragment_pager)).getAdapter().getCount());

        RadioGroup ranges = screen.dateSelectTab.getDateRg();
        RadioButton other = null;
        // Picks an unchecked range, the last one if several are unchecked, because touching the
        // checked range would prove nothing about the gate.
        for (int i = 0; i < ranges.getChildCount(); i++) {
            if (!((RadioButton) ranges.getChildAt(i)).isChecked()) {
                other = (RadioButton) ranges.getChildAt(i);
            }
        }
        touch(other);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG);
        assertNotNull("the VIP dialog", dialog);
        // The dialog's content sits in its window's decor view when it shows as a dialog and in
        // its own view otherwise, so both places are covered.
        View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        assertEquals("该功能仅限VIP使用，请前往申请VIP资质",
                ((TextView) root.findViewById(R.id.common_dialog_content)).getText().toString());
        // the touch is consumed: the range stays as it was
        assertEquals(false, other.isChecked());
    }

    @Test
    public void aVipStoreGetsTheGoodsPageAndNoDialog() throws Exception {
        long userId = server.addUser("13800000175", "123456", "VIP农资店");
        // The server data is locked so that looking up the user's first membership and updating
        // its store happen as one step.
        synchronized (server.data()) {
            server.setVipStatus(server.data().membersOfUser(userId).get(0).storeId, VipHelper.OPEN, "2026-01-01", "2027-12-31");
        }
        LoginSupport.loginExisting("13800000175", "123456");
        assertEquals(VipHelper.OPEN, AppState.vipLevel);
        OperationStatementActivity screen = open();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.fragment_pager)).getAdapter().getCount());
        // For a VIP store, touching the select button must not add the VIP dialog.
        touch(screen.findViewById(R.id.btn_select));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(CommonDialog.DIALOG_TAG));
    }

    private OperationStatementActivity open() {
        Intent tile = new Intent(app, OperationStatementActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_REPORT_OPERATIONS);
        return Robolectric.buildActivity(OperationStatementActivity.class, tile).setup().get();
    }

    private static void touch(View v) {
        // Both events share the same down time, as one gesture requires; the up comes 10 ms later
        // at the same point, so the view sees a tap inside itself.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
