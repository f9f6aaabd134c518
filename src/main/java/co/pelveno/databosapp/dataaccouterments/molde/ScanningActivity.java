/*
 * Reads one 1D barcode through the device's Barcode1D module and returns it to the caller. Each
 * onResume creates a fresh thread pool and opens the module in InitTask. onPause stops any scan
 * loop, shuts the pool down and closes the module if it was opened. The hardware scan key toggles
 * a GetBarcode loop that polls scan() once a second until it reads a code. Every path ends in
 * setResult with code 9999, the code or an empty string in the value extra, and then finish.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import co.pelveno.databosapp.dataaccouterments.R;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanningActivity extends AppCompatActivity {

    /**
     * Set from InitTask's result; onPause closes the module only when this is true.
     */
    private boolean isBarcodeOpened = false;
    private Barcode1D mInstance;
    private ExecutorService executor;
    /**
     * true means no scan loop is running, or the running loop should stop. scan() and GetBarcode
     * change it from different threads, which is why it is volatile.
     */
    private volatile boolean threadStop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.databos_scanning_view);
        init();
    }

    private void init() {
        try {
            mInstance = Barcode1D.getInstance();
        } catch (ConfigurationException e) {
            Toast.makeText(this, "当前设备不支持该设备", Toast.LENGTH_SHORT).show();
            Message ms=new Message();
            ms.arg1=1;
            ms.obj="";
            handler.sendMessage(ms);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new pool is needed on every resume because onPause shuts the previous one down, and a
        // shut-down ExecutorService refuses new tasks.
        executor = Executors.newFixedThreadPool(6);
        new InitTask().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting threadStop first makes GetBarcode leave its loop. shutdownNow also interrupts a
        // sleeping loop, whose catch block then finds threadStop true and exits.
        threadStop = true;
        executor.shutdownNow();
        if (isBarcodeOpened) {
            mInstance.close();
        }
    }

    /**
     * initialization 1d module
     */
    public class InitTask extends AsyncTask<String, Integer, Boolean> {
        ProgressDialog mypDialog;

        @Override
        protected Boolean doInBackground(String... params) {
            // With no module this returns false without calling open, so onPostExecute ends the
            // activity.
            return mInstance != null && mInstance.open();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            isBarcodeOpened = result;
            // The dialog opened in onPreExecute is closed whatever the result.
            mypDialog.cancel();
            if (!result) {
                Toast.makeText(ScanningActivity.this, "当前设备不支持该设备", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                intent.putExtra("value","");
                setResult(9999,intent);
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mypDialog = new ProgressDialog(ScanningActivity.this);
            //等待消息提示、旋转
            mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mypDialog.setMessage("init...");
            mypDialog.setCanceledOnTouchOutside(false);
            mypDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 扫描按键
        if(keyCode == 139 && event.getRepeatCount() == 0) {
            // Only the first press counts, so holding the key down does not keep toggling the
            // scan, and the key event is consumed.
            scan();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void scan() {
        // Works as a toggle. The first press starts a loop, and a second press before a read sets
        // threadStop so the loop ends after its current scan or sleep.
        if (threadStop) {
            threadStop = false;
            executor.execute(new GetBarcode());
        } else {
            threadStop = true;
        }
    }

    class GetBarcode implements Runnable {
        private long sleepTime = 1000;
        String barCode = "";

        Message msg = null;

        public GetBarcode() {
        }

        public void run() {
            // The do-while calls scan() at least once. Example: an empty read sleeps 1000 ms and
            // tries again, while a non-empty read posts the code and sets threadStop, which skips
            // the sleep and ends the loop.
            do {
                barCode = mInstance.scan();
                Log.i("MY", "barCode " + barCode.trim());

                if (!StringUtility.isEmpty(barCode)) {
                    msg = new Message();
                    msg.arg1 = 1;
                    msg.obj = barCode;
                    handler.sendMessage(msg);
                    threadStop = true;
                }
                if (!threadStop) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } while (!threadStop);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message ms) {
            // Any message is taken as the final result, whether it carries a scanned code or the
            // empty string sent when setup fails.
            if(ms!=null){
                String barcode=ms.obj.toString();
                Intent intent=new Intent();
                intent.putExtra("value",barcode);
                setResult(9999,intent);
                finish();
            }
        }
    };
}
