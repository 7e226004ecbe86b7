/*
 * Shows a deposit screen built from two intent extras: the amount as text and the "qrcode" string
 * drawn as a QR image. initExtras must run before initPage, because initPage reads both fields.
 * initPage also starts a ten-minute countdown that fills the hour, minute and second fields
 * through showTimeLeft. onDestroy cancels that timer. The button checks that Alipay is installed
 * before opening it by its URI scheme.
 */
package com.selsavan.app.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsavan.app.R;
import com.selsavan.app.recharge.utils.AppCheck;

import java.util.Locale;

import app.databinding2.QrCodeBinding;
import toast.ToastUtil;

/**
 * The Alipay quick-code deposit (AliPayFragment after quickBankPay): the QR code of the "qrcode"
 * extra, the "amount" to pay, the time left to pay, and a button that opens Alipay.
 */
public class QrCodeActivity extends CommonActivity<QrCodeBinding> {

    /**
     * Pay window: 10 × 60 × 1000 = 600000 ms. showTimeLeft first gets 600 s from it, which shows
     * as 00:10:00.
     */
    private static final long PAY_TIME_MILLIS = 10 * 60 * 1000L;
    /**
     * Side length in pixels requested from QRCodeWriter for both width and height.
     */
    private static final int QR_SIZE = 400;

    private String amount;
    private String qrcode;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected String getPageTitle() {
        return "支付宝扫码";
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        amount = getIntent().getStringExtra("amount");
        qrcode = getIntent().getStringExtra("qrcode");
    }

    @Override
    protected void initPage() {
        // The label and amount are joined with a full-width colon.
        binding.tvText2.setText(getString(R.string.activity_qrcode_tv_text2) + "：" + amount);
        // With no QR text, no image is set, so nothing is encoded.
        if (!TextUtils.isEmpty(qrcode)) {
            binding.ivQrCode.setImageBitmap(encode(qrcode));
        }
        binding.btnToApp.setOnClickListener(this::onToAppClicked);
        // Ticks once a second. onTick passes whole seconds rounded down, so 59999 ms shows as 59
        // seconds. onFinish forces 00:00:00.
        countDownTimer = new CountDownTimer(PAY_TIME_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                showTimeLeft(0);
            }
        };
        // Fills the fields with the full time before the timer is started.
        showTimeLeft(PAY_TIME_MILLIS / 1000);
        countDownTimer.start();
    }

    /**
     * Splits a second count into hours, minutes and seconds, each zero-padded to two digits. For
     * example, 3725 s gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, shown as 01, 02 and
     * 05. Locale.US keeps the digits ASCII.
     */
    private void showTimeLeft(long seconds) {
        binding.tvCountDownH.setText(String.format(Locale.US, "%02d", seconds / 3600));
        binding.tvCountDownM.setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        binding.tvCountDownS.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    /**
     * Turns the text into an ARGB bitmap one pixel per matrix cell: set cells become black and
     * clear cells white. Returns null when ZXing cannot encode the text, and the image view then
     * shows nothing.
     */
    private static Bitmap encode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill, so cell (x, y) lands at index y × width + x, as
                    // Bitmap.createBitmap expects.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private void onToAppClicked(View view) {
        // Without the app installed, only a toast shows and no intent is sent.
        if (!AppCheck.INSTANT.isAlipayInstalled()) {
            ToastUtil.show("请先安装支付宝");
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")));
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, which would otherwise keep writing into the binding of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
