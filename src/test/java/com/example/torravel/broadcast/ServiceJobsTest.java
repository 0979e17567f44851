/*
 * Exercises the app's background entry points and web screens. It covers a JPush notification
 * receiver opening the message centre and speaking payments, the privacy and help pages, contact
 * insertion, a hardware scanner broadcast, a scanned red-packet code under a fixed test location,
 * the push-id upload, and the version check and update download. Receivers, services and fragments
 * are called by hand, and the main looper is idled wherever work is posted. Outcomes are then
 * checked against the stub server's records and Robolectric shadows. opened builds the push intent
 * shared by the push tests, findWebView locates a screen's web view, and downloadUpdate serves the
 * apk from a throwaway local HTTP server.
 */
package com.example.torravel.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.user.videoweb.UserShuoming;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.other.news.NewMessageActivity;
import com.example.torravel.user.about.TorraVelAbout;

import app.speech.TextToSpeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

/** S13 push, S14 web pages and help, L3 text-to-speech. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends AppTestSupport {

    /**
     * This is the one phone number that every logged-in test here signs in with.
     */
    static final String PHONE = "13800000040";

    /** The push SDK hands its receiver an opened notification with the server's extras. */
    private Intent opened(String classNameId, String classPk, String money) {
        // The extras are a JSON object with three string fields built by concatenation. For
        // opened("3", "20", "12.5") the value is
        // {"classNameId":"3","classPk":"20","money":"12.5"}. The notification id is fixed at 7.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"classNameId\":\"" + classNameId + "\",\"classPk\":\""
                + classPk + "\",\"money\":\"" + money + "\"}");
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        return push;
    }

    @Test
    public void pushNotificationOpensTheMessageCentre() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "推送店");
        server.notify(PHONE, "盘点提醒", "请及时盘点库存");
        // onReceive is called directly on a fresh receiver, with no broadcast delivery, so the
        // activity it starts can be read immediately afterwards.
        new JpushDianReceiver().onReceive(app, opened("1", "0", "0"));
        Intent next = nextStarted();
        assertEquals(NewMessageActivity.class.getName(), next.getComponent().getClassName());
        NewMessageActivity centre = Robolectric.buildActivity(NewMessageActivity.class, next).setup().get();
        // The wait ends only when the list has at least one row and the server has also been asked
        // for the notifications, so the row is known to follow that call.
        waitUntil("the message listed", () -> {
            RecyclerView list = centre.findViewById(R.id.m_recylerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && server.calls().contains("notification/get-user-notification-and-system-notification");
        });
        assertTrue(server.unservedCalls().isEmpty());
    }

    @Test
    public void receivedPaymentIsSpokenThroughTextToSpeaker() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "推送店");
        // the engine as DaggerApplication starts it
        TextToSpeaker speaker = TextToSpeaker.getInstance(app);
        // The engine sits in TextToSpeaker's private tts field and is reached by reflection, so
        // that its Robolectric shadow can be driven.
        Field f = TextToSpeaker.class.getDeclaredField("tts");
        f.setAccessible(true);
        ShadowTextToSpeech engine = shadowOf((TextToSpeech) f.get(speaker));
        // a phone whose engine speaks Chinese
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.CHINA);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // a payment notification (classNameId 3, classPk 20) opened from the shade
        new JpushDianReceiver().onReceive(app, opened("3", "20", "12.5"));
        assertEquals(NewMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The push's money extra 12.5 must appear in the spoken text right after the payment
        // phrase. The whole spoken text is the assertion's message if the check fails.
        assertNotNull(engine.getLastSpokenText());
        assertTrue(engine.getLastSpokenText(), engine.getLastSpokenText().startsWith("收款到账 12.5"));
    }

    @Test
    public void aboutPageOpensThePrivacyPage() throws Exception {
        TorraVelAbout about = Robolectric.buildActivity(TorraVelAbout.class).setup().get();
        click(about, R.id.privacy_dian_ll);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // The privacy row must open WebViewActivity with the URL from the url_privacy_dian string
        // resource. That URL is read from the shadow of the first WebView found in the window.
        assertEquals(app.getString(R.string.url_privacy_dian), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void helpPageLoadsTheTutorial() throws Exception {
        UserShuoming help = Robolectric.buildActivity(UserShuoming.class).setup().get();
        // R.id.web_view is searched from the view itself downward, so the check works whether that
        // view is the WebView or only contains one.
        WebView view = findWebView(help.findViewById(R.id.web_view));
        assertEquals(app.getString(R.string.url_video_tutorial), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void stocktakeExplanationShowsItsTexts() throws Exception {
        com.example.torravel.ExplainTextActivity explain = Robolectric.buildActivity(
                com.example.torravel.ExplainTextActivity.class).setup().get();
        // This only checks that each text is longer than one character, not its wording.
        assertTrue(((android.widget.TextView) explain.findViewById(R.id.content_1)).getText().length() > 1);
        assertTrue(((android.widget.TextView) explain.findViewById(R.id.content_2)).getText().length() > 1);
    }

    @Test
    public void pushIdIsUploadedAfterLogin() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "推送店");
        // Both services are started by hand in this order, each created and then given one start
        // command with flags 0 and start id 1. The wait that follows covers their asynchronous
        // work.
        Robolectric.buildService(com.example.kingnew.service.StartService.class).create().startCommand(0, 1);
        Robolectric.buildService(com.example.kingnew.service.LoginService.class).create().startCommand(0, 1);
        waitUntil("the push id kept", () -> server.pushIdOf(PHONE) != null && !server.pushIdOf(PHONE).isEmpty());
        // The id the server kept must equal the one held in AppState.jpushId.
        assertEquals(com.example.torravel.common.AppState.jpushId, server.pushIdOf(PHONE));
    }

    @Test
    public void serviceNumbersGoIntoTheContacts() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        TorraVelAbout screen = Robolectric.buildActivity(TorraVelAbout.class).setup().get();
        com.example.torravel.contacts.ContactsHelper.addServiceContacts(screen);
        // Idling the main looper runs anything addServiceContacts posted there, before the insert
        // statements are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder inserted = new StringBuilder();
        // Each insert's URI and values are joined into one text so the two contains checks can
        // look across all rows. The same text serves as the failure message.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement st
                : shadowOf(app.getContentResolver()).getInsertStatements()) {
            inserted.append(st.getUri()).append(' ').append(st.getContentValues()).append('\n');
        }
        assertTrue(inserted.toString(), inserted.toString().contains("店管家客服"));
        assertTrue(inserted.toString(), inserted.toString().contains(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void hardwareScannerBarcodeOpensItsGoodsInTheSaleCart() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "推送店");
        // The sale cart store is cleared through a static call, so lines left by earlier tests are
        // kept out.
        com.example.torravel.goodsout.order.GoodsOutCartStore.clearAll();
        // the goods as the goods list's sync keeps them on the phone
        me.torravel.dian.GoodsItemBean goods = new me.torravel.dian.GoodsItemBean();
        goods.setItemId("501");
        goods.setGoodsName("复合肥");
        goods.setName("复合肥");
        goods.setPrimaryUnit("袋");
        goods.setPrice("95");
        goods.setStatus("1");
        goods.setBarCode("6901234567892");
        // The item is saved under the logged-in store and user ids so the sale screen's local
        // lookup can find it by barcode.
        com.example.torravel.localdb.LocalDataManager.getInstance(app).saveGoodsItem(goods,
                com.example.torravel.common.AppState.storeId, com.example.torravel.common.AppState.userId);
        // tile 1011: the sale screen
        com.example.torravel.goodsout.order.GoodsOutOrderItemSelectActivity sale = Robolectric.buildActivity(
                com.example.torravel.goodsout.order.GoodsOutOrderItemSelectActivity.class).setup().get();
        letRepliesLand();
        // what the scanner gun sends
        app.sendBroadcast(new Intent(ScannerDataReceiver.SCAN_ACTION).putExtra(ScannerDataReceiver.DATA_EXTRA, "6901234567892"));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText search = sale.findViewById(R.id.goositem_list_search);
        assertEquals("6901234567892", search.getText().toString());
        Intent edit = shadowOf(sale).getNextStartedActivity();
        assertEquals(com.example.torravel.util.dialog.GoodsOutItemEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("501", ((com.example.torravel.javabean.SelectedGoodsItemBean)
                edit.getSerializableExtra("selectedGoodsItemBean")).getItemId());
    }

    @Test
    public void scannedRedPacketIsAskedForFromTheLocationTheServiceReports() throws Exception {
        LoginSupport.login(server, PHONE, "pass1234", "推送店");
        com.example.stubserver.OrderSeeds.seedRedPackets(server, "化肥厂", "12345678901", 5, 10);
        // the privacy agreed at the first start, as SplashActivity does: the location service is made
        ((com.example.torravel.DaggerApplication) app).onPrivacyAgreed();
        // The location fields are blanked first, so the expected city and district can only come
        // from the test location set below.
        com.example.torravel.common.AppState.city = "";
        com.example.torravel.common.AppState.district = "";
        com.example.torravel.common.AppState.longitude = 0;
        com.example.torravel.common.AppState.latitude = 0;
        com.baidu.location.BDLocation here = new com.baidu.location.BDLocation();
        here.setLocType(com.baidu.location.BDLocation.TypeNetWorkLocation);
        here.setProvince("湖南省");
        here.setCity("长沙市");
        here.setDistrict("芙蓉区");
        here.setLongitude(112.98);
        here.setLatitude(28.19);
        // The location client now reports this fixed network fix. The finally block clears it,
        // even when an assertion fails, so later tests do not see it.
        com.baidu.location.LocationClient.setTestLocation(here);
        try {
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            // tile 1077: scan a bag's code for its red packet
            com.example.kingnew.redpacket.ScanGetPacketActivity scan = Robolectric.buildActivity(
                    com.example.kingnew.redpacket.ScanGetPacketActivity.class).setup().get();
            // Idling lets the capture fragment be attached before decodeFrame is called on it.
            shadowOf(Looper.getMainLooper()).idle();
            ((com.uuzuche.lib_zxing.activity.CaptureFragment) scan.getSupportFragmentManager()
                    .findFragmentById(R.id.container_fl)).decodeFrame(codeFrame(com.google.zxing.BarcodeFormat.QR_CODE, "12345678901000000000000000000007"));
            // Once seen, the matching intent is kept in the array, so the condition stays true on
            // later checks whatever nextStarted returns then.
            final Intent[] dialog = new Intent[1];
            waitUntil("the red packet", () -> {
                Intent i = nextStarted();
                if (i != null && i.getComponent().getClassName().endsWith("ScanGetPackgetDialog")) {
                    dialog[0] = i;
                }
                return dialog[0] != null;
            });
            // The location text is the city and the district joined by a dot.
            assertEquals("长沙市.芙蓉区", com.example.torravel.common.LocationHelper.getLocationText());
            // The recorded claim is read while holding server.data()'s monitor. It must carry the
            // test fix's longitude 112.98 and latitude 28.19, matched within 1e-9, and the full
            // scanned text.
            synchronized (server.data()) {
                com.example.stubserver.ScanRedPacketData.Claim claim = server.data().scanRedPackets.claims.get(0);
                assertEquals(112.98, claim.lng, 1e-9);
                assertEquals(28.19, claim.lat, 1e-9);
                assertEquals("12345678901000000000000000000007", claim.qrCode);
            }
        } finally {
            com.baidu.location.LocationClient.setTestLocation(null);
        }
    }

    /**
     * Searches depth-first, starting with the view itself, and returns the first WebView in child
     * order. It returns null when the tree holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void aVersionWithALetteredPartIsNoUpdate() throws Exception {
        // 6.1.7b has a lettered part, and the check must treat it as no update, so the about
        // screen shows its up-to-date tip.
        server.publishAppVersion("6.1.7b", "http://127.0.0.1/app.apk", "new version", false);
        com.example.torravel.common.AppState.updateVersion = null; // a fresh process: a test before may have set it
        Robolectric.buildService(com.example.kingnew.service.UpdateVersionService.class).create().startCommand(0, 1);
        waitUntil("the version check", () -> com.example.torravel.common.AppState.updateVersion != null);
        TorraVelAbout about = Robolectric.buildActivity(TorraVelAbout.class).setup().get();
        assertEquals("当前已是最新版本", ((android.widget.TextView) about.findViewById(R.id.update_tip_tv)).getText().toString());
    }

    @Test
    public void anUpdateIsDownloadedIntoTheAppsOwnFolder() throws Exception {
        android.app.Activity update = downloadUpdate(200, "new app");
        // downloaded, the app asks leave to install (granting it installs and ends the process)
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(update).getNextStartedActivity().getAction());
        // kept in the app's own folder, which other apps cannot write, and handed to the installer from there
        java.io.File apk = new java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "Torravel.apk");
        // The served body "new app" is 7 bytes, so this length shows the whole download was
        // written.
        assertEquals(7, apk.length());
        // getUriForFile throws for a file outside the provider's configured paths. A non-null
        // result therefore shows the apk lies where the provider can hand it to the installer.
        assertNotNull(androidx.core.content.FileProvider.getUriForFile(app, "com.example.torravel.fileprovider", apk));
    }

    @Test
    public void anUpdateWhoseDownloadIsMissingIsNotInstalled() throws Exception {
        // the download's host answers 404, as for a file taken down
        android.app.Activity update = downloadUpdate(404, "Not Found");
        // a missing file is no app: the dialog says so and closes, no installer is opened
        assertNull(shadowOf(update).getNextStartedActivity());
        // The dialog closes without starting any activity.
        assertTrue(update.isFinishing());
    }

    /** Publishes a newer version whose download's host answers status and body, and taps the about screen's update row. */
    private android.app.Activity downloadUpdate(int status, String body) throws Exception {
        // Binding to port 0 lets the system pick a free port, which is read back through
        // getAddress for the published URL. Every request, whatever its path, gets the given
        // status and body.
        com.sun.net.httpserver.HttpServer files = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> { ex.sendResponseHeaders(status, body.length()); ex.getResponseBody().write(body.getBytes()); ex.close(); });
        files.start();
        try {
            // 99.0.0 is published so the check counts it as newer; the about screen's update row
            // then opens UpdateVersionDialog, built from the intent it started.
            server.publishAppVersion("99.0.0", "http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk", "new version", false);
            com.example.torravel.common.AppState.updateVersion = null; // a fresh process: a test before may have set it
            Robolectric.buildService(com.example.kingnew.service.UpdateVersionService.class).create().startCommand(0, 1);
            waitUntil("the version check", () -> com.example.torravel.common.AppState.updateVersion != null);
            TorraVelAbout about = Robolectric.buildActivity(TorraVelAbout.class).setup().get();
            click(about, R.id.update_version_ll);
            android.app.Activity update = Robolectric.buildActivity(
                    com.example.torravel.util.dialog.UpdateVersionDialog.class, nextStarted()).setup().get();
            // peekNextStartedActivity leaves the started intent in place, so the caller can still
            // take it with getNextStartedActivity. The wait ends when the dialog either closes or
            // starts something.
            waitUntil("the download's end", () -> update.isFinishing() || shadowOf(update).peekNextStartedActivity() != null);
            return update;
        } finally {
            // The server is stopped with no delay inside finally, so it goes away even when a wait
            // or assertion fails.
            files.stop(0);
        }
    }
}
