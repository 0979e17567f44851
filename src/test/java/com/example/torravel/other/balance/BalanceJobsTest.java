/*
 * Covers the income and expense book: the list, the keypad entry screen, an entry's detail, and
 * the category settings, for an owner whose VIP status is set open before login. A tap is followed
 * by reading the intent it started and building that activity by hand. Results back to a list are
 * handed over with receiveResult so the list loads again. Checks read the server's finance data,
 * copied under the lock on server.data(). After an edit the test looks straight at the server's
 * own object. The last test seeds 25 entries directly into the server to test a failed page load
 * and its retry.
 */
package com.example.torravel.other.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.example.stubserver.FinanceData;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.myadapter.CategoryListAdapter;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** M7: the income and expense book (tile 1075) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest extends FinanceTestSupport {

    private ServerData.Store store;

    @Before
    public void logInWithVip() throws Exception {
        store = addOwner("记账农资店");
        // The store's VIP status is set open before logging in, so the session starts with it.
        server.setVipStatus(store.storeId, VipHelper.OPEN, "2026-01-01", "2099-12-31");
        logIn();
    }

    @Test
    public void incomeAndExpenseAddedListedEditedDeleted() throws Exception {
        BalanceOfPaymentsActivity list = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        // A new store has no entries, so the list shows its empty-data image.
        waitUntil("the empty book", () -> list.noDataIv.getVisibility() == android.view.View.VISIBLE);

        // an expense (the page the new entry opens on) of 12
        click(list, R.id.account_btn);
        BalanceAccountActivity expense = openAccount(nextStarted());
        // Keys typed in order enter 12, and OK saves it; the screen finishes once the server has
        // answered.
        type(expense, R.id.btn_1, R.id.btn_2, R.id.btn_ok);
        waitUntil("the expense saved", expense::isFinishing);
        // an income of 30
        click(list, R.id.account_btn);
        BalanceAccountActivity income = openAccount(nextStarted());
        click(income, R.id.title_left_radio);
        // isIn turns 1 once the income tab is picked.
        assertEquals(1, income.isIn);
        type(income, R.id.btn_3, R.id.btn_0, R.id.btn_ok);
        waitUntil("the income saved", income::isFinishing);
        assertEquals(2, accountings().size());

        // Robolectric returns no result by itself, so RESULT_OK is handed to the list as if the
        // entry screen had closed, making it load again with 30 income and 12 expense.
        shadowOf(list).receiveResult(new Intent(app, BalanceAccountActivity.class), Activity.RESULT_OK, null);
        waitUntil("the totals", () -> list.totalIncomeTv.getText().toString().contains("30")
                && list.totalExpensesTv.getText().toString().contains("12"));

        // the expense's detail, edited to 15
        FinanceData.Accounting spent = accountings().get(0);
        Intent detailIntent = new Intent(app, BalanceAccountDetailActivity.class).putExtra("accountingId", spent.accountingId);
        BalanceAccountDetailActivity detail = Robolectric.buildActivity(BalanceAccountDetailActivity.class, detailIntent).setup().get();
        waitUntil("the detail", () -> detail.accountMoneyTv.getText().toString().contains("12"));
        click(detail, R.id.edit_btn);
        BalanceAccountActivity edit = openAccount(nextStarted());
        // The clear key removes the 12 before 15 is typed.
        type(edit, R.id.btn_clean, R.id.btn_1, R.id.btn_5, R.id.btn_ok);
        waitUntil("the edit saved", edit::isFinishing);
        // spent is the server's own object, so the saved edit shows on it at once: 12 has become
        // 15.
        assertEquals(15.0, spent.amount, 0.001);

        // deleted through the screen's confirm dialog
        BalanceAccountDetailActivity again = Robolectric.buildActivity(BalanceAccountDetailActivity.class, detailIntent).setup().get();
        waitUntil("the detail", () -> again.deleteBtn.getVisibility() == android.view.View.VISIBLE);
        click(again, R.id.delete_btn);
        confirmDialog(again);
        waitUntil("the entry deleted", again::isFinishing);
        // Only the income of 30 is left.
        assertEquals(1, accountings().size());
    }

    @Test
    public void zeroAmountIsRefusedByTheScreen() throws Exception {
        // Opened directly with an accountingId of 0; a typed 0 is refused with a toast, the screen
        // stays open and nothing reaches the server.
        BalanceAccountActivity account = openAccount(new Intent(app, BalanceAccountActivity.class).putExtra("accountingId", 0));
        type(account, R.id.btn_0, R.id.btn_ok);
        assertEquals("金额不能为0", lastToast());
        assertFalse(account.isFinishing());
        assertTrue(accountings().isEmpty());
    }

    @Test
    public void negativeResultDeletedToItsSignIsZero() throws Exception {
        BalanceAccountActivity account = openAccount(new Intent(app, BalanceAccountActivity.class).putExtra("accountingId", 0));
        type(account, R.id.btn_5, R.id.btn_subtract, R.id.btn_8, R.id.btn_ok);
        // 5 minus 8 gives -3.00 on the result line.
        assertEquals("-3.00", account.accountCaculateResult.getText().toString());
        // Four deletes strip "3.00" and leave only the minus sign, which the screen takes as zero
        // and refuses like a typed 0.
        type(account, R.id.btn_delete, R.id.btn_delete, R.id.btn_delete, R.id.btn_delete, R.id.btn_ok);
        assertEquals("金额不能为0", lastToast());
        assertTrue(accountings().isEmpty());
    }

    @Test
    public void categoryAddedRenamedDeleted() throws Exception {
        SettingCategoryActivity setting = Robolectric.buildActivity(SettingCategoryActivity.class,
                new Intent(app, SettingCategoryActivity.class).putExtra("isIn", 0)).setup().get();
        // isIn 0 opens the expense categories; the default rows must have loaded before they are
        // counted.
        waitUntil("the expense categories", () -> setting.listRv.getAdapter() != null && setting.listRv.getAdapter().getItemCount() > 0);
        int defaults = setting.listRv.getAdapter().getItemCount();

        click(setting, R.id.add_category_btn);
        Intent addIntent = nextStarted();
        CategoryActivity add = Robolectric.buildActivity(CategoryActivity.class, addIntent).setup().get();
        click(add, R.id.add_finish);
        // An empty name is refused with a toast and the screen stays open.
        assertEquals("请输入类别名称", lastToast());
        add.categoryTypeNameEt.setText("运费");
        click(add, R.id.add_finish);
        waitUntil("the category added", add::isFinishing);
        // The server now keeps a category with that name that is not deleted.
        FinanceData.Category added = category("运费");
        assertNotNull(added);

        // The edit screen gets the new category's server ids, name and imageId; its name field is
        // then changed and saved.
        Intent editIntent = new Intent(app, CategoryActivity.class).putExtra("category", 1).putExtra("isIn", 0)
                .putExtra("categoryName", "运费").putExtra("imageId", added.imageId)
                .putExtra("accountingCategoryId", added.accountingCategoryId).putExtra("isDefault", 0);
        CategoryActivity edit = Robolectric.buildActivity(CategoryActivity.class, editIntent).setup().get();
        edit.categoryTypeNameEt.setText("物流费");
        click(edit, R.id.add_finish);
        waitUntil("the category renamed", edit::isFinishing);
        assertEquals("物流费", added.categoryName);

        // Returning RESULT_OK to the settings screen makes it reload, now one row more than the
        // defaults.
        shadowOf(setting).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil("the list with the new category", () -> setting.listRv.getAdapter().getItemCount() == defaults + 1);
        CategoryListAdapter adapter = (CategoryListAdapter) setting.listRv.getAdapter();
        // the delete icon of the new row, and of a default row (the server keeps defaults)
        setting.onEnableClick(null, adapter.getItem(defaults), defaults);
        waitUntil("the category deleted", () -> added.deleted);
        CategoryBean first = adapter.getItem(0);
        // Row 0 is a default category, which the server refuses to delete, shown as a toast.
        setting.onEnableClick(null, first, 0);
        waitUntil("the refusal", () -> "默认类别不能删除".equals(lastToast()));
    }

    /**
     * Checks that the intent targets the entry screen, builds it, and waits until a category is
     * selected, which a save relies on.
     */
    private BalanceAccountActivity openAccount(Intent intent) throws Exception {
        assertEquals(BalanceAccountActivity.class.getName(), intent.getComponent().getClassName());
        BalanceAccountActivity a = Robolectric.buildActivity(BalanceAccountActivity.class, intent).setup().get();
        waitUntil("the categories", () -> a.selectedCategory != null);
        return a;
    }

    /**
     * Taps each keypad key id in the order given.
     */
    private static void type(Activity a, int... keys) {
        for (int k : keys) {
            click(a, k);
        }
    }

    /**
     * Copies the entries while holding the server's lock, so the caller can walk the list while
     * the server's threads keep changing the map; the elements are still the server's objects.
     */
    private List<FinanceData.Accounting> accountings() {
        synchronized (server.data()) {
            return new ArrayList<>(server.data().finance.accountings.values());
        }
    }

    /**
     * Finds a category by name among those not deleted, or null when none matches.
     */
    private FinanceData.Category category(String name) {
        synchronized (server.data()) {
            for (FinanceData.Category c : server.data().finance.categories.values()) {
                if (c.categoryName.equals(name) && !c.deleted) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void aPageThatFailedToLoadIsAskedAgainOnTheNextScroll() throws Exception {
        // Seeds one category and 25 of today's entries under the lock, with amounts 1 to 25.
        synchronized (server.data()) {
            FinanceData.Category rent = new FinanceData.Category();
            rent.accountingCategoryId = server.data().nextId();
            rent.groupId = store.groupId;
            rent.categoryName = "房租";
            server.data().finance.categories.put(rent.accountingCategoryId, rent);
            long now = System.currentTimeMillis();
            for (int i = 0; i < 25; i++) {
                FinanceData.Accounting a = new FinanceData.Accounting();
                a.accountingId = server.data().nextId();
                a.groupId = store.groupId;
                a.categoryId = rent.accountingCategoryId;
                a.amount = i + 1;
                a.accountingDate = now;
                server.data().finance.accountings.put(a.accountingId, a);
            }
        }
        BalanceOfPaymentsActivity list = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        // The expense total covers every entry, 1 + 2 + ... + 25 = 325, while the list holds only
        // its first page.
        waitUntil("the first page", () -> list.totalExpensesTv.getText().toString().contains("325"));
        int firstPage = list.listRv.getAdapter().getItemCount();

        // With 25 entries and 5 added by the retried page, the first page held 20.
        scrollPastAFailedPage(list.listRv);
        waitUntil("the next page", () -> list.listRv.getAdapter().getItemCount() == firstPage + 5);
    }
}
