package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ai.app.R;

import app.crash2.CrashResourceIds;
import app.crash2.NotificationResourceIds;
import app.report.CrashReport;
import common.util.codec.StringDecoder;

/**
 * The screen a crash leads to: it says that the app stopped, shows the details on request, and sends the
 * report to the crash server when the user agrees, then says whether that worked.
 */
public class CrashUploadActivity extends Activity {
    public CrashReport report;
    public TextView contentView;
    public Button uploadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        report = getIntent().getParcelableExtra(StringDecoder.decode(""));
        if (report == null) {
            finish();
            return;
        }
        setContentView(R.layout.cr_upload_dialog);
        ((TextView) findViewById(NotificationResourceIds.cr_text_view_title)).setText(CrashResourceIds.cr_title);
        contentView = findViewById(NotificationResourceIds.cr_text_view_content);
        contentView.setText(CrashResourceIds.cr_upload_description);
        uploadButton = findViewById(R.id.cr_button_upload);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        findViewById(R.id.cr_button_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.setText(report.crashType + "\n" + report.environment);
            }
        });
        findViewById(R.id.cr_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void upload() {
        uploadButton.setEnabled(false);
        contentView.setText(CrashResourceIds.cr_upload_progress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = CrashRecoveryService.upload(getApplicationContext(), report);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(ok);
                    }
                });
            }
        }).start();
    }

    public void showResult(boolean ok) {
        contentView.setText(ok ? CrashResourceIds.cr_upload_ok : CrashResourceIds.cr_upload_error);
        if (!ok) {
            uploadButton.setText(CrashResourceIds.cr_btn_upload_new);
            uploadButton.setEnabled(true);
        }
    }
}
