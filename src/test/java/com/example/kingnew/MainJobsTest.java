/*
 * Exercises the app's main screen under Robolectric against a stub server that runs alongside each
 * test. Each test seeds the server with users, memberships, VIP status or activities, and logs in
 * through the login presenter. It then builds MainActivity and checks the title, the tile grid,
 * the drawer, the more menu and the screens that taps start. Static AppState fields are put back
 * to one snapshot before every test, and the main looper is drained after every test, so values
 * and late replies from one test do not reach the next. Before each tap the tests clear the
 * click-debounce timestamp in ClickUtils, so taps made in quick succession are all handled.
 */
package com.example.kingnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kingnew.presenter.DataPresenter;
import com.example.kingnew.view.LoginView;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.TBConstants;
import com.example.torravel.model.TubiaoMes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** S6: the main screen, its store name and tiles, and what each tile and drawer entry opens. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestSupport {

    /**
     * Credentials and store name of the default user; several tests add a second user with another
     * phone number and the same password.
     */
    private static final String PHONE = "13800000009";
    private static final String PASSWORD = "pass1234";
    private static final String STORE = "绿源农资";

    private static Map<Field, Object> appStateAtStart;

    @Before
    public void resetAppState() throws Exception {
        // Only the first call records values; every later call skips this and restores those first
        // values, never what the previous test left behind.
        if (appStateAtStart == null) {
            appStateAtStart = new HashMap<>();
            for (Field f : AppState.class.getDeclaredFields()) {
                // Only static, non-final fields are recorded: final ones cannot be set back, and
                // get(null) has no instance to read instance fields from.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    appStateAtStart.put(f, f.get(null));
                }
            }
        }
        // Writes each recorded value back by reference. A field that held an object keeps that
        // same object, with any changes a test made inside it.
        for (Map.Entry<Field, Object> e : appStateAtStart.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    /** Lets the replies still under way arrive while the server runs, so none lands in the next test. */
    @org.junit.After
    public void settle() throws Exception {
        // Ten rounds of idling the main looper with a 50 ms sleep between them give replies still
        // in flight about half a second to post their callbacks and have them run here.
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Logs in as the login screen does: credentials into AppState, then the login presenter. */
    private void logIn(String phone, String password) throws Exception {
        // One-element arrays let the anonymous LoginView callbacks hand results back to this
        // method, since locals captured by an inner class must be effectively final.
        final boolean[] done = new boolean[1];
        final String[] error = new String[1];
        // The presenter is given no credentials, so they must be in AppState before the company
        // request starts.
        AppState.phoneNumber = phone;
        AppState.password = password;
        // Held in an array so the callback inside the view can reach the presenter that the same
        // statement is still constructing.
        final DataPresenter[] presenter = new DataPresenter[1];
        presenter[0] = new DataPresenter(new LoginView() {
            @Override
            public void onCompanyLoaded() {
                // Login is requested only after the company request has answered:
                // onRequestCompanyID starts the chain, and this callback continues it.
                presenter[0].onRequestLogin(false);
            }

            @Override
            public void onLoginSuccess() {
                done[0] = true;
            }

            @Override
            public void showLoginError(String message) {
                // Any error is recorded here and raised by the wait condition, so a failed login
                // ends the test at once with the server's message instead of timing out.
                error[0] = message;
            }

            @Override
            public void showError(String message) {
                error[0] = message;
            }

            @Override
            public android.content.Context getContext() {
                return app;
            }

            @Override
            public void showMessage(String message) {
            }
        }, app);
        // Starts the chain; everything after it happens in callbacks, which the wait below polls
        // for.
        presenter[0].onRequestCompanyID();
        // The condition throws if either error callback fired. Otherwise it is true once
        // onLoginSuccess has run.
        waitUntil("the login", () -> {
            if (error[0] != null) {
                throw new AssertionError("login failed: " + error[0]);
            }
            return done[0];
        });
    }

    private ActivityController<MainActivity> startMain() throws Exception {
        // setup() takes the activity through create, start and resume. The wait then covers the
        // server reply that fills the title, since an empty title means that reply has not been
        // applied yet.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the store name", () -> ((TextView) main.get().findViewById(R.id.actionbar_title))
                .getText().length() > 0);
        return main;
    }

    /** The tiles on the home grid, in order. */
    static List<TextView> tiles(MainActivity main) {
        List<TextView> out = new ArrayList<>();
        // Walks the grid depth-first, so the list follows the order of the views in the layout,
        // nested rows included.
        collectTiles((ViewGroup) main.findViewById(R.id.buttongroup), out);
        return out;
    }

    private static void collectTiles(ViewGroup group, List<TextView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup) {
                collectTiles((ViewGroup) v, out);
            } else if (v instanceof TextView && v.getTag() instanceof TubiaoMes) {
                out.add((TextView) v);
            }
        }
    }

    static void allowNextClick() throws Exception {
        // Sets ClickUtils' private static lastTime back to 0 by reflection before a tap, so the
        // tap is not treated as a repeat of the one just made.
        Field f = ClickUtils.class.getDeclaredField("lastTime");
        f.setAccessible(true);
        f.set(null, 0L);
    }

    @Test
    public void mainScreenShowsStoreNameAndChosenTiles() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        LocalDataManager db = LocalDataManager.getInstance(app);
        // Saved after logIn, because AppState.isOwner is only known once login has run. Every test
        // saves and reads choices with this same !AppState.isOwner argument.
        db.saveChose("kaidan", !AppState.isOwner);
        db.saveChose("kehuguanli", !AppState.isOwner);

        MainActivity main = startMain().get();

        // Names longer than five characters are expected cut to five plus "...". For example, a
        // seven-character name shows its first five and the dots. STORE has four characters, so
        // the whole name is expected.
        assertEquals(STORE.length() > 5 ? STORE.substring(0, 5) + "..." : STORE,
                ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
        List<String> shown = new ArrayList<>();
        for (TextView tile : tiles(main)) {
            shown.add(((TubiaoMes) tile.getTag()).getTubiaotag());
        }
        // Exactly the two saved choices appear, so the grid adds no tile of its own to what was
        // chosen.
        assertEquals(2, shown.size());
        assertTrue(shown.contains("kaidan"));
        assertTrue(shown.contains("kehuguanli"));
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.left_phonenum)).getText().toString());
        // addUser alone leaves the store without VIP status, so the VIP mark stays hidden.
        assertEquals("not a VIP store", View.GONE, main.findViewById(R.id.vip_img).getVisibility());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // addUser returns the user's id. The user's first membership gives the id of the store
        // created with it.
        long userId = server.addUser(PHONE, PASSWORD, STORE);
        long storeId;
        // Every access to server.data() in this class holds its lock, since the server may be
        // answering a request at the same moment.
        synchronized (server.data()) {
            storeId = server.data().membersOfUser(userId).get(0).storeId;
        }
        // The validity range spans the present, so the store counts as VIP by the time the main
        // screen asks. The wait for vip_img below depends on this.
        server.setVipStatus(storeId, 2, "2020-01-01", "2999-12-31");
        logIn(PHONE, PASSWORD);
        LocalDataManager db = LocalDataManager.getInstance(app);
        // Every tile in TBConstants.ONLIST is chosen, so the grid shows all tiles this owner may
        // see.
        for (TubiaoMes tm : TBConstants.ONLIST) {
            db.saveChose(tm.getTubiaotag(), !AppState.isOwner);
        }
        MainActivity main = startMain().get();
        // Drains whatever MainActivity started on its own at startup, so the first intent taken
        // after each tap is the one that tap started.
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }

        waitUntil("the VIP mark of the store", () -> main.findViewById(R.id.vip_img).getVisibility() == View.VISIBLE);
        List<TextView> tiles = tiles(main);
        // At least 20, not an exact count, because role and campaign rules can hide some of the
        // chosen tiles.
        assertTrue("tiles shown: " + tiles.size(), tiles.size() >= 20);
        // the owner's tiles, with no sign-in campaign running: purchases (1021), business overview (1046)
        assertTrue(numbers(tiles).contains(1021) && numbers(tiles).contains(1046));
        for (TextView tile : tiles) {
            TubiaoMes tm = (TubiaoMes) tile.getTag();
            // Reset before every tap, because the loop clicks faster than the debounce would
            // allow.
            allowNextClick();
            tile.performClick();
            // The tile is still clicked, but no intent is awaited for it, and the loop goes on to
            // the next tile.
            if (tm.getNumber() == 1079) {
                continue; // a WeChat mini program: no screen of the app
            }
            final Intent[] started = new Intent[1];
            // The assignment inside the condition keeps the intent that ended the wait, since
            // nextStarted removes it from the queue.
            waitUntil("the screen of tile " + tm.getNumber(), () -> (started[0] = nextStarted()) != null);
            // By default the tile must open the activity class its TubiaoMes names; the two cases
            // below replace that for this store's state.
            String expected = tm.getActivity().getName();
            if (tm.getNumber() == TBConstants.TBMES_NUMBER_MY_PAYMENT_CODE) {
                // the store has not applied for a collection account: the owner is led to apply
                expected = com.example.torravel.other.capital.CapitalAccountActivity.class.getName();
            } else if (tm.getNumber() == 1078) {
                // the pesticide ledger starts with the choice of the reporting platform
                expected = com.example.torravel.accountreport.SelectReportPlatFormActivity.class.getName();
            }
            assertNotNull(started[0].getComponent());
            assertEquals("tile " + tm.getNumber() + " " + tm.getTubiaoname(), expected,
                    started[0].getComponent().getClassName());
        }
    }

    @Test
    public void aStaffMembersGridLacksTheOwnersTiles() throws Exception {
        long ownerId = server.addUser("13800000019", PASSWORD, STORE);
        // The staff user is created with no store. The membership added below attaches it to the
        // owner's store with the role and viewOwn value set there.
        long staffId = server.addUser(PHONE, PASSWORD, null);
        synchronized (server.data()) {
            com.example.stubserver.ServerData.Member m = new com.example.stubserver.ServerData.Member();
            m.userId = staffId;
            m.storeId = server.data().membersOfUser(ownerId).get(0).storeId;
            m.roles.add("Organization User");
            m.viewOwn = 1;
            server.data().members.add(m);
        }
        logIn(PHONE, PASSWORD);
        // All tiles are chosen, so any owner tile missing from the grid was held back by the role
        // and not by the choice.
        for (TubiaoMes tm : TBConstants.ONLIST) {
            LocalDataManager.getInstance(app).saveChose(tm.getTubiaotag(), !AppState.isOwner);
        }
        List<Integer> shown = numbers(tiles(startMain().get()));
        assertTrue(shown.contains(1011));
        // The list is the assertion message, so a failure shows which tiles were on the grid.
        assertTrue(shown.toString(), !shown.contains(1021) && !shown.contains(1046) && !shown.contains(1056));
    }

    private static List<Integer> numbers(List<TextView> tiles) {
        // Maps tiles to their TubiaoMes numbers in grid order. Every tile from tiles() carries
        // such a tag, so the cast always holds.
        List<Integer> out = new ArrayList<>();
        for (TextView tile : tiles) {
            out.add(((TubiaoMes) tile.getTag()).getNumber());
        }
        return out;
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        MainActivity main = startMain().get();
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }
        // the drawer opens from its button on the main screen; it slides in as the window draws its frames
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.id_drawerlayout);
        // The portrait tap goes through the same debounce as the tiles.
        allowNextClick();
        tap(main.findViewById(R.id.user_portrait_iv));
        // Sixty drawn frames give the drawer's slide animation time to finish before isDrawerOpen
        // is checked.
        drawFrames(main.getWindow().getDecorView(), 60);
        assertTrue("the drawer open", drawer.isDrawerOpen(android.view.Gravity.LEFT));
        // Pairs of view id and the activity its tap must start, clicked in this order on the
        // drawer of one MainActivity.
        Object[][] entries = {
                {R.id.usermesll, com.example.kingnew.user.aboutuser.MyInfoActivity.class},
                {R.id.mynongzill, com.example.kingnew.user.store.MyStoreActivity.class},
                {R.id.managerinsiders, com.example.kingnew.user.assistant.InsiderManager.class},
                {R.id.myshopvip, com.example.kingnew.user.store.MyStoreVipActivity.class},
                {R.id.shezhill, com.example.torravel.user.TorravelSetting.class},
                {R.id.printll, com.example.torravel.user.print.PrintSetupActivity.class},
                {R.id.aboutll, com.example.torravel.user.about.TorraVelAbout.class},
                {R.id.shuoming, com.example.kingnew.user.videoweb.UserShuoming.class},
                {R.id.coin_purse_ll, com.example.torravel.financial.coinpurse.CoinPurseActivity.class},
                // the funds account: the server says whether the store has applied; it has not
                {R.id.funds_account_ll, com.example.torravel.other.capital.CapitalAccountActivity.class},
                {R.id.red_packet_iv, com.example.torravel.other.attend.DailyAttendanceActivity.class},
                {R.id.msg_iv, com.example.torravel.other.news.NewMessageActivity.class},
        };
        for (Object[] entry : entries) {
            // The drawer is left open between entries. Each click only queues an intent, so the
            // next entry is still on screen.
            allowNextClick();
            click(main, (Integer) entry[0]);
            final Intent[] started = new Intent[1];
            waitUntil("the screen of " + ((Class<?>) entry[1]).getSimpleName(),
                    () -> (started[0] = nextStarted()) != null);
            assertEquals(((Class<?>) entry[1]).getName(), started[0].getComponent().getClassName());
        }
    }

    @Test
    public void aUserWithoutAStoreCreatesOne() throws Exception {
        // A null store name makes a user with no store, which is what makes the main screen offer
        // to create one.
        server.addUser(PHONE, PASSWORD, null);
        logIn(PHONE, PASSWORD);
        // The dialog is read straight after setup, without waiting on the title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getLatestDialog returns the last dialog shown in the process; the test expects that to
        // be the create-store prompt.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the create-store dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(R.id.content_text);

        // Confirming with the name field still empty must send nothing. The idle lets any request
        // the click posted run first, so the check on server.calls() is not too early.
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("an empty name is not sent", !server.calls().contains("user/create-store"));

        name.setText("新禾农资");
        dialog.findViewById(R.id.positiveButton).performClick();
        // The dialog only closes after the server has answered, so waiting for it to close also
        // waits for the store to exist.
        waitUntil("the store created", () -> !dialog.isShowing());
        // Exactly one store, with the typed name, so the earlier empty confirmation did not create
        // a store either.
        assertEquals(java.util.Collections.singletonList("新禾农资"), server.storeNamesOf(PHONE));
        assertEquals("新禾农资", ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void withTwoStoresTheTitleOpensTheStoreSwitch() throws Exception {
        long userId = server.addUser(PHONE, PASSWORD, STORE);
        synchronized (server.data()) {
            // The second store belongs to the same user, so the user owns two stores and none is
            // chosen yet.
            server.data().addStore(server.data().users.get(userId), "第二门店");
        }
        logIn(PHONE, PASSWORD);
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        // two stores of one's own and none chosen yet: the main screen asks which
        List<String> opened = new ArrayList<>();
        // Drains the startup intents while recording their targets; intents without a component
        // are skipped, because getClassName would fail on them.
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null) {
                opened.add(i.getComponent().getClassName());
            }
        }
        assertTrue(opened.toString(), opened.contains(com.example.kingnew.user.store.MyStoreSelectActivity.class.getName()));
        // With no store chosen, the title shows this placeholder text instead of a store name.
        assertEquals("店铺名未设置", ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.store_change_iv).getVisibility());
        allowNextClick();
        click(main, R.id.actionbar_title);
        // The title's click starts the store picker directly, so the intent can be taken without
        // waiting.
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(com.example.kingnew.user.store.SelectStorePopActivity.class.getName(),
                started.getComponent().getClassName());
        // Main is paused, as the picker covering it would do, and is resumed only after the result
        // has been delivered.
        mainController.pause();

        // the store list comes from the server; picking one switches to it
        com.example.kingnew.user.store.SelectStorePopActivity pop = Robolectric.buildActivity(
                com.example.kingnew.user.store.SelectStorePopActivity.class, started).setup().get();
        androidx.recyclerview.widget.RecyclerView list = pop.findViewById(R.id.m_recycler_view);
        // The list fills from a server reply, so the test waits until both stores are in the
        // adapter.
        waitUntil("the stores", () -> list.getAdapter().getItemCount() == 2);
        // Position 1 holds the second store, as the assertion that follows confirms.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title)); // the store's name
        assertEquals("第二门店", AppState.storeName);
        assertTrue(pop.isFinishing());
        // Robolectric does not pass the picker's result to main by itself, so it is handed over
        // here with the picker's own result intent before main resumes.
        shadowOf(main).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(pop).getResultIntent());
        mainController.resume();
        assertEquals("第二门店", ((TextView) main.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void withOneStoreTheTitleOpensNothing() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        MainActivity main = startMain().get();
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }
        // With a single store, the switch icon stays hidden and the title's click starts nothing.
        assertEquals(View.GONE, main.findViewById(R.id.store_change_iv).getVisibility());
        allowNextClick();
        click(main, R.id.actionbar_title);
        assertEquals(null, nextStarted());
    }

    /** The views under a root whose tag is a tile of the given key. */
    private static View findTagged(View root, String tubiaotag) {
        // Matches only visible views and checks the root before its children, so it returns the
        // first visible match in depth-first order, or null when nothing matches.
        if (root.getTag() instanceof TubiaoMes && tubiaotag.equals(((TubiaoMes) root.getTag()).getTubiaotag())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) root).getChildAt(i), tubiaotag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tilesAreCustomisedInTheAddScreen() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        // Only the sales tile is chosen, so the add screen starts with one selected tile and one
        // unselected tile to compare.
        LocalDataManager.getInstance(app).saveChose("kaidan", !AppState.isOwner);
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        ActivityController<com.example.torravel.TianjiaActivity> tianjia = openAddScreen(main);
        View root = tianjia.get().getWindow().getDecorView();
        View chosen = findTagged(root, "kaidan");
        View other = findTagged(root, "xiaoshouliushui");
        assertNotNull("the chosen sales tile", chosen);
        assertNotNull("the sales list tile", other);
        // In the add screen a tap adds an unchosen tile and removes a chosen one. So this pair
        // swaps sales for the sales list, as the next two assertions check.
        other.performClick();
        chosen.performClick();
        LocalDataManager db = LocalDataManager.getInstance(app);
        assertTrue(db.hasChose("xiaoshouliushui", !AppState.isOwner));
        assertTrue(!db.hasChose("kaidan", !AppState.isOwner));

        // Going back finishes the add screen with RESULT_OK. The choices were already saved by the
        // taps, before this point.
        click(tianjia.get(), R.id.btn_back);
        assertTrue(tianjia.get().isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(tianjia.get()).getResultCode());

        // Pausing and resuming main, as on return from the add screen, rebuilds the grid from the
        // saved choices, so only the sales list tile remains.
        mainController.pause().resume();
        List<String> shown = new ArrayList<>();
        for (TextView tile : tiles(main)) {
            shown.add(((TubiaoMes) tile.getTag()).getTubiaotag());
        }
        assertEquals(java.util.Collections.singletonList("xiaoshouliushui"), shown);
    }

    /** Taps the home grid's 添加更多功能 tile and starts the add screen it asks for. */
    private ActivityController<com.example.torravel.TianjiaActivity> openAddScreen(MainActivity main) throws Exception {
        // Drains startup intents so the intent taken after the tap is the add screen's.
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }
        // If several views carry this text, the last one found is used. It stays null, and the
        // assertion fails, if there is none.
        TextView add = null;
        for (TextView tv : findTexts(main.findViewById(R.id.buttongroup), "添加更多功能")) {
            add = tv;
        }
        assertNotNull("the add tile", add);
        allowNextClick();
        add.performClick();
        Intent addIntent = nextStarted();
        assertEquals(com.example.torravel.TianjiaActivity.class.getName(), addIntent.getComponent().getClassName());

        ActivityController<com.example.torravel.TianjiaActivity> tianjia =
                Robolectric.buildActivity(com.example.torravel.TianjiaActivity.class, addIntent).setup();
        // the first group (sales) opens by itself after 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return tianjia;
    }

    @Test
    public void theOwnerAddsThePurchaseAndReportTilesAndAStaffMemberCannot() throws Exception {
        long ownerId = server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        com.example.torravel.TianjiaActivity tianjia = openAddScreen(main).get();
        View root = tianjia.getWindow().getDecorView();
        // For each pair, the test opens the group by its label, waits for it to expand, and taps
        // the tile with the given tag to add it.
        for (String[] groupAndTile : new String[][] {{"进货", "jinhuoliushui"}, {"报表", "yejibaobiao"}}) {
            List<TextView> group = findTexts(root, groupAndTile[0]);
            // Exactly one view carries the group label, so the tap cannot land on some other text.
            assertEquals("the " + groupAndTile[0] + " group", 1, group.size());
            group.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            findTagged(root, groupAndTile[1]).performClick();
        }
        click(tianjia, R.id.btn_back);
        mainController.pause().resume();
        // Tile numbers mapped to the activities they must open. Each match is removed, so whatever
        // is left at the end was never on the grid.
        Map<Integer, String> opens = new HashMap<>();
        opens.put(1024, com.example.torravel.goodsin.order.GoodsInListActivity.class.getName());
        opens.put(1047, com.example.kingnew.report.business.BusinessReportActivity.class.getName());
        for (TextView tile : tiles(main)) {
            // remove returns null for tiles that are not in the map, and those tiles are not
            // clicked.
            String expected = opens.remove(((TubiaoMes) tile.getTag()).getNumber());
            if (expected != null) {
                allowNextClick();
                tile.performClick();
                final Intent[] started = new Intent[1];
                waitUntil("the screen of " + tile.getText(), () -> (started[0] = nextStarted()) != null);
                assertEquals(expected, started[0].getComponent().getClassName());
            }
        }
        assertTrue("tiles not on the grid: " + opens.keySet(), opens.isEmpty());

        // A second user joins the same store with the role set below. It is logged in within this
        // same test, without resetting AppState.
        long staffId = server.addUser("13800000019", PASSWORD, null);
        synchronized (server.data()) {
            com.example.stubserver.ServerData.Member m = new com.example.stubserver.ServerData.Member();
            m.userId = staffId;
            m.storeId = server.data().membersOfUser(ownerId).get(0).storeId;
            m.roles.add("Organization User");
            server.data().members.add(m);
        }
        logIn("13800000019", PASSWORD);
        View staffRoot = openAddScreen(startMain().get()).get().getWindow().getDecorView();
        // A staff member's add screen still has the sales group, but none of the purchase or
        // report groups the owner just used.
        assertEquals("the sales group", 1, findTexts(staffRoot, "销售").size());
        assertTrue(findTexts(staffRoot, "进货").isEmpty() && findTexts(staffRoot, "报表").isEmpty());
    }

    private static List<TextView> findTexts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // contentEquals compares the whole text as a CharSequence, so styled text matches too, but
        // a label that only contains the text does not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findTexts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    @Test
    public void theMoreMenuOpensAScreenAndHandsStockTransferBack() throws Exception {
        long userId = server.addUser(PHONE, PASSWORD, STORE);
        long storeId;
        synchronized (server.data()) {
            storeId = server.data().membersOfUser(userId).get(0).storeId;
        }
        // The store is made VIP here, which the stock transfer step at the end of this test needs.
        server.setVipStatus(storeId, 2, "2020-01-01", "2999-12-31");
        logIn(PHONE, PASSWORD);
        MainActivity main = startMain().get();
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }
        allowNextClick();
        // The more button starts its menu for a result, so the intent is read from the for-result
        // queue.
        click(main, R.id.more_btn_id);
        org.robolectric.shadows.ShadowActivity.IntentForResult more =
                shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.example.torravel.myview.OptionsActivity.class.getName(),
                more.intent.getComponent().getClassName());
        // The same intent also comes out of nextStarted, which leaves that queue empty for the
        // checks below.
        assertEquals(more.intent, nextStarted());

        // a purchase entry: its screen opens with its tile number, the menu closes
        ActivityController<com.example.torravel.myview.OptionsActivity> options =
                Robolectric.buildActivity(com.example.torravel.myview.OptionsActivity.class, more.intent).setup();
        android.widget.ListView groups = options.get().findViewById(R.id.list_options_id);
        // Row 1 of the list is the purchase group; tapping its icon opens that group's tiles in
        // line1.
        groups.getChildAt(1).findViewById(R.id.item_icon_id).performClick(); // the purchase group
        assertEquals(View.VISIBLE, options.get().findViewById(R.id.line1).getVisibility());
        View purchases = findTagged(options.get().findViewById(R.id.line1), "jinhuoliushui");
        assertNotNull("the purchase list entry", purchases);
        purchases.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        assertEquals(com.example.torravel.goodsin.order.GoodsInListActivity.class.getName(),
                started.getComponent().getClassName());
        // The purchase screen receives the tile's number in the "flag" extra, and the menu
        // finishes once it has started it.
        assertEquals(TBConstants.TBMES_NUMBER_INORDER_LIST, started.getIntExtra("flag", 0));
        assertTrue(options.get().isFinishing());

        // stock transfer: the menu hands the number back and the main screen opens it (VIP store)
        options = Robolectric.buildActivity(com.example.torravel.myview.OptionsActivity.class, more.intent).setup();
        findTagged(options.get().getWindow().getDecorView(), "kucundiaobo").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(options.get().isFinishing());
        // The stock transfer tap starts nothing from the menu itself. It only sets a result, and
        // the menu finishes.
        assertEquals(null, nextStarted());
        // That result is handed to main by hand; main then starts the stock transfer list itself.
        shadowOf(main).receiveResult(more.intent, shadowOf(options.get()).getResultCode(),
                shadowOf(options.get()).getResultIntent());
        started = nextStarted();
        assertNotNull(started);
        assertEquals(com.example.torravel.repertory.transfer.StockTransferListActivity.class.getName(),
                started.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOnlyTheOfflineSaleTileOpens() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        LocalDataManager db = LocalDataManager.getInstance(app);
        db.saveChose("kaidan", !AppState.isOwner);
        db.saveChose("lixianxiaoshou", !AppState.isOwner);
        MainActivity main = startMain().get();
        while (nextStarted() != null) {
            // what the main screen started on its own (prompts)
        }
        // The network is taken away only after the main screen has loaded, so startup still
        // reached the server.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        for (TextView tile : tiles(main)) {
            TubiaoMes tm = (TubiaoMes) tile.getTag();
            allowNextClick();
            // Each tile is tapped offline. Only the offline sale tile opens its list; every other
            // tile starts nothing and shows the no-network toast.
            tile.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            if (tm.getNumber() == TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE) {
                assertEquals(com.example.torravel.goodsout.order.OffLineGoodsoutOrderListActivity.class.getName(),
                        started.getComponent().getClassName());
            } else {
                assertEquals(null, started);
                assertEquals("当前无网络，只能使用离线销售功能", ((TextView) org.robolectric.shadows.ShadowToast
                        .getLatestToast().getView()).getText().toString());
            }
        }
    }

    @Test
    public void anUnreadNotificationShowsTheBadge() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        logIn(PHONE, PASSWORD);
        MainActivity main = startMain().get();
        // the store switch at login asks for the unread state through its service
        Intent unread = null;
        // Drains every service the app started and keeps the last UnreadMessageService intent
        // among them.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (com.example.kingnew.service.UnreadMessageService.class.getName().equals(i.getComponent().getClassName())) {
                unread = i;
            }
        }
        assertNotNull("the unread service started", unread);

        // The service is run by hand with start id 1. With no notifications stored, the badge must
        // end up hidden.
        Robolectric.buildService(com.example.kingnew.service.UnreadMessageService.class, unread).create().startCommand(0, 1);
        waitUntil("no unread badge", () -> main.findViewById(R.id.msg_red_dot_iv).getVisibility() == View.GONE);

        // After the server stores a notification, a second run with start id 2 must show the
        // badge.
        server.notify(PHONE, "到货通知", "复合肥已到货");
        Robolectric.buildService(com.example.kingnew.service.UnreadMessageService.class, unread).create().startCommand(0, 2);
        waitUntil("the unread badge", () -> main.findViewById(R.id.msg_red_dot_iv).getVisibility() == View.VISIBLE);
    }

    /**
     * S6: a later start from the launcher with the stored user (the splash logs it in): the main
     * screen shows the server's banner, and back after ten minutes away, the server's promotion.
     * On a 360x640dp phone its title bar is reached by scrolling.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aLaterStartWithTheStoredUserShowsTheBannersAndThePromotion() throws Exception {
        server.addUser(PHONE, PASSWORD, STORE);
        // Both timed items use a window from one hour before to one hour after the current time,
        // so they count as running now.
        long now = System.currentTimeMillis();
        synchronized (server.data()) {
            com.example.stubserver.ActivityData.Item banner = new com.example.stubserver.ActivityData.Item();
            banner.imageUrl = "http://127.0.0.1/banner-spring.png";
            banner.webUrl = "http://127.0.0.1/spring";
            server.data().activities.banners.add(banner);
            com.example.stubserver.ActivityData.Item signIn = new com.example.stubserver.ActivityData.Item();
            signIn.startTime = now - 3600000L;
            signIn.endTime = now + 3600000L;
            signIn.imageUrl = "http://127.0.0.1/red-packet.png";
            server.data().activities.attends.add(signIn);
            com.example.stubserver.ActivityData.Item popup = new com.example.stubserver.ActivityData.Item();
            popup.startTime = now - 3600000L;
            popup.endTime = now + 3600000L;
            popup.imageUrl = "http://127.0.0.1/spring-sale.png";
            popup.webUrl = "http://127.0.0.1/spring-sale";
            server.data().activities.popups.add(popup);
        }
        logIn(PHONE, PASSWORD);
        // Restores AppState as a fresh process would find it. The stored user and the shared
        // preferences are kept, so the splash can log in by itself.
        resetAppState(); // a new process: the stored user and the preferences stay
        app.getSharedPreferences(com.example.torravel.common.ContextHelper.PREF_NAME, android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit(); // the guide was passed on the first start
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] toMain = new Intent[1];
        // Each poll idles the looper 200 ms, so the splash's delayed steps run until it starts
        // MainActivity.
        waitUntil("the main screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return (toMain[0] = startedOf(MainActivity.class)) != null;
        });
        // Main is built from the splash's own intent, so it gets any extras the splash passed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain[0]).setup();
        // the store title, the more button and the message icon, scrolled to as a user scrolls, show in the window
        for (int id : new int[] {R.id.actionbar_title, R.id.more_btn_id, R.id.msg_iv}) {
            View bar = main.get().findViewById(id);
            // Scrolls each bar view into view as a user would. It counts as shown only if its
            // full, non-zero height is visible in the window.
            bar.requestRectangleOnScreen(new android.graphics.Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(main.get().getResources().getResourceEntryName(id) + " in the window",
                    bar.getGlobalVisibleRect(shown) && shown.height() == bar.getHeight() && bar.getHeight() > 0);
        }

        // the banner's page opens the banner's web page
        androidx.viewpager.widget.ViewPager pager = main.get().findViewById(R.id.viewPager);
        // The pager is ready once it holds exactly one page, the server's single banner, with a
        // click listener attached.
        waitUntil("the server's banner", () -> pager.getChildCount() == 1 && pager.getChildAt(0).hasOnClickListeners());
        pager.getChildAt(0).performClick();
        Intent web = startedOf(com.example.kingnew.user.videoweb.WebViewActivity.class);
        assertNotNull("the banner's web page", web);
        assertEquals("http://127.0.0.1/spring", web.getStringExtra("url"));
        // The sign-in campaign from the server lands in AppState.attendInfo; the test waits for it
        // before leaving the screen.
        waitUntil("the sign-in entry", () -> AppState.attendInfo != null);

        main.pause().stop();
        // Setting backgroundTime ten minutes in the past makes the restart look like a return
        // after that long away, which is what brings up the promotion.
        AppState.backgroundTime = System.currentTimeMillis() - 600000L; // the time onStop kept on leaving
        main.restart().start().resume();
        Intent toPromo = startedOf(com.example.kingnew.util.dialog.HuoDongDialog.class);
        assertNotNull("the promotion", toPromo);
        com.example.kingnew.util.dialog.HuoDongDialog promo = Robolectric.buildActivity(
                com.example.kingnew.util.dialog.HuoDongDialog.class, toPromo).setup().get();
        // the promotion's picture takes the screen's width
        shadowOf(Looper.getMainLooper()).idle();
        // After an idle so layout has run, the promotion's picture must be exactly as wide as its
        // window.
        assertEquals(promo.getWindow().getDecorView().getWidth(), promo.findViewById(R.id.id_huodong).getWidth());
        promo.findViewById(R.id.id_huodong).performClick();
        assertEquals("http://127.0.0.1/spring-sale", startedOf(com.example.kingnew.user.videoweb.WebViewActivity.class)
                .getStringExtra("url"));
        // server.unservedCalls() must be empty once the whole start, banner and promotion sequence
        // has run.
        assertEquals(java.util.Collections.emptyList(), server.unservedCalls());
    }
}
