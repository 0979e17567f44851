/*
 * Exercises the app's network layer against the stub server: a form call through ApiClient, REST
 * calls that need a token, and a JSON-RPC call through SessionStore. It also checks how screens
 * react to a server error code, a password changed on the server, and a stopped server. Every test
 * starts with the session fields of AppState blanked and logs in through LoginSupport only where
 * it needs a session. Listener replies are caught in one-element arrays, which the anonymous
 * listeners can write to, and waitUntil polls those arrays.
 */
package com.example.torravel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.kingnew.R;
import com.example.kingnew.common.PromptManager;
import com.example.kingnew.common.StoreUtils;
import com.example.kingnew.user.aboutuser.CreateNewUserActivityStep1;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.stubserver.ServerData;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** L2: the network layer (ApiClient form calls, ApiClient2 REST, SessionStore JSON-RPC) and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest extends AppTestSupport {

    @Before
    public void noSession() {
        // Blanks the session fields so that no company, credentials or token carry over from an
        // earlier test into this one.
        AppState.companyId = "";
        AppState.appId = "";
        AppState.phoneNumber = "";
        AppState.password = "";
        AppState.mobile = "";
        AppState.token = "";
    }

    @Test
    public void formCallReachesServerAndRepliesOnMainThread() throws Exception {
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000021", "secret88", "Form Shop");
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", AppState.storeId);
        map.put("isNegativeStock", 1);
        // Slot 0 takes the reply text, prefixed "error " on failure; slot 1 takes the thread that
        // delivered it.
        final Object[] reply = new Object[2];
        ApiClient.requestDefault("organization", "update-negative-sale", map, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
                reply[1] = Thread.currentThread();
            }

            @Override
            public void onError(String message) {
                reply[0] = "error " + message;
                reply[1] = Thread.currentThread();
            }
        }, false);
        // The call itself runs off the main thread, so the reply has to be awaited.
        waitUntil("the reply", () -> reply[0] != null);
        // Whichever way the call ends, its listener runs on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), reply[1]);
        assertEquals(200, new JSONObject((String) reply[0]).getInt("code"));
        synchronized (server.data()) {
            // Read under the server's lock; the form call set the store's negative-stock flag to
            // 1.
            assertEquals(1, server.data().store(Long.parseLong(user.storeId)).isNegativeStock);
        }
    }

    @Test
    public void restCallCarriesTheToken() throws Exception {
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000022", "secret88", "Rest Shop");
        synchronized (server.data()) {
            // Marks the user as a friend on the server, so the friend-state query has a state to
            // return.
            server.data().wecomFriends.add(Long.parseLong(user.userId));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = new boolean[1];
        // the main screen's prompt: a token first (form call), then the REST call with it
        new PromptManager(activity).checkContactWxStatus(activity, () -> done[0] = true);
        // The callback runs only after both the token call and the REST call have completed.
        waitUntil("the friend state", () -> done[0]);
        assertFalse(AppState.token.isEmpty());
        // The server's call log proves the order: the token was fetched before the REST call was
        // made.
        assertTrue(server.calls().indexOf("user/get-new-token") < server.calls().indexOf("/dian/user/queryFriendState"));
    }

    @Test
    public void restCallWithoutTokenIsRefused() throws Exception {
        LoginSupport.login(server, "13800000023", "secret88", "Rest Shop");
        final String[] reply = new String[1];
        // Called with no token in AppState, since the test skips the step that fetches one.
        new com.example.torravel.api.UserApi().queryFriendState(new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(String message) {
                reply[0] = "error " + message;
            }
        });
        waitUntil("the reply", () -> reply[0] != null);
        // The refusal arrives through onSuccess as a body with code 401; an onError text starting
        // "error " would not parse as JSON.
        assertEquals(401, new JSONObject(reply[0]).getInt("code"));
    }

    @Test
    public void jsonRpcThroughSessionStore() throws Exception {
        LoginSupport.LoggedIn user = LoginSupport.login(server, "13800000024", "secret88", "Old Name");
        // A new SessionStore, so no state from another test reaches this call.
        AppState.sessionStore = new SessionStore();
        final Object[] result = new Object[1];
        // the app calls it off the main thread (WeakActivityAsyncTask in MyStoreNameActivity)
        Thread t = new Thread(() -> {
            try {
                JSONObject params = new JSONObject();
                params.put("storeId", user.storeId);
                params.put("name", "New Name");
                // callJsonRpc returns the result object directly; any exception is caught and kept
                // instead, so the assertion below prints it.
                result[0] = AppState.sessionStore.callJsonRpc("organization", "update-store-name", params);
            } catch (Exception e) {
                result[0] = e;
            }
        });
        t.start();
        // If the thread is still running after 15 seconds, result[0] stays null and the assertion
        // fails with the message "null".
        t.join(15000);
        assertTrue(String.valueOf(result[0]), result[0] instanceof JSONObject);
        assertEquals("New Name", ((JSONObject) result[0]).getString("name"));
        // The server keeps a history of the user's store names, and it now holds only the new
        // name.
        assertEquals("[New Name]", server.storeNamesOf("13800000024").toString());
    }

    @Test
    public void serverErrorCodeShowsTheAppsText() throws Exception {
        server.addUser("13800000025", "secret88", "Known Shop");
        CreateNewUserActivityStep1 step1 = Robolectric.buildActivity(CreateNewUserActivityStep1.class,
                new Intent().putExtra("isFromLogin", "true")).setup().get();
        ((EditText) step1.findViewById(R.id.phone_number_et)).setText("13800000025");
        // Asks for a verify code for a number the server already has registered.
        click(step1, R.id.verify_code_btn);
        // The server's error code is turned into the app's own toast text.
        waitUntil("the refusal", () -> "该号码已注册，请直接登录".equals(lastToast()));
        // No SMS code was issued for the refused number.
        assertNull(server.lastSmsCode("13800000025"));
    }

    @Test
    public void passwordChangedElsewhereLogsOut() throws Exception {
        LoginSupport.login(server, "13800000026", "secret88", "Shop");
        // Adding the same phone again with another password changes it on the server, so the app's
        // stored password no longer matches.
        server.addUser("13800000026", "changed99", null);
        // Any authenticated call will do; this one meets the password error.
        StoreUtils.updateNegativeSaleSetting(true);
        final Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        waitUntil("the login screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(UserLoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Logging out also removes the saved user from the local database.
        assertNull(LocalDataManager.getInstance(app).getUser());
        assertEquals("密码错误", lastToast());
    }

    @Test
    public void noServerListeningShowsTheAppsText() throws Exception {
        // With nothing listening, the login request fails at connection.
        server.stop();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.title_left_radio);
        ((EditText) login.findViewById(R.id.user_name_et)).setText("13800000027");
        ((EditText) login.findViewById(R.id.password_et)).setText("secret88");
        ((CheckBox) login.findViewById(R.id.select_cb)).setChecked(true);
        click(login, R.id.login_btn);
        waitUntil("the network error", () -> "网络不可用".equals(lastToast()));
        // A failed connection starts no other screen.
        assertNull(nextStarted());
    }

    /**
     * Returns null when no toast has been shown or its view is not a TextView; otherwise returns
     * the toast's text.
     */
    private static String lastToast() {
        if (ShadowToast.getLatestToast() == null || !(ShadowToast.getLatestToast().getView() instanceof TextView)) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
