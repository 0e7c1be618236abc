/*
 * Shows a camera's place name and a QR code that encodes the camera's JSON description, both taken
 * from the CameraBean intent extra. onCreate binds the views before anything else, because
 * createQRImage paints into ivScan. createQRImage turns the string into a 250 by 250 QR matrix and
 * copies it pixel by pixel into a bitmap.
 */
package com.rt.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rt.other.bean.CameraBean;
import com.oblanor.R;

import java.util.Hashtable;

public class CameraQrCodecShareActivity extends BaseActivity {

    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvCameraPlace;
    ImageView ivScan;

    /**
     * One fixed size in pixels serves the encoded matrix, the pixel array (250 * 250 = 62500
     * entries) and the bitmap.
     */
    private static final int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;
    CameraBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_share);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // If the extra is absent the result is null, and the screen then stays blank.
            bean = getIntent().getParcelableExtra("CameraBean");
        }
        if (bean != null) {
            // For example, a place of "Kitchen" is shown as "Kitchen IPCAM".
            tvCameraPlace.setText(bean.getStrWhere() + " IPCAM");
            createQRImage(bean.toJsonString());
            Log.d("test", bean.toJsonString()+"");
        }
    }


    /**
     * @param content
     * @Description: 根据内容生成二维码图片
     */
    public void createQRImage(String content) {
        try {
            // Null or empty content returns early, so the image view keeps whatever it already
            // showed.
            if (content == null || "".equals(content) || content.length() < 1) {
                return;
            }
            Hashtable hst = new Hashtable();
            // The character set hint makes any non-ASCII text in the JSON encode as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 按照二维码的算法，逐个生成二维码的图片
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The array is laid out row by row, so the cell at x=3, y=2 lands at index
                        // 2*250+3 = 503. Set cells become opaque black and clear cells opaque
                        // white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            ivScan.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only logged, and the image view is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * The binder calls this for the back button.
     */
    public void onClick() {
        finish();
    }
}
