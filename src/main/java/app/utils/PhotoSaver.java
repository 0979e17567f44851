/*
 * Writes a Bitmap as a full-quality JPEG into a folder under the external DCIM directory. It asks
 * the media scanner to index the file so the gallery lists it, and reports the result in a toast.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoSaver {
    /**
     * The file name is namePrefix plus a timestamp to the second, so two saves within one second
     * share a name. The earlier file is deleted and overwritten.
     */
    public static void saveBitmap(Context context, Bitmap bm,String namePrefix) {
        // Example: prefix shop_ gives shop_, then the 14 digits of the current time, then .JPEG.
        String photoName = namePrefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPEG";
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/店管家");
        if (!f.exists()){
            f.mkdirs();
        }
        File myCaptureFile = new File(f, photoName);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // Quality 100 is the maximum. compress returns false when encoding fails, which
            // selects the failure toast below; the scan broadcast is still sent either way.
            boolean saved=bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(myCaptureFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            //发送广播，进行图库更新
            context.sendBroadcast(intent);

            if (saved){
                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            // An IOException, such as the file failing to open, only prints the trace; no toast is
            // shown.
            e.printStackTrace();
        }
    }

}
