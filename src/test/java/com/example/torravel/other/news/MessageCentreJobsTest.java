/*
 * Robolectric tests of the message centre. Each test puts notifications for the logged-in user's
 * store into the server data, opens NewMessageActivity and takes its first fragment as the
 * MessageList. The tests then drive the fragment's adapter and click handlers directly. They cover
 * the list order, marking a message read, deleting one and all, loading the next page after a
 * failed one, and leaving the screen while clear-all is still waiting for the server.
 */
package com.example.torravel.other.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.stubserver.ServerData;
import com.example.torravel.R;
import com.example.torravel.myadapter.NewMessageListAdapter;
import com.example.torravel.other.FinanceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M11: the message centre lists, reads and deletes the user's notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobsTest extends FinanceTestSupport {

    @Test
    public void listReadDeleteOneAndAll() throws Exception {
        ServerData.Store store = addOwner("消息农资店");
        ServerData.Notification charge;
        synchronized (server.data()) {
            long userId = server.data().userByPhone(PHONE).userId;
            // Three notifications are added; the third, kept as charge, must be listed first.
            server.data().addNotification(userId, store.storeId, "进货单", "新的进货单", 0);
            server.data().addNotification(userId, store.storeId, "库存预警", "化肥库存不足", -1);
            charge = server.data().addNotification(userId, store.storeId, "短信充值", "短信条数已到账", 11);
        }
        logIn();

        NewMessageActivity centre = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        MessageList list = (MessageList) centre.getSupportFragmentManager().getFragments().get(0);
        // Both counts are checked, so the cast to NewMessageListAdapter is reached only once the
        // adapter holds items and exactly 3 real ones.
        waitUntil("the list", () -> list.mRecyclerView.getAdapter().getItemCount() > 0
                && ((NewMessageListAdapter) list.mRecyclerView.getAdapter()).getRealItemCount() == 3);
        NewMessageListAdapter adapter = (NewMessageListAdapter) list.mRecyclerView.getAdapter();
        assertEquals("短信充值", adapter.getItem(0).getNotificationName());

        // read: the message opens what it tells of and is marked read on the server
        list.onDetailClick(adapter.getItem(0), 0);
        assertEquals(MessageChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitUntil("marked read", () -> {
            synchronized (server.data()) {
                return charge.read;
            }
        });

        // Deleting position 1 leaves 2 items in the list and 2 on the server.
        list.onDeleteClick(adapter.getItem(1), 1);
        waitUntil("one deleted", () -> adapter.getRealItemCount() == 2);
        assertEquals("删除成功", lastToast());
        synchronized (server.data()) {
            assertEquals(2, server.data().notifications.size());
        }

        // Clear-all takes effect only after the confirm dialog. Success shows noDataIv and empties
        // the server's notifications.
        click(centre, R.id.clean_btn);
        confirmDialog(centre);
        waitUntil("all deleted", () -> list.noDataIv.getVisibility() == View.VISIBLE);
        synchronized (server.data()) {
            assertTrue(server.data().notifications.isEmpty());
        }
    }

    @Test
    public void aFailedNextPageLoadsOnTheNextScroll() throws Exception {
        ServerData.Store store = addOwner("消息农资店");
        synchronized (server.data()) {
            long userId = server.data().userByPhone(PHONE).userId;
            // Adds 25 notifications, "消息1" to "消息25", against a first page of 20.
            for (int i = 1; i <= 25; i++) {
                server.data().addNotification(userId, store.storeId, "库存预警", "消息" + i, -1);
            }
        }
        logIn();
        NewMessageActivity centre = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        MessageList list = (MessageList) centre.getSupportFragmentManager().getFragments().get(0);
        NewMessageListAdapter adapter = (NewMessageListAdapter) list.mRecyclerView.getAdapter();
        waitUntil("the first page", () -> adapter.getRealItemCount() == 20);

        scrollPastAFailedPage(list.mRecyclerView);
        waitUntil("the rest of the messages", () -> adapter.getRealItemCount() == 25);
        // The list is newest first: positions 0 to 19 hold "消息25" down to "消息6", so position 20
        // holds "消息5".
        assertEquals("消息5", adapter.getItem(20).getMessage());
    }

    @Test
    public void leavingWhileClearingAllDoesNotCrash() throws Exception {
        ServerData.Store store = addOwner("消息农资店");
        synchronized (server.data()) {
            server.data().addNotification(server.data().userByPhone(PHONE).userId, store.storeId, "库存预警", "化肥库存不足", -1);
        }
        logIn();
        org.robolectric.android.controller.ActivityController<NewMessageActivity> screen =
                Robolectric.buildActivity(NewMessageActivity.class).setup();
        MessageList list = (MessageList) screen.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil("the list", () -> ((NewMessageListAdapter) list.mRecyclerView.getAdapter()).getRealItemCount() == 1);

        synchronized (server.data()) { // the server answers only once the user has left
            click(screen.get(), R.id.clean_btn);
            confirmDialog(screen.get());
            // The screen is left and destroyed while the lock is still held, so the deletion's
            // reply can only arrive after destruction.
            screen.get().onBackPressed();
            screen.pause().stop().destroy();
        }
        // The server must still carry out the clear-all that was sent before the screen was
        // destroyed.
        waitUntil("all deleted", () -> {
            synchronized (server.data()) {
                return server.data().notifications.isEmpty();
            }
        });
        // The pending reply is delivered to the destroyed screen. The test passes if handling it
        // throws nothing.
        letRepliesLand();
    }
}
