/*
 * Checks the barcode-label screen against goods already sitting in the local cache, with no goods
 * sync run first. The setup logs in and stores two goods: one has only a barcode and the other
 * only an input code. One test selects both and saves them as PNG labels, with the storage
 * permission granted. Another taps a goods image to open the large barcode preview. The last one
 * taps save without the permission and checks that nothing is written, the permission is requested
 * and the selection stays.
 */
package com.example.kingnew.other.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.example.kingnew.AppTestSupport;
import com.example.kingnew.LoginSupport;
import com.example.torravel.R;
import me.torravel.dian.GoodsItemBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.Constants;
import com.example.torravel.model.TBConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** M13: barcode labels (tile 1074) for the store's goods, saved as images to the album folder. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeJobsTest extends AppTestSupport {

    /**
     * Filled by the setup; its store and user ids decide which cache entries the screen reads.
     */
    private LoginSupport.LoggedIn user;

    /**
     * Runs before every test, so each screen opens on the same two cached goods in the store of
     * the freshly logged-in user.
     */
    @Before
    public void loggedInWithTwoGoods() throws Exception {
        user = LoginSupport.login(server, "13800000171", "123456", "条码农资店");
        // the goods as the goods sync leaves them in the local cache
        LocalDataManager.getInstance(app).saveGoodsItems(Arrays.asList(
                goods("9001", "复合肥 50kg", "6901234567892", ""),
                goods("9002", "吡虫啉可湿性粉剂", "", "BCL10")), user.storeId, user.userId);
    }

    @Test
    public void generateLabelsForTwoGoodsAndFindTheFiles() throws Exception {
        // This is granted before the screen is built, so the save goes straight to writing files;
        // the last test shows that without the grant the tap only asks for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flag carries the tile's number constant; the preview test builds the screen with no
        // intent at all.
        Intent tile = new Intent(app, GenerateBarcodeActivity.class).putExtra("flag", TBConstants.TBMES_NUMBER_GENERATE_BARCODE);
        final GenerateBarcodeActivity screen = Robolectric.buildActivity(GenerateBarcodeActivity.class, tile).setup().get();
        // The check-all row becomes visible and the empty-result view turns INVISIBLE only once
        // the cached goods are loaded, so clicks made before this would find no rows.
        waitUntil("the goods list", () -> screen.findViewById(R.id.check_all_ll).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.no_result).getVisibility() == View.INVISIBLE);
        Button generate = screen.findViewById(R.id.btn_generation_barcode);
        // With nothing selected the generate button starts disabled.
        assertFalse(generate.isEnabled());

        // Checking all selects both cached goods, so the button turns on and its label count reads
        // (2).
        click(screen, R.id.check_all_ll);
        assertTrue(generate.isEnabled());
        assertEquals("生成条码标签并保存至相册(2)", generate.getText().toString());
        click(screen, R.id.btn_generation_barcode);

        // named by the input code, else the barcode
        File album = new File(Environment.getExternalStorageDirectory(), Constants.APP_IS_DIAN ? "DCIM/店管家" : "DCIM/农大师");
        // Each file is named by the input code, or by the barcode when that is empty: goods 9001
        // has an empty input code and gives "6901234567892.png", while goods 9002 has input code
        // "BCL10" and gives "BCL10.png".
        for (String name : new String[] {"6901234567892", "BCL10"}) {
            File f = new File(album, name + ".png");
            assertTrue(f + " saved", f.isFile());
            Bitmap label = BitmapFactory.decodeFile(f.getPath());
            // Decoding each file proves it is a real PNG, and every label is drawn 750 pixels
            // wide.
            assertEquals(750, label.getWidth());
        }
        // The toast is read through the lookup test's static helper.
        assertEquals("已保存到系统相册", com.example.torravel.other.cha.AgriInputLookupTest.lastToast());
        // the selection is cleared
        assertFalse(generate.isEnabled());
        assertEquals("生成条码标签并保存至相册(0)", generate.getText().toString());
    }

    @Test
    public void tapAGoodsImageToSeeItsBarcode() throws Exception {
        // The preview path needs no tile flag and no permission.
        final GenerateBarcodeActivity screen = Robolectric.buildActivity(GenerateBarcodeActivity.class).setup().get();
        waitUntil("the goods list", () -> screen.findViewById(R.id.no_result).getVisibility() == View.INVISIBLE);
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.goodsitem_list_recyclerview);
        // The RecyclerView only creates its row views during a layout pass, so it is measured and
        // laid out by hand (480 by 1600) before getChildAt(0) can return a row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        // The first row is the goods with input code BCL10, and tapping its image starts the
        // preview activity.
        rows.getChildAt(0).findViewById(R.id.goodsimage).performClick();
        // startedOf picks up the intent the tap started, and the preview is then built from that
        // intent.
        com.example.torravel.other.barcode.BarcodeImageActivity preview = Robolectric.buildActivity(
                com.example.torravel.other.barcode.BarcodeImageActivity.class, startedOf(
                com.example.torravel.other.barcode.BarcodeImageActivity.class)).setup().get();
        assertEquals("BCL10", ((android.widget.TextView) preview.findViewById(R.id.goods_barcode_tv)).getText().toString());
        assertTrue(((android.widget.ImageView) preview.findViewById(R.id.goods_image_large)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
        // the barcode takes the screen's width
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(preview.getWindow().getDecorView().getWidth(), preview.findViewById(R.id.goods_image_large).getWidth());
    }

    @Test
    public void withoutStoragePermissionNothingIsSavedAndPermissionIsAsked() throws Exception {
        // No permission is granted here, so the save path must fall back to asking for it.
        final GenerateBarcodeActivity screen = Robolectric.buildActivity(GenerateBarcodeActivity.class).setup().get();
        waitUntil("the goods list", () -> screen.findViewById(R.id.check_all_ll).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.no_result).getVisibility() == View.INVISIBLE);
        click(screen, R.id.check_all_ll);
        click(screen, R.id.btn_generation_barcode);
        File album = new File(Environment.getExternalStorageDirectory(), Constants.APP_IS_DIAN ? "DCIM/店管家" : "DCIM/农大师");
        // With no grant, nothing reaches the album folder.
        assertFalse(new File(album, "BCL10.png").exists());
        // The first permission in the last request must be external-storage write.
        assertTrue(shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // the selection stays for the next tap
        Button generate = screen.findViewById(R.id.btn_generation_barcode);
        assertTrue(generate.isEnabled());
        assertEquals("生成条码标签并保存至相册(2)", generate.getText().toString());
    }

    /**
     * Builds a cached goods row with status "1" and fixed units (50 kg to the bag); only the id,
     * name, barcode and input code differ between rows.
     */
    private static GoodsItemBean goods(String itemId, String name, String barCode, String inputCode) {
        GoodsItemBean g = new GoodsItemBean();
        g.setItemId(itemId);
        g.setName(name);
        g.setBarCode(barCode);
        g.setInputCode(inputCode);
        g.setStatus("1");
        g.setPrimaryUnit("袋");
        g.setAccessoryUnit("kg");
        g.setPackingQuantity("50");
        return g;
    }
}
