/*
 * Produces QR code image files. makeTempFile chooses where to write. createQRImage encodes text
 * with ZXing into a black and white bitmap, can stamp a logo in the centre, and saves the result
 * as JPEG.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {
    /**
     * The file dir/name+ext; "sdcard/" is the external storage. Where that folder can't be written,
     * the file goes to the app's own files.
     */
    public static File makeTempFile(Context context, String dir, String name, String ext) {
        // "/sdcard/travel/qr" and "sdcard/travel/qr" both become "travel/qr" under external
        // storage; any other path is used as given beneath it.
        File folder = new File(Environment.getExternalStorageDirectory(), dir.replaceFirst("^/?sdcard/", ""));
        // Falls back when the folder could not be made and does not exist, or when it exists but
        // cannot be written.
        if (!folder.mkdirs() && !folder.isDirectory() || !folder.canWrite()) {
            folder = context.getFilesDir();
        }
        return new File(folder, name + ext);
    }

    /**
     * Writes a QR code of content, width x height, with the logo (may be null) in its middle, to
     * filePath as JPEG. Returns whether the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 高容错，中间的logo不影响识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet border one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // The file is opened before encoding, so it exists, possibly empty, even when a later step
        // fails and false is returned.
        try (OutputStream out = new FileOutputStream(filePath)) {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: pixel (x, y) sits at y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap made from a pixel array is immutable, so the canvas needs a mutable
                // copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // A 500 x 500 code gets a 100 px logo square running from 200 to 300 on each axis.
                int size = Math.min(width, height) / 5;
                new Canvas(bitmap).drawBitmap(logo, null,
                        new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2), null);
            }
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
