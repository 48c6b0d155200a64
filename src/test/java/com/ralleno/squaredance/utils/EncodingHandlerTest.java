/*
 * Round-trips a QR code: EncodingHandler.createQRCode makes a 400x400 bitmap from text that
 * includes Chinese characters, and ZXing's reader must get the same text back, so the encoding
 * keeps non-ASCII characters intact.
 */
package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The team and invite QR codes read back as the text they were made from. */
@RunWith(RobolectricTestRunner.class)
public class EncodingHandlerTest {

    @Test
    public void qrCodeDecodesToItsContent() throws Exception {
        String content = "1234,跳吧舞队";
        // null for the first argument and 400 for the size; the bitmap must come back square at
        // that size.
        Bitmap bitmap = EncodingHandler.createQRCode(null, content, 400);
        assertEquals(400, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());

        int[] pixels = new int[400 * 400];
        // A stride of 400 copies the rows one after another into the array that ZXing reads.
        bitmap.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        RGBLuminanceSource source = new RGBLuminanceSource(400, 400, pixels);
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals(content, decoded);
    }
}
