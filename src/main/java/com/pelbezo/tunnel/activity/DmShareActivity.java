/*
 * Shows the exported report handed over by DmActivity and lets the user share it as a spreadsheet
 * file. initView sets the title, the creator line and a zoomable WebView, and wires the right
 * title button. initData reads the ResultBean from the intent and loads its html URL. Tapping the
 * button downloads the bean's excel URL with Kalle and opens a share chooser for the saved file.
 * The bean field is filled by initData and read by the download.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.ExportBean;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.download.Callback;

import java.io.File;

public class DmShareActivity extends BaseActivity {

    @BindView(R.id.tvCreator)
    TextView tvCreator;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;
    ExportBean.ResultBean bean;

    @Override
    public void initView() {
        setTitle("报表预览");
        setRight("分享");
        // The creator shown is the current logged-in user, not a value taken from the report.
        tvCreator.setText("制表方：" + UserManager.getInstance().getUser().getUserName());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadExcel();
            }
        });
    }

    @Override
    public void initData() {
        // The key must match the extra written by DmActivity.htmlExcelBack.
        bean = (ExportBean.ResultBean) getIntent().getSerializableExtra("bean");
        webView.loadUrl(bean.getHtml());
    }

    private void downloadExcel() {
        // The file goes to a folder under external storage and is named after the document with an
        // .xls suffix.
        Kalle.Download.get(bean.getExcel())
                .directory(Environment.getExternalStorageDirectory().getPath() + "/bnzk/document")
                .fileName(bean.getDocName() + ".xls")
                .perform(new Callback() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish(String file) {
                        dismissLoading();
                        File excelFile = new File(file);
                        // From Android N, passing a file URI to another app throws
                        // FileUriExposedException. A FileProvider content URI with read permission
                        // is shared there instead, and older versions share the plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(DmShareActivity.this, "com.pelbezo.tunnel.fileprovider", excelFile));
                            intent.setType("*/*");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "分享文件"));
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_SUBJECT, bean.getDocName());
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
                            Intent choose = Intent.createChooser(intent, "分享至...");
                            startActivity(choose);
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        dismissLoading();
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel() {
                        dismissLoading();
                        showToast("分享取消");
                    }

                    // onEnd hides the indicator again whatever the outcome. The earlier callbacks
                    // already call dismissLoading as well.
                    @Override
                    public void onEnd() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter. Its only request goes directly through Kalle.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dm_share;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }
}
