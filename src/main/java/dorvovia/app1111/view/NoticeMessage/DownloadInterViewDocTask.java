/*
 * Downloads a document through an authenticated HTTP POST into the device's public downloads
 * folder, then asks the system to open it. onPreExecute runs on the UI thread: it shows a progress
 * dialog the user cannot dismiss and takes a partial wake lock. doInBackground sends the request
 * body, streams the response to disk and publishes percent progress, which onProgressUpdate shows
 * in the dialog. onPostExecute releases the lock, reports the outcome and launches a viewer
 * through a FileProvider URI. A null result means success and any other string describes the
 * error; fileName and pathString are set in the background step and read afterwards in
 * onPostExecute.
 */
package dorvovia.app1111.view.NoticeMessage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorderel.CustomLib.framework.BaseActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadInterViewDocTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private Activity activity;
    private ProgressDialog mProgressDialog;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Taken from the fourth task argument and shown in the message when no app can open the file.
     */
    private String fileName;
    /**
     * Full target path built in doInBackground; onPostExecute reads it only after a null
     * (successful) result, by which point it has been assigned.
     */
    private String pathString;

    /**
     * activity hosts the dialog, starts the viewer and is cast to BaseActivity for the error
     * dialog; context supplies strings, the power service and toasts.
     */
    public DownloadInterViewDocTask(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // 設置Dialog樣式及內容
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(context.getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back key cannot cancel the dialog, so the cancel listener below fires only if the
        // dialog is cancelled in code.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(dialog -> cancel(true));

        // CPU鎖定
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Keeps the CPU running if the screen turns off mid-download; acquired without a timeout
        // and released in onPostExecute.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        mWakeLock.acquire();

        // 顯示下載Dialog
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Arguments by position: [0] endpoint, [1] raw request body, [2] bearer token, [3]
            // file name; fewer than four throws, and the catch turns that into an error result.
            URL url = new URL(sUrl[0]);
            String sURLPath = sUrl[1];
            String token = sUrl[2];

            fileName = sUrl[3];

            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.addRequestProperty("Authorization", "Bearer " + token);
            connection.setRequestMethod("POST");

            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The body is written before connect(); getOutputStream already opens the connection,
            // so the later connect() call has nothing left to do.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(sURLPath);
            wr.flush();
            wr.close();
            connection.connect();

            // Any status other than 200 ends the task with a readable error string; the finally
            // block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();

            // getContentLength returns -1 when the server sends no length, which disables progress
            // below.
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            pathString = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + sUrl[3];
            output = new FileOutputStream(pathString);

            byte[] data = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per 4 KB chunk; a cancelled AsyncTask calls
                // onCancelled rather than onPostExecute.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
        // Reaching here means the whole stream was written, so null signals success.
        return null;
    }

    /**
     * 下載結束後的動作
     *
     * @param result 因為有錯誤狀況，用此參數檢查是否成功
     */
    @Override
    protected void onPostExecute(String result) {
        mWakeLock.release();
        if (mProgressDialog != null)
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();

        // 檢查是否有錯誤狀況
        if (result != null)
            Toast.makeText(context, context.getString(R.string.fail_download), Toast.LENGTH_LONG).show();
        else {
            Toast.makeText(context, context.getString(R.string.download_finish), Toast.LENGTH_SHORT).show();
        }

        // 下載失敗時沒有可開啟的檔案
        if (result != null)
            return;

        // 開始開啟此文件
        File file = new File(pathString);
        // The authority is the package name plus ".provider" and must match a provider declared in
        // the manifest whose paths cover this file, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider",
                file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, Utils.getMimeType(file.getName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets the receiving viewer read the content URI, which it could not access otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (result == null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ((BaseActivity) activity).showDialog(
                        context.getString(R.string.dialog_title_tip),
                        context.getString(R.string.no_find_app_can_open) +
                                "　" + fileName + "　" +
                                context.getString(R.string.file) + "！",
                        context.getString(R.string.confirm),
                        null
                );
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The first update switches the dialog from an endless bar to a 0–100 bar; this only
        // happens when the content length was known.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }
}
