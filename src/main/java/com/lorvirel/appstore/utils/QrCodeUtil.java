/*
 * Renders text as a QR code bitmap with ZXing: QRCodeWriter encodes the message into a BitMatrix
 * at the requested size, and each set module becomes the foreground color and each unset one the
 * background color in an ARGB_8888 bitmap. createQrCodeWithLogo repeats those steps and, when a
 * logo is given, hands the result to overlayLogo, which returns a copy with the logo scaled and
 * centered on top. Empty messages, negative sizes and encoding failures yield null.
 */
package com.lorvirel.appstore.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {


    /**
     * Returns null without a code bitmap and the code bitmap itself without a logo; otherwise a
     * new bitmap of the code's size with the code drawn first and the logo over it.
     */
    private static Bitmap overlayLogo(Bitmap codeBitmap, Bitmap logoBitmap, float logoPercent) {

        if (codeBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return codeBitmap;
        }

        // A percentage outside 0 to 1 falls back to 0.2, so the logo spans a fifth of the code's
        // width and height.
        if (logoPercent < 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }

        // 获取图片的宽和高
        int codeWidth = codeBitmap.getWidth();
        int codeHeight = codeBitmap.getHeight();

        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight,
                Bitmap.Config.ARGB_8888);
        // The canvas is scaled about the code's center and the logo is drawn centered at its
        // natural size, so after scaling it covers logoPercent of each dimension, stretching if
        // the aspect ratios differ. For a 400x400 code, a 100x100 logo and 0.2, the scale is 0.8
        // and a logo drawn from 150 to 250 ends up from 160 to 240.
        Canvas canvas = new Canvas(bitmap);

        //画二维码
        canvas.drawBitmap(codeBitmap, 0, 0, null);

        //画logo
        {
            // logo 占用图片的百分比
            canvas.scale(codeWidth  * logoPercent  / logoWidth, codeHeight  * logoPercent  / logoHeight, codeWidth / 2, codeHeight / 2);
            // logo 居中
            canvas.drawBitmap(
                    logoBitmap, codeWidth / 2 - logoWidth / 2, codeHeight / 2 - logoHeight / 2, null
            );
        }
        return bitmap;

    }


    /**
     * Returns null for an empty message, a negative width or height, or a WriterException from
     * ZXing; otherwise a widthPix by heightPix bitmap.
     */
    public static Bitmap createQrCode(String message, int widthPix, int heightPix,
                                      String charsetName, String errorCorrection, String margin, int color, int backgroundColor) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            // Hints are added only for non-empty strings, so ZXing's own defaults apply to any
            // charset, error correction level or margin left empty.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(charsetName)) {
                hst.put(EncodeHintType.CHARACTER_SET, charsetName);
            }

            if (!TextUtils.isEmpty(errorCorrection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }

            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            //生成二维码的矩阵对象
            BitMatrix bitMatrix = qrCodeWriter.encode(message, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // Pixels are stored row-major, so column x of row y sits at index y * widthPix + x;
            // for example, (3, 2) in a 10-wide image is index 23.
            int[] pixelsArr = new int[widthPix * heightPix]; //定义一个数组，用来存储二维码中的每个像素点的颜色值
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) { //判断坐标点是否在黑点矩阵内
                        //如果在，就给当前像素点赋值颜色
                        pixelsArr[y * widthPix + x] = color;
                    } else {
                        //不在，就给当前像素点赋值背景色
                        pixelsArr[y * widthPix + x] = backgroundColor;
                    }
                }
            }
            //创建一个widthPix * heightPix的位图对象，并将上诉步骤得到的像素颜色赋值给位图对象
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because the array holds the rows back to back with no
            // padding.
            bitmap.setPixels(pixelsArr, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same checks and rendering as createQrCode, plus an optional logo; a null logoBmp returns the
     * plain code bitmap.
     */
    public static Bitmap createQrCodeWithLogo(String message, int qrCodeWidth, int qrCodeHeight,
                                       String charsetName, String errorCorrection, String margin, int color, int backgroundColor, Bitmap logoBmp, float logoPercent) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        if (qrCodeWidth < 0 || qrCodeHeight < 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(charsetName)) {
                hst.put(EncodeHintType.CHARACTER_SET, charsetName);
            }

            if (!TextUtils.isEmpty(errorCorrection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }

            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            //生成二维码的矩阵对象
            BitMatrix bitMatrix = qrCodeWriter.encode(message, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hst);

            int[] pixelsArr = new int[qrCodeWidth * qrCodeHeight]; //定义一个数组，用来存储二维码中的每个像素点的颜色值
            for (int y = 0; y < qrCodeHeight; y++) {
                for (int x = 0; x < qrCodeWidth; x++) {
                    if (bitMatrix.get(x, y)) { //判断坐标点是否在黑点矩阵内
                        //如果在，就给当前像素点赋值颜色
                        pixelsArr[y * qrCodeWidth + x] = color;
                    } else {
                        //不在，就给当前像素点赋值背景色
                        pixelsArr[y * qrCodeWidth + x] = backgroundColor;
                    }
                }
            }
            //创建一个qrCodeWidth * qrCodeHeight的位图对象，并将上诉步骤得到的像素颜色赋值给位图对象
            Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelsArr, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight);
            // logoPercent is range-checked inside overlayLogo, where values outside 0 to 1 become
            // 0.2.
            if (logoBmp != null) {
                return overlayLogo(bitmap, logoBmp, logoPercent);
            }
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
