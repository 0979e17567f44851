/*
 * Exercises staff management of a store: listing staff, inviting a member, picking a member as
 * order creator and editing permissions. Fixtures write straight into the stub server's data under
 * its lock. owner creates the owner and optionally sets VIP, addStaff adds a member row, and
 * staffMember reads back whatever membership the app's requests produced. The list on screen is
 * read by reflection from the manager's presenter, and the results of the picker and edit screens
 * come from the shadow activity's result intent.
 */
package com.example.kingnew.user.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.user.store.StoreMemberEditActivity;
import com.example.stubserver.ServerData;
import com.example.torravel.accountreport.ReportTestSupport;
import com.example.torravel.javabean.StoreMemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

/** S11: staff of a store (InsiderManager, InvideInsiderActivity, StoreMemberEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest extends AppTestSupport {

    static final String OWNER = "13800000020";
    static final String STAFF = "13800000021";

    /** The owner, with one store that is VIP or not. */
    private long owner(boolean vip) {
        // Adding the user creates its store, which is taken from the new user's first membership.
        long userId = server.addUser(OWNER, "pass1234", "店员店");
        long storeId;
        synchronized (server.data()) {
            storeId = server.data().membersOfUser(userId).get(0).storeId;
        }
        if (vip) {
            // Only the VIP case changes the status; the test without VIP relies on the store being
            // left as created.
            server.setVipStatus(storeId, 2, "2026-01-01", "2099-12-31");
        }
        return storeId;
    }

    /**
     * Returns null when the staff phone has no user or that user has no membership in this store,
     * which is how a refused invite shows.
     */
    private ServerData.Member staffMember(long storeId) {
        synchronized (server.data()) {
            ServerData.User u = server.data().userByPhone(STAFF);
            return u == null ? null : server.data().member(u.userId, storeId);
        }
    }

    @SuppressWarnings("unchecked")
    private List<StoreMemberBean> listed(InsiderManager manager) throws Exception {
        // The presenter is a private field of the manager, so it is read by reflection and
        // getStoreMembers is called by name.
        Field f = InsiderManager.class.getDeclaredField("insiderPresenter");
        f.setAccessible(true);
        Object presenter = f.get(manager);
        return (List<StoreMemberBean>) presenter.getClass().getMethod("getStoreMembers").invoke(presenter);
    }

    private InsiderManager openManager() throws Exception {
        InsiderManager manager = Robolectric.buildActivity(InsiderManager.class).setup().get();
        // The list is non-empty once loaded, since the owner at least is a member.
        waitUntil("the staff list", () -> listed(manager) != null && !listed(manager).isEmpty());
        return manager;
    }

    @Test
    public void inviteIsRefusedForAStoreThatIsNotVip() throws Exception {
        long storeId = owner(false);
        LoginSupport.loginExisting(OWNER, "pass1234");
        InsiderManager manager = openManager();
        click(manager, R.id.new_btn);
        // Without VIP, the new button starts no screen.
        assertNull(nextStarted());
        // the server holds the same rule for an invite sent all the same
        InvideInsiderActivity invite = Robolectric.buildActivity(InvideInsiderActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.insider_phone)).setText(STAFF);
        click(invite, R.id.button_sure_code);
        // The invite is still submitted directly to show that the server refuses it as well.
        waitUntil("the code", () -> server.lastSmsCode(STAFF) != null);
        ((EditText) invite.findViewById(R.id.verification_code)).setText(server.lastSmsCode(STAFF));
        click(invite, R.id.button_submit);
        // Waits until the add-assistant request is recorded, then checks that no membership was
        // created.
        waitUntil("the refusal", () -> server.calls().contains("user/add-assistant-with-app-v360"));
        assertNull(staffMember(storeId));
    }

    @Test
    public void inviteAStaffMemberOfAVipStore() throws Exception {
        long storeId = owner(true);
        LoginSupport.loginExisting(OWNER, "pass1234");
        InsiderManager manager = openManager();
        click(manager, R.id.new_btn);
        Intent toInvite = nextStarted();
        assertEquals(InvideInsiderActivity.class.getName(), toInvite.getComponent().getClassName());
        InvideInsiderActivity invite = Robolectric.buildActivity(InvideInsiderActivity.class, toInvite).setup().get();
        ((EditText) invite.findViewById(R.id.insider_name)).setText("小王");
        ((EditText) invite.findViewById(R.id.insider_phone)).setText(STAFF);
        click(invite, R.id.button_sure_code);
        waitUntil("the code", () -> server.lastSmsCode(STAFF) != null);
        ((EditText) invite.findViewById(R.id.verification_code)).setText(server.lastSmsCode(STAFF));
        ((CheckBox) invite.findViewById(R.id.allow_adjust_stock_cb)).setChecked(true);
        click(invite, R.id.button_submit);
        waitUntil("the new staff member", () -> staffMember(storeId) != null);
        assertEquals("小王", staffMember(storeId).name);
        // The ticked stock adjustment box arrives as 1 on the new member.
        assertEquals(1, staffMember(storeId).isAdjustRepertory);
        // The invite screen finishes only after the member has been added.
        waitUntil("the invite screen closed", invite::isFinishing);
    }

    /** 小李, a staff member of the store. */
    private void addStaff(long storeId) {
        synchronized (server.data()) {
            // The staff user is added under an existing company with an empty password, and given
            // a membership with viewOwn 1 and isAdjustRepertory 0, which the edit test then
            // changes.
            ServerData.User u = server.data().addUser(STAFF, "", server.data().anyCompanyId());
            ServerData.Member m = new ServerData.Member();
            m.userId = u.userId;
            m.storeId = storeId;
            m.roles.add("Organization User");
            m.viewOwn = 1;
            m.isAdjustRepertory = 0;
            m.name = "小李";
            m.joinDate = System.currentTimeMillis();
            server.data().members.add(m);
        }
    }

    @Test
    public void picksAStaffMemberAsTheOrderCreator() throws Exception {
        // The owner and the staff member make up the two rows the picker waits for.
        addStaff(owner(true));
        LoginSupport.loginExisting(OWNER, "pass1234");
        // "选择开单人" as the sales lists (type 1) and the presell list (type -1) open it
        for (int type : new int[]{1, -1}) {
            InsiderManager picker = Robolectric.buildActivity(InsiderManager.class, new Intent(app, InsiderManager.class)
                    .putExtra("select", true).putExtra("type", type)).setup().get();
            RecyclerView rows = picker.findViewById(R.id.recycler_insiders);
            // Both visibility and a count of two are required before clicking, so the click never
            // lands on an empty list.
            waitUntil("the staff", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() == 2);
            ReportTestSupport.clickRow(rows, "小李");
            // Selecting a row puts the chosen member in the result intent and closes the picker,
            // for both list types.
            StoreMemberBean picked = (StoreMemberBean) shadowResult(picker).getSerializableExtra("storeMemberBean");
            assertEquals(STAFF, picked.getScreenName());
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void editAStaffMembersPermissions() throws Exception {
        long storeId = owner(true);
        addStaff(storeId);
        LoginSupport.loginExisting(OWNER, "pass1234");
        InsiderManager manager = openManager();
        StoreMemberBean bean = null;
        // Picks the listed bean whose screen name is the staff phone; it stays null if that member
        // is not listed.
        for (StoreMemberBean b : listed(manager)) {
            if (STAFF.equals(b.getScreenName())) {
                bean = b;
            }
        }
        Intent toEdit = new Intent(app, StoreMemberEditActivity.class).putExtra("storeMemberBean", bean);
        StoreMemberEditActivity edit = Robolectric.buildActivity(StoreMemberEditActivity.class, toEdit).setup().get();
        ((CheckBox) edit.findViewById(R.id.allow_adjust_stock_cb)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.checkbox_permission)).setChecked(true);
        // Saving sends both ticked boxes: the wait checks that stock adjustment turned on, and the
        // next line that viewOwn went from 1 to 0.
        click(edit, R.id.btn_save);
        waitUntil("the new permissions", () -> staffMember(storeId).isAdjustRepertory == 1);
        assertEquals(0, staffMember(storeId).viewOwn);
        waitUntil("the edit screen closed", edit::isFinishing);
        assertTrue(shadowResult(edit).hasExtra("storeMemberBean"));
    }

    private static Intent shadowResult(android.app.Activity a) {
        // Returns the result intent the activity set, as recorded by its Robolectric shadow.
        return org.robolectric.Shadows.shadowOf(a).getResultIntent();
    }
}
