package app.account;

import android.graphics.Bitmap;

import com.jy.lexiang.StringDecoder;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * 根据数据内容生成对应的二维码图片
     * @param text     二维码对应的字符
     * @param size 生成的二维码图片宽高，单位: px
     * @return 生成的二维码图片
     */
    public static Bitmap generate(String text, int size) {
        Hashtable<EncodeHint, Object> params = new Hashtable<>();
        params.put(EncodeHint.ERROR_CORRECTION, ErrorLevel.H);
        params.put(EncodeHint.CHARACTER_SET, StringDecoder.decode(""));
        PixelMatrix matrix;
        try {
            PixelMatrix uncropped = new CodeWriter().encode(text, CodeFormat.QR_CODE, size, size, params);
            matrix = trimQrMatrix(uncropped);
        } catch (EncodeException e) {
            e.printStackTrace();
            return null;
        }

        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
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
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    private static PixelMatrix trimQrMatrix(PixelMatrix matrix) {
        int[] rectangle = matrix.getEnclosingRectangle();
        int width = rectangle[2] + 1;
        int height = rectangle[3] + 1;

        PixelMatrix newMatrix = new PixelMatrix(width, height);
        newMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(rectangle[0] + i, rectangle[1] + j)) {
                    newMatrix.set(i, j);
                }
            }
        }

        return newMatrix;
    }
}
