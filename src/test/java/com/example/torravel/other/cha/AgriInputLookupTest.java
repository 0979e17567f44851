/*
 * Robolectric tests of the agri-input look-up: a search for a product in the registry, an empty
 * result, a failed request, and a next page that first fails and then loads. The @Before method
 * puts two products into the shared server data, and each test types a query into
 * ChaSearchActivity and waits for its list. Each screen is built from the Intent the previous one
 * started, caught with startedOf, so the home, search and detail screens are separate instances
 * created in that order. All writes to server.data() hold its lock, so seeding does not interleave
 * with the server's own use of the data.
 */
package com.example.torravel.other.cha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.AppTestSupport;
import com.example.stubserver.LookupData;
import com.example.torravel.R;
import com.example.torravel.model.TBConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M12: the agri-input look-up (tile 1072): search the registry, open a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class AgriInputLookupTest extends AppTestSupport {

    @Before
    public void registry() {
        synchronized (server.data()) {
            // Only product "1" gets the extra fields pesticide_type and toxicity, which the detail
            // test reads back. The second product shares no name with the query "吡虫", so that
            // query matches exactly one row.
            LookupData.Product p = server.data().lookup.addProduct("1", "PD20080001", "吡虫啉", "蚜克星",
                    "江苏农药厂");
            p.fields.put("pesticide_type", "杀虫剂");
            p.fields.put("toxicity", "低毒");
            server.data().lookup.addProduct("2", "FE2019-0002", "复合肥料", "丰收宝", "山东化肥厂");
        }
    }

    @Test
    public void searchAProductAndOpenItsDetail() throws Exception {
        // The flag extra selects the look-up tile. The click on the search bar must then start
        // ChaSearchActivity, and that started Intent becomes the search screen's own Intent.
        Intent tile = new Intent(app, ChaNongZiActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_CHANONGZI);
        ChaNongZiActivity home = Robolectric.buildActivity(ChaNongZiActivity.class, tile).setup().get();
        click(home, R.id.bar_search_agricultural);
        Intent toSearch = startedOf(ChaSearchActivity.class);
        assertNotNull(toSearch);

        final ChaSearchActivity search = Robolectric.buildActivity(ChaSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_search_agricultural)).setText("吡虫");
        final RecyclerView list = search.findViewById(R.id.recyclerView_search);
        waitUntil("search results", () -> list.getVisibility() == View.VISIBLE
                && ((com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) list.getAdapter()).getRealItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PD20080001", ((TextView) row.findViewById(R.id.tv_registration)).getText().toString());
        assertEquals("江苏农药厂", ((TextView) row.findViewById(R.id.tv_manufacturer)).getText().toString());

        tap(row.findViewById(R.id.tv_production)); // the product's name, as the row shows it
        final Intent[] toDetail = new Intent[1];
        // The one-cell array lets the lambda store the Intent it finds, because a lambda can only
        // capture effectively final locals.
        waitUntil("the detail screen", () -> (toDetail[0] = startedOf(ChaMessageActivity.class)) != null);
        // "1" is the id given to the first seeded product, so the detail is opened for the row
        // that matched.
        assertEquals("1", toDetail[0].getStringExtra("type"));

        ChaMessageActivity detail = Robolectric.buildActivity(ChaMessageActivity.class, toDetail[0]).setup().get();
        // The detail screen shows the seeded registration number, pesticide_type, trade name and
        // toxicity in fixed TextViews.
        assertEquals("PD20080001", text(detail, R.id.tv_information_1));
        assertEquals("杀虫剂", text(detail, R.id.tv_information_2));
        assertEquals("蚜克星", text(detail, R.id.tv_information_4));
        assertEquals("低毒", text(detail, R.id.tv_information_8));
        // opening a detail records the query in the search history
        assertTrue(app.getSharedPreferences("searchhistory", 0).getString("setsearch", "").contains("吡虫"));
    }

    @Test
    public void nothingFoundShowsTheEmptyPanel() throws Exception {
        // No Intent is passed here; the search screen is opened directly, not from the home tile.
        final ChaSearchActivity search = Robolectric.buildActivity(ChaSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_agricultural)).setText("除草剂");
        // both panels show until the reply has come: then only the empty one
        waitUntil("the empty panel", () -> search.findViewById(R.id.ll_results_show).getVisibility() == View.GONE);
        // Once the results panel is gone, the empty panel must be the one left visible, with no
        // rows in the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_results_non).getVisibility());
        assertEquals(0, rows(search.findViewById(R.id.recyclerView_search)));
    }

    @Test
    public void serverDownToastsFailure() throws Exception {
        // The server is stopped before the screen exists, so the very first search request fails.
        // The test then expects only the failure toast and an empty list.
        server.stop();
        ChaSearchActivity search = Robolectric.buildActivity(ChaSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_agricultural)).setText("吡虫");
        waitUntil("the failure toast", () -> "获取失败".equals(lastToast()));
        assertEquals(0, rows(search.findViewById(R.id.recyclerView_search)));
    }

    /** The next started Intent for the class (others the screen starts, e.g. permission requests, are passed over). */
    /** ToastUtil shows its text in a TextView of its own. */
    public static String lastToast() {
        // The method returns null when no toast has been shown or its view is not a TextView. A
        // check such as "获取失败".equals(lastToast()) then stays false instead of throwing.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null || !(t.getView() instanceof TextView) ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Idles the main looper so posted updates run, then measures and lays out the list at
     * 1080x1920 so it creates child views. Only children that contain tv_registration are counted
     * as rows.
     */
    private static int rows(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_registration) != null) {
                n++;
            }
        }
        return n;
    }

    /**
     * The cast fails with ClassCastException if the id does not name a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFailedNextPageLoadsOnTheNextScroll() throws Exception {
        synchronized (server.data()) {
            // Adds 24 products with ids 11 to 34 that match the query. Together with product "1"
            // that makes 25 matches.
            for (int i = 1; i <= 24; i++) {
                server.data().lookup.addProduct(String.valueOf(10 + i), "PD202000" + i, "吡虫啉", "蚜克星" + i, "农药厂" + i);
            }
        }
        ChaSearchActivity search = Robolectric.buildActivity(ChaSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_agricultural)).setText("吡虫");
        RecyclerView list = search.findViewById(R.id.recyclerView_search);
        com.example.torravel.util.refresh.BaseRecyclerAdapter<?> adapter =
                (com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) list.getAdapter();
        // The first page holds 20 of the 25 matches.
        waitUntil("the first page", () -> adapter.getRealItemCount() == 20);

        // After the scroll, the remaining 5 must arrive, so 20 + 5 = 25 rows.
        scrollPastAFailedPage(list);
        waitUntil("the rest of the results", () -> adapter.getRealItemCount() == 25);
    }
}
