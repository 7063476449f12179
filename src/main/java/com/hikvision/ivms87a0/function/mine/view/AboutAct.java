/*
 * Shows the installed app version and, when asked, fetches the current version from the server
 * through the version service. If the server's version is newer, the user is asked whether to
 * download it; on confirmation the package is saved to the app's download folder and opened with
 * the system installer. Otherwise the screen reports that this is already the latest version. The
 * service object and the local version are read once in onCreate and reused by every check.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.version.DefaultVersionBiz;
import com.hikvision.ivms87a0.version.IVersionBiz;
import com.hikvision.ivms87a0.version.VersionObj;
import com.hikvision.ivms87a0.widget.Dialog.YesOrNoDialog;

import java.io.File;

/**
 * About screen: the installed version and a check for a newer Android version on the server
 * (checkAppVersion). A newer version can be downloaded (/file/mobile/hiklsy.apk) and handed to the
 * system installer.
 */
public class AboutAct extends BaseAct {

    private IVersionBiz versionBiz;
    private String localVersion;
    private TextView tvNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.about_title);

        versionBiz = DefaultVersionBiz.getInstance();
        // Read once here; checkVersion compares the server's version against this value.
        localVersion = versionBiz.getLocalVersion(this);
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        // A null local version is shown as an empty string rather than as the text "null".
        tvVersion.setText(getString(R.string.about_version, localVersion == null ? "" : localVersion));

        tvNewVersion = (TextView) findViewById(R.id.tvNewVersion);
        findViewById(R.id.checkUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    private void checkVersion() {
        // Both callbacks hide the wait indicator, so every outcome of the check clears it.
        showWait();
        versionBiz.getServerVersion(sessionId, new IGenericCallback<VersionObj>() {
            @Override
            public void onSuccess(VersionObj response) {
                hideWait();
                // A null reply is treated like an up-to-date one. Otherwise compare decides, and
                // only a true result offers the download.
                if (response != null && versionBiz.compare(localVersion, response.getVersion())) {
                    tvNewVersion.setText(response.getVersion());
                    askDownload(response.getVersion());
                } else {
                    tvNewVersion.setText(R.string.about_latest);
                    toastShort(getString(R.string.about_latest));
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                hideWait();
                // The server's message is appended to the fixed failure text; errCode is not
                // shown.
                toastShort(getString(R.string.about_check_fail) + errMsg);
            }
        });
    }

    private void askDownload(String serverVersion) {
        // The download action sits on the negative button and cancel sits on the positive one, so
        // the labels, not the button roles, decide what each button does.
        new YesOrNoDialog.Builder(this)
                .setTitle(getString(R.string.about_new_version, serverVersion))
                .setMessage(getString(R.string.about_download_ask))
                .setNegativeButton(getString(R.string.about_download), new YesOrNoDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        download();
                    }
                })
                .setPositiveListener(getString(R.string.about_cancel), null)
                .setCancelable(true)
                .build()
                .show();
    }

    /**
     * Progress is shown by a toast, not a wait dialog; a failed download is told by the toast
     * of onFail.
     */
    private void download() {
        toastShort(getString(R.string.about_downloading));
        // Final so the success callback can build the installer path from the same folder the
        // download was written to.
        final String folder = FolderConstant.getApkSave();
        versionBiz.downloadVersion(MyHttpURL.DOWNLOAD_APK, folder, new IEmptyCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The name used here must be the one the download writes into folder, because the
                // installer is pointed at exactly this path.
                intent.setDataAndType(Uri.fromFile(new File(folder, "hiklsy.apk")),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                toastShort(errMsg);
            }
        });
    }
}
