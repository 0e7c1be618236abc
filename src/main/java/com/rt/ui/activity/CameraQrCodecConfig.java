/*
 * Shows the Wi-Fi name and password from the launching intent both as text and as a QR code image.
 * onCreate builds a three-line payload from the ssid and pwd extras, puts it in the text view and
 * passes it to createQRImage. That method encodes the payload with ZXing and draws the result into
 * the image view.
 */
package com.rt.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblanor.R;

import java.util.Hashtable;

public class CameraQrCodecConfig extends BaseActivity {


    ImageButton btnBack;
    RelativeLayout titleLayout;
    ImageView ivScan;
    TextView tvWifiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_qr_codec_config);
        ButterKnife.bind(this);
        String ssid=getIntent().getStringExtra("ssid");
        String pwd=getIntent().getStringExtra("pwd");
        // A missing password is encoded as an empty key line rather than the text null.
        if(pwd==null)
            pwd="";
        // Without an SSID the screen stays open with empty views, and only a toast reports the
        // failure.
        if(ssid==null){
            Toast.makeText(this, R.string.config_faile, Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder stringBuilder=new StringBuilder();
        // For ssid Home and no password the payload is QRcode=wifi, wifie_ssid=Home and wifi_key=
        // on three lines, each ending with a newline.
        stringBuilder.append("QRcode=wifi");
        stringBuilder.append("\n");
        stringBuilder.append("wifie_ssid=");
        stringBuilder.append(ssid);
        stringBuilder.append("\n");
        stringBuilder.append("wifi_key=");
        stringBuilder.append(pwd);
        stringBuilder.append("\n");
        tvWifiInfo.setText(stringBuilder.toString());
        createQRImage(stringBuilder.toString());
    }

    public void onClick() {
       finish();
    }



    /**
     * The matrix is requested at this size and copied cell by cell into a bitmap of the same size.
     */
    private static final int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;
    public void createQRImage(String url) {
        try {

            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 keeps non-ASCII SSIDs and passwords intact in the code.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so cell x=3, y=2 lands at index 2*250+3 =
                        // 503; set cells become opaque black and others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            ivScan.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


}
