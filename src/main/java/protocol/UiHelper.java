package protocol;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.quavoto.plugin.util.LogHelper;

import java.io.InputStream;
import java.net.URL;

public class UiHelper {
    /** Loads the image at the info's address off the main thread, then sets it on the view. */
    public static void loadImg(ImageInfo info, ImageView view) {
        new Thread(() -> {
            try (InputStream in = new URL(info.getUrl()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                LogHelper.printE("loadImg " + info.getUrl() + ": " + e);
            }
        }).start();
    }
}
