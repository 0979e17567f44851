package com.example.kingnew.idcard.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdentifyChargeJobTest extends CustomerTestSupport {

    @Before
    public void logIn() throws Exception {
        login();
        fetchToken();
    }

    /** B3: ID-check credits bought from the wallet: refused while it is empty, added once a balance is set. */
    @Test
    public void buyChecksFromWallet() throws Exception {
        final IdentifyChargeActivity a0 = Robolectric.buildActivity(IdentifyChargeActivity.class,
                new Intent(app, IdentifyChargeActivity.class).putExtra("shengyucishu", "0")).setup().get();
        waitUntil("the price and the wallet", () -> loaded(a0));
        click(a0, R.id.lq_ll);
        assertEquals("零钱余额不足", lastToast());
        assertEquals(null, nextStarted());

        server.setWalletBalance(storeId, 50);
        final IdentifyChargeActivity a = Robolectric.buildActivity(IdentifyChargeActivity.class,
                new Intent(app, IdentifyChargeActivity.class).putExtra("shengyucishu", "0")).setup().get();
        waitUntil("the price and the wallet", () -> loaded(a));
        pay(a);
        Intent[] next = new Intent[1];
        waitUntil("the purchase", () -> (next[0] = nextStarted()) != null);
        assertEquals(IdentifyChargeSucceedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("300", next[0].getStringExtra("cishu"));
        assertEquals(20.0, server.data().walletBalances.get(storeId), 0.001);
    }

    private static boolean loaded(IdentifyChargeActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tv_xiaoji)).getText().toString().startsWith("小计")
                && ((android.widget.TextView) a.findViewById(R.id.lq_amount_tv)).getText().length() > 0;
    }

    private void pay(IdentifyChargeActivity a) {
        click(a, R.id.lq_ll);
        click(a, R.id.charge_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText(PASSWORD);
        d.findViewById(R.id.positiveButton).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
