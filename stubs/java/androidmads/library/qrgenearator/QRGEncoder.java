// Stand-in for androidmads QRGenerator's QRGEncoder (not served by the registry): encodes the text
// as a QR code with zxing and draws it in the two colours it is given.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {
    private final String data;
    private final int dimension;
    private int colorWhite = Color.WHITE;
    private int colorBlack = Color.BLACK;

    /** type is the content type; the code passes only plain text ("TEXT_TYPE"), bundle is unused for it. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Type and bundle are ignored, so data is encoded as given, unlike the library, which
        // formats types such as phone or location.
        this.data = data;
        this.dimension = dimension;
    }

    public void setColorWhite(int color) {
        colorWhite = color;
    }

    public void setColorBlack(int color) {
        colorBlack = color;
    }

    public Bitmap getBitmap() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
