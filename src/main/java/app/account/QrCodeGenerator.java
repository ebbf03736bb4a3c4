/*
 * Renders text as a QR code bitmap: ZXing encodes it at high error correction into a size-by-size
 * bit matrix, trimQrMatrix crops that to its enclosing rectangle, and each module becomes an
 * opaque black or white ARGB pixel. An encoding failure prints its stack trace and yields null.
 */
package app.account;

import android.graphics.Bitmap;

import com.jy.lexiang.StringDecoder;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QrCodeGenerator {

    /**
     * 根据数据内容生成对应的二维码图片
     * @param text     二维码对应的字符
     * @param size 生成的二维码图片宽高，单位: px
     * @return 生成的二维码图片
     */
    public static Bitmap generate(String text, int size) {
        Hashtable<EncodeHintType, Object> params = new Hashtable<>();
        // Level H lets the symbol survive the most damage, at the cost of more modules for the
        // same text.
        params.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The decoded character set decides how the text is turned into bytes before encoding.
        params.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode(""));
        BitMatrix matrix;
        try {
            BitMatrix uncropped = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, params);
            // Cropping drops the blank margin the writer adds, so the bitmap can be smaller than
            // size; with a 10-pixel margin per side, size 300 would give roughly 280 by 280.
            matrix = trimQrMatrix(uncropped);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Row-major buffer: pixel (x, y) sits at y * width + x, e.g. (3, 2) in a width-5 matrix is
        // index 13.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * matrixWidth + x] = 0xFF000000;   // black pixel
                } else {
                    pixels[y * matrixWidth + x] = 0xFFFFFFFF;   // white pixel
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        // Stride equals the width because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    private static BitMatrix trimQrMatrix(BitMatrix matrix) {
        // The rectangle holds left, top, width and height of the region with set bits.
        int[] rectangle = matrix.getEnclosingRectangle();
        int width = rectangle[2] + 1;
        int height = rectangle[3] + 1;

        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Each set bit is shifted back by the rectangle's left and top offsets, so the
                // cropped image starts at (0, 0).
                if (matrix.get(rectangle[0] + i, rectangle[1] + j)) {
                    newMatrix.set(i, j);
                }
            }
        }

        return newMatrix;
    }
}
