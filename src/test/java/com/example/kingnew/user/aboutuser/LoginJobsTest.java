package com.example.kingnew.user.aboutuser;

import static org.junit.Assert.assertEquals;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.torravel.common.AppState;
import com.example.torravel.localdb.LocalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    @Test
    public void loginSupportLogsIn() throws Exception {
        LoginSupport.LoggedIn u = LoginSupport.login(server, "13800000001", "abc123", "Green Farm");
        assertEquals("Green Farm", u.storeName);
        assertEquals("13800000001", LocalDataManager.getInstance(app).getUser().getUsername());
        assertEquals(u.userId, AppState.accountName);
    }
}
