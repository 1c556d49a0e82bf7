/*
 * Checks that the picture viewer shows the image stored at the address it is given. A generated
 * PNG is uploaded to the test server and the viewer is started with its URL; the drawable shown
 * must have the image's size.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

/** A picture by its address, full screen and zoomable (PhotoView + Universal Image Loader). */
public class PicViewTest extends AppTest {

    @Test
    public void showsThePictureAtItsAddress() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 × 30 RGB image; only its size is checked later, so its pixels do not matter.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpUtils.post(server.url() + "oss/receipt.png", "application/octet-stream", png.toByteArray(), 5000);

        Bundle extras = new Bundle();
        extras.putString("imgUrl", server.url() + "oss/receipt.png");
        Activity_PicView screen = start(Activity_PicView.class, extras);
        PhotoView picture = screen.findViewById(R.id.activity_picview_iv);
        Drawable shown = null;
        // The drawable is not set at once, so settle is repeated, at most 100 times, until one
        // appears. If none ever does, shown stays null and the assertion fails.
        for (int i = 0; i < 100 && shown == null; i++) {
            settle();
            shown = picture.getDrawable();
        }
        assertNotNull(shown);
        // 40 by 30 matches the uploaded PNG, so the drawable is that picture and not some other
        // image.
        assertEquals(40, shown.getIntrinsicWidth());
        assertEquals(30, shown.getIntrinsicHeight());
    }
}
