/*
 * Base class for Robolectric tests that run the app against a StubServer. Before each test it
 * starts a new server on a free loopback port, points the app's stored server setting at it and
 * clears static state left by the previous test. After the test it stops the server. The helpers
 * act the way a user or Android would: they idle the main looper until the server's replies have
 * been handled, read the activities and results the app started, and deliver touches, swipes and
 * frames through the real window. They also build camera frames of codes and press CommonDialog
 * buttons. Every helper that changes the UI idles the main looper afterwards, so callers see the
 * settled state.
 */
package com.example.kingnew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.stubserver.StubServer;
import com.example.torravel.http.AppPaths;
import com.example.torravel.model.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs the app against stubs/server: the server on a loopback port, the app's own server setting
 * (clientIp in Constants.SP_NAME_COMPANY) pointed at it.
 */
public abstract class AppTestSupport {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the setting is already stored before any screen or
        // presenter of this test reads it.
        app.getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit()
                .putString("clientIp", server.baseUrl()).commit();
        // scrollPastAFailedPage leaves the host at the previous test's server, which is now
        // stopped. Passing null here keeps that override from carrying over.
        AppPaths.setServerHost(null);
        // the local database singleton belongs to the application of the test before
        clearStatic("com.example.torravel.localdb.LocalDataManager", "instance");
        // Both fields are cleared so that the next getInstance builds the database for this test's
        // application.
        clearStatic("com.example.torravel.localdb.LocalDataManager", "appContext");
        // ClickUtils' one last-click time for every button is the test before's: a fresh start has none
        Field lastClick = com.example.torravel.common.ClickUtils.class.getDeclaredField("lastTime");
        lastClick.setAccessible(true);
        // The null receiver works because the field is static. With 0, the first click of this
        // test is never taken as a repeat.
        lastClick.setLong(null, 0);
    }

    @After
    public void stopServer() {
        // Stopping the server frees its port. Replies still on their way then fail instead of
        // reaching the next test.
        server.stop();
    }

    /** Idles the main looper until the condition holds: the server's replies arrive on it. */
    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Fifteen-second deadline. The condition is checked after each idle, so a condition that
        // is already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing against Boolean.TRUE makes a null result count as false rather than throw.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // The deadline is checked only after the condition, so one last check always follows
            // the final idle. The failure message lists the calls the server saw and those it
            // could not serve.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; calls: " + server.calls()
                        + "; unserved: " + server.unservedCalls());
            }
            // The pause lets the server's and the network's threads produce replies, which the
            // next idle then runs on the main thread.
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for half a second: a reply to a call the server has seen lands. */
    protected void letRepliesLand() throws InterruptedException {
        // There is no condition to wait for here, so it keeps idling for a fixed 500 ms in 20 ms
        // steps.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The network drops while the user scrolls to the list's end, the list tells of the failure,
     * the network is back and the user scrolls to the end again: a list that pages asks once more.
     */
    protected void scrollPastAFailedPage(androidx.recyclerview.widget.RecyclerView rows) throws Exception {
        // Binding a free port and closing it at once leaves an address where nothing listens, so
        // the page request is refused quickly instead of timing out.
        java.net.ServerSocket gone = new java.net.ServerSocket(0);
        gone.close();
        AppPaths.setServerHost("http://127.0.0.1:" + gone.getLocalPort());
        // The toast is compared by identity, so any new toast counts as the failure message, even
        // one with the same text.
        android.widget.Toast before = org.robolectric.shadows.ShadowToast.getLatestToast();
        rows.scrollBy(0, 100000);
        // This call blocks until the refused request has been reported, so the host switches back
        // only after the failure.
        waitUntil("the failure", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != before);
        AppPaths.setServerHost(server.baseUrl());
        // Scrolling up 300 px first and then past the end again makes the list reach its end a
        // second time, which is what triggers another load.
        rows.scrollBy(0, -300);
        rows.scrollBy(0, 100000);
    }

    /** The next Activity the app started, as Android would start it (null if none yet). */
    protected Intent nextStarted() {
        // Each call takes one intent from Robolectric's queue, so a second call returns the next
        // started activity, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started Intent for that Activity, passing over the others started before it (null if none). */
    protected Intent startedOf(Class<?> cls) {
        Intent i;
        // The queue is drained as it is searched: earlier non-matching intents are dropped, and
        // with no match the queue ends up empty.
        while ((i = nextStarted()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Takes a photo in the app's picker (PhotoSelect, opened by toPick) with the camera, and hands
     * the picker's result back to the caller as Android does.
     */
    protected void takePhoto(Activity caller, Intent toPick) {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE makes the picker find a camera app in
        // the package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity picker = org.robolectric.Robolectric.buildActivity(com.example.torravel.util.picture.PhotoSelect.class, toPick).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Answers the picker's camera request the way a camera does when no output file is given:
        // a small 64x48 bitmap in the "data" extra.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        // The picker's own result code and data are handed to the caller under the same toPick
        // intent, matching the request the caller made.
        shadowOf(caller).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs whatever the click posted, so callers see its effects straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: a touch (down, then up) at its centre, dispatched through the
     * window that shows it, so it reaches whatever the window holds there. A view below the window is
     * first scrolled into it, as a user scrolls the screen to reach it.
     */
    protected static void tap(View view) {
        View root = view.getRootView();
        int[] at = scrolledIntoWindow(view);
        // Window coordinates of the view's centre. For example, a 200x50 view at (20, 100) gives
        // (120, 125).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Fails if the view is hidden, has zero size or lies outside the window after scrolling,
        // because the touch would then reach a different view.
        org.junit.Assert.assertTrue("a finger reaches " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, short enough to count as a tap and not a long
        // press.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // MotionEvent.obtain takes events from a pool. recycle returns them once they have been
        // dispatched.
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view into its window, as a user scrolls the screen to reach it; its place in the window. */
    private static int[] scrolledIntoWindow(View view) {
        // The idle before scrolling lets any pending layout finish, so the view's size and the
        // rectangle passed below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // Requests the whole view with immediate set to true, so scrolling parents jump without
        // animating. The second idle lets the new layout settle.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * Drags a finger leftward across the row, as a user swipes it: down near its right edge, moves
     * to near its left edge, up, dispatched through the window like tap (the row first scrolled into
     * it); then the clock runs, frames drawn, until the row has settled (a swipe menu animates open
     * or shut).
     */
    protected static void swipeLeft(View row) {
        View root = row.getRootView();
        int[] at = scrolledIntoWindow(row);
        // The swipe runs from 90% to 10% of the width. A 400 px row at x 0 goes from 360 to 40,
        // staying off the edges.
        float from = at[0] + row.getWidth() * 0.9f;
        float to = at[0] + row.getWidth() * 0.1f;
        float y = at[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Twelve events 16 ms apart: a down at i 0, moves at i 1 to 10 that reach the left point
        // at i 10, and an up at i 11.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Math.min holds i 11 at the i 10 position, so the up lands where the last move ended.
            float x = from + (to - from) * Math.min(i, 10) / 10f;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 16, action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // Thirty frames of 16 ms give about half a second for the row's animation to finish.
        drawFrames(root, 30);
    }

    /**
     * Runs the clock for that many frames, drawing the window every 16 ms as the screen does, so
     * what animates as frames are drawn (a swipe menu's scroller, a drawer sliding in) settles.
     */
    protected static void drawFrames(View window, int frames) {
        // The bitmap matches the window's size, so the window must already be laid out with a
        // non-zero size, or createBitmap throws.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            // idleFor moves the shadow clock forward 16 ms and runs what fell due. The draw then
            // lets views that animate while drawing take their next step.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(frame);
        }
    }

    /** A camera frame of the code, as the scanner sees it: a goods package's EAN-13 bar code, or a QR code. */
    protected static android.graphics.Bitmap codeFrame(com.google.zxing.BarcodeFormat format, String code) throws Exception {
        // MultiFormatWriter builds a 300x300 module matrix for the given format. A code the format
        // cannot carry makes encode throw.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter().encode(code, format, 300, 300);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Each set module becomes opaque black and each empty one opaque white, giving the
                // scanner full contrast.
                frame.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return frame;
    }

    /** The views of the CommonDialog the screen shows. */
    protected static View commonDialog(androidx.fragment.app.FragmentActivity activity) {
        // Idling first lets a pending fragment transaction add the dialog before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.example.torravel.util.dialog.CommonDialog.DIALOG_TAG);
        org.junit.Assert.assertNotNull("the confirm dialog", dialog);
        // Uses the dialog window's decor view when the fragment has built a Dialog, and otherwise
        // the fragment's own view.
        return dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
    }

    /** Clicks the right button of the CommonDialog a screen shows. */
    protected static void confirmDialog(androidx.fragment.app.FragmentActivity a) {
        commonDialog(a).findViewById(R.id.common_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button that reads 确定 (left or right) in the CommonDialog the screen shows. */
    protected static void confirmByWord(androidx.fragment.app.FragmentActivity activity) {
        View root = commonDialog(activity);
        android.widget.Button right = root.findViewById(R.id.common_dialog_right);
        android.widget.Button left = root.findViewById(R.id.common_dialog_left);
        ("确定".equals(left.getText().toString()) ? left : right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets a static field to null by reflection, whatever its access level. Passing null as the
     * receiver works only for static fields.
     */
    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
