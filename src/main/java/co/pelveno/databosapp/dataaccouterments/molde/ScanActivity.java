/*
 * Wraps the zxing DecoratedBarcodeView in a CaptureManager, which does the camera work, decoding
 * and result handling. This activity builds the view, forwards each lifecycle, state and
 * permission callback to the manager, and keeps the torch flag. The manager must be created after
 * setContentView, because it needs the barcode view from the layout. Every forwarded callback
 * assumes onCreate has already set capture.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.utils.IconFontTextView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The camera scan screen started by IntentIntegrator (StockTakingAddDataActivity). The
 * CaptureManager decodes one barcode and returns it as the result; 返回 closes without a result and
 * 照明 switches the torch on and off.
 */
public class ScanActivity extends AppCompatActivity {

    IconFontTextView btn_back;
    IconFontTextView btn_torch;
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;
    /**
     * Mirrors the torch state, because the torch is never queried here. It assumes the torch is
     * off when the screen opens.
     */
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.databos_scan_view);
        ButterKnife.bind(this);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeView);
        // Reads the scan options from the starting intent and from any saved state before decode
        // starts the scan.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first. Only the keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public void onClickData(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_torch:
                if (torchOn) {
                    barcodeView.setTorchOff();
                } else {
                    barcodeView.setTorchOn();
                }
                // The flag flips only after the call, so two taps return the torch to off.
                torchOn = !torchOn;
                break;
        }
    }
}
