/*
 * Downloads the user's resume as a PDF and opens it in a viewer app, but only once the agreement
 * checkbox is ticked. Below Android 10 a click first requests WRITE_EXTERNAL_STORAGE through the
 * launcher registered in onCreate; from Android 10 on it calls downloadResume directly.
 * downloadResume sends the access token and the guid of the ResumeData passed to setData. The
 * returned bytes are saved to Downloads by the createPdf overload matching the API level, and the
 * resulting Uri goes to openPdf. setData must be called before a download starts.
 */
package dorvovia.app1111.view.newResume;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.lorderel.api.data.JobData.ResumeData;
import com.lorderel.api.data.JobData.UserData;
import com.lorderel.function.connect.ResultHttpData;
import com.lorderel.newapi.core.ApiRepository;
import com.lorderel.newapi.core.RetrofitApiManager;
import com.google.android.material.snackbar.Snackbar;

import dorvovia.app1111.R;
import dorvovia.app1111.Utils.Utils;
import dorvovia.app1111.extension.UserDataExtensionKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

import okhttp3.ResponseBody;

public class ResumeDownloadFragment extends ResumeBaseFragment {

    /**
     * Static, so every instance of this fragment reads whichever ResumeData was passed to setData
     * last.
     */
    private static ResumeData mResumeData;

    private ActivityResultLauncher<String> downloadResumeLauncher;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity result launchers must be registered before the fragment is created, hence
        // onCreate. On grant the inherited userData field is used, not getUserData().
        downloadResumeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        if (userData != null) {
                            downloadResume(userData);
                        }
                    } else {
                        // A denial shows an indefinite snackbar whose action opens the app
                        // settings, guarded so it does nothing once the fragment is detached.
                        Snackbar snackbar = Utils.showPermissionSnackBar(
                                getBaseActivity().getBaseFragment(),
                                R.string.permission_needed_permission_file,
                                Snackbar.LENGTH_INDEFINITE,
                                R.string.tips_sel_to_granded,
                                v -> {
                                    if (getActivity() != null && !isDetached()) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                        startActivity(intent);
                                        Toast.makeText(getBaseActivity(), R.string.btn_enter_app_set, Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );

                        Utils.setSnackbar(snackbar);
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.resume_download_fragment, container, false);

        ImageView back = view.findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBack();
            }
        });

        CheckBox checkBox = view.findViewById(R.id.check_box);
        TextView downloadButton = view.findViewById(R.id.delete_button_text);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tick is checked again here, so a click with the box unticked only shows a
                // toast.
                if (checkBox.isChecked() == true) {
                    sendFireBaseandGAEvent(getString(R.string.event_member_resume_download_download), "click", false);

                    UserData userData = getUserData();
                    if (userData != null) {
                        // Q is API 29. From there, writing through MediaStore Downloads needs no
                        // storage permission, so the request is skipped.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            downloadResumeLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            downloadResume(userData);
                        }
                    } else {
                        getBaseActivity().showToast(getBaseActivity(), getString(R.string.download_fail));
                    }
                } else {
                    Toast.makeText(getBaseActivity(), "請勾選同意", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 初始化
        if (checkBox.isChecked() == false) {
            // This runs after setOnClickListener, which makes a view clickable again, so the
            // button starts disabled when the box is unticked.
            downloadButton.setClickable(false);
            downloadButton.setBackgroundResource(R.drawable.button_circle_gray);
        }

        // 監聽選取狀態
        checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Clickability and background are switched together, so the button looks
                        // disabled exactly when clicks are off.
                        if (isChecked == true) {
                            downloadButton.setClickable(true);
                            downloadButton.setBackgroundResource(R.drawable.btn_gradient);
                        } else {
                            downloadButton.setClickable(false);
                            downloadButton.setBackgroundResource(R.drawable.button_circle_gray);
                        }
                    }
                }
        );

        return view;
    }

    private void downloadResume(UserData userData) {
        showProgressView(true);
        String token = UserDataExtensionKt.getAccessToken(userData);
        // The request is sent only with a non-empty access token; without one the download fails
        // at once.
        if (!TextUtils.isEmpty(token)) {
            new ApiRepository(RetrofitApiManager.Companion)
                    .resumeDownload(
                            token,
                            mResumeData.getResumeGuid(),
                            res -> {
                                // The base class handles the result first, then the progress view
                                // is removed before any bytes are processed.
                                onResult(res);
                                dismissProgressView();
                                try {
                                    if (res.getRtnCode() == 200) {
                                        ResponseBody responseBody = (ResponseBody) res.getRtnData();
                                        if (responseBody != null) {
                                            Uri uri = null;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                // bytes() reads the whole response body into memory
                                                // before it is written out.
                                                uri = this.createPdf(responseBody.bytes());
                                            } else {
                                                uri = this.createPdf(getBaseActivity(), responseBody.bytes());
                                            }
                                            openPdf(uri);
                                        }
                                    } else {
                                        getBaseActivity().showToast(getBaseActivity(), getString(R.string.download_fail));
                                    }
                                } catch (Exception e) {
                                }
                            }
                    );
        } else {
            dismissProgressView();
            getBaseActivity().showToast(getBaseActivity(), getString(R.string.download_fail));
        }
    }

    public void setData(ResumeData mData) {
        mResumeData = mData;
    }

    // 29以前寫法
    private Uri createPdf(Context mContext, byte[] mData) {

        File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(rootPath, getResumeFileName());

        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(mData);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri createPdf(byte[] mData) {

        // Inserts a Downloads row with the file name and PDF MIME type, then streams the bytes
        // into it. Returns null if the insert fails or writing throws.
        Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, getResumeFileName());
        contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");

        Uri uri = getBaseActivity().getContentResolver().insert(contentUri, contentValues);

        if (uri != null) {
            try {
                OutputStream outputStream = getBaseActivity().getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    outputStream.write(mData);
                    outputStream.close();
                }

                return uri;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private String getResumeFileName() {
        // The name carries the current time in milliseconds, e.g. 123456 gives
        // "resume_123456.pdf", so repeated downloads get different names.
        return "resume_" + Calendar.getInstance().getTimeInMillis() + ".pdf";
    }

    private void openPdf(Uri uri) {
        // The Uri goes both in ClipData and as data, together with FLAG_GRANT_READ_URI_PERMISSION,
        // so the viewer app may read the content Uri. If no app handles PDFs, the exception is
        // only printed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
