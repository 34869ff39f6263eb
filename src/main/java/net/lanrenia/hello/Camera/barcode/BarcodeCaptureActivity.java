/*
 * Checks for a camera, builds a QR-only detector and a back-camera source that feeds it, and shows
 * a full-screen SurfaceView preview. The camera starts only when the preview surface exists and
 * stops when it goes away. The detector's processor answers the first frame that holds any QR code
 * with that barcode and closes the screen. Every failure path closes the screen with no result
 * set.
 */
package net.lanrenia.hello.Camera.barcode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * The QR scanner screen of the old shop: shows the back camera and answers the first QR code it
 * reads as the "Barcode" extra with CommonStatusCodes.SUCCESS. Without a camera or an operational
 * detector it closes at once and answers nothing.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = BarcodeCaptureActivity.class.getSimpleName();

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FEATURE_CAMERA_ANY covers front, back and external cameras, so a device with only a
        // front camera passes this check.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Log.d(TAG, "No camera");
            finish();
            return;
        }
        try {
            barcodeDetector = new BarcodeDetector.Builder(this)
                    .setBarcodeFormats(Barcode.QR_CODE)
                    .build();
        } catch (RuntimeException e) {
            // Play services cannot load the detector on this device.
            Log.e(TAG, "Barcode detector unavailable", e);
        }
        // barcodeDetector is still null here when the builder threw, and isOperational is false
        // when the detector cannot run on this device.
        if (barcodeDetector == null || !barcodeDetector.isOperational()) {
            Log.d(TAG, "No barcode detector available");
            finish();
            return;
        }

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                // Only the first item of the sparse array is answered; any other codes in the same
                // frame are dropped.
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() > 0) {
                    Intent data = new Intent();
                    data.putExtra("Barcode", barcodes.valueAt(0));
                    setResult(CommonStatusCodes.SUCCESS, data);
                    finish();
                }
            }
        });
        // Frames from this camera source go to barcodeDetector and from there to the processor set
        // above.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build();

        SurfaceView preview = new SurfaceView(this);
        // This activity is the surface callback, so starting and stopping the camera follow the
        // preview surface's life.
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            cameraSource.start(holder);
        } catch (IOException | SecurityException e) {
            // A SecurityException here means the camera permission was not granted; either failure
            // closes the screen with no result.
            Log.e(TAG, "Could not start the camera", e);
            finish();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            // Releasing the camera source also covers the detector it was built with, so the
            // detector is released on its own only when no camera source was built.
            cameraSource.release();
        } else if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }
}
