/*
 * Thread that owns the decode looper. The constructor builds the zxing hints: the formats, falling
 * back to every format in BarcodeFormatUtil; the character set when one is given; and the result
 * point callback. run() prepares a looper, creates the DecodeHandler with those hints and opens a
 * latch. getHandler() waits on that latch, so callers block until run() has made the handler.
 */
package ctrip.android.view.myctrip.QRCode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import ctrip.android.view.myctrip.QRCode.fragment.QRScanFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames; its handler is ready once the thread's Looper runs.
 */
final class DecodeThread extends Thread {

    private final QRScanFragment fragment;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(QRScanFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.fragment = fragment;
        hints = new Hashtable<DecodeHintType, Object>(3);
        // A null or empty format list means all one-dimensional, QR and Data Matrix formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(BarcodeFormatUtil.BARCODE_FORMATS);
            decodeFormats.addAll(BarcodeFormatUtil.QR_CODE_FORMATS);
            decodeFormats.addAll(BarcodeFormatUtil.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // The character set is left out when it is null, and zxing then picks one itself.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            // This waits until run() has created the handler. If the wait is interrupted, the
            // handler may still be null when it is returned.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(fragment, hints);
        // The latch is released only after the handler exists and before loop() starts blocking.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
