/*
 * Shows a report screen and exports it as a PDF. onCreate reads the ReportBean from the app's
 * configuration, builds a title bar, a scrolling ReportPanel and the BottomBar_Report export bar
 * inside a ComLayout_UMD, then fills the panel. Pressing the bar's PDF button draws the panel's
 * root view onto a single PDF page and writes it to table1.pdf under FileUtil.projectDir. onStart
 * reads a file of one-JSON-object-per-line RecordBean entries when fileObj is set.
 */
package com.mitezo.ienv.report;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;
import com.mitezo.ienv.widget.ScrollLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfRePortActy extends BaseActivity {

    private int deviceType = -1;
    private String deviceName = "";
    private ReportBean mReportBean;

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ReportPanel mReportPanel;
    private BottomBar_Report mBottomBar_Report;
    private FileObj fileObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure reaching the config bean shows its message and closes the screen; the return
        // keeps the rest of onCreate from building views without data.
        try {
            mReportBean = MyApp.getInstance().getmConfigBean().mReportBean;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(mApp,e.getMessage());
            finish();
            return;
        }

        mComLayout_UMD = new ComLayout_UMD(this);
        // The bottom area is shown; initView adds the export bar to it.
        mComLayout_UMD.getBottom().setVisibility(View.VISIBLE);
        setContentView(mComLayout_UMD.getRoot());
        // initView must run before setDatas because initView is what creates mReportPanel.
        initView();
        mReportPanel.setDatas(mReportBean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
        updateTheme();
    }

    private void initView() {
        initTitleBar();
        initBottomBar();
        mReportPanel = new ReportPanel(this);

        ScrollLayout mScrollLayout = new ScrollLayout(this);
        mScrollLayout.setContendView(mReportPanel.getRoot());
        mComLayout_UMD.getContent().addView(mScrollLayout.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The activity's own deviceType and deviceName fields are handed on to the panel here.
        mReportPanel.setDeviceType(deviceType, deviceName);
        mReportPanel.updateTheme();
    }


    private void loadData() {
        // Nothing is read while no file has been chosen.
        if (fileObj == null) return;
        List<Object> lst = new ArrayList<>();
        File fSrc = new File(fileObj.fullPath);
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new FileReader(fSrc))) {
            String str;
            // Each line is parsed on its own as one RecordBean JSON object; a line that fails to
            // parse is logged and skipped, while an I/O error stops reading the rest of the file.
            while ((str = reader.readLine()) != null) {
                System.out.println(str);
                try {
                    lst.add(gson.fromJson(str, RecordBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(this);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("IENV");
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
    }

    /**
     * 初始下边设置栏
     */
    private void initBottomBar() {
        mBottomBar_Report = new BottomBar_Report(this);
        mComLayout_UMD.getBottom().addView(mBottomBar_Report.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomBar_Report.setListener_save(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatePdf(mReportPanel.getRoot());
            }
        });
    }

    private void generatePdf(View v) {
        PdfDocument mPdfDocument = new PdfDocument();
        // The page is exactly as large as the view is at this moment, in pixels, so the view must
        // already be laid out; PageInfo.Builder rejects a width or height of zero.
        PdfDocument.PageInfo mPageInfo = new PdfDocument.PageInfo.Builder(v.getWidth(), v.getHeight(), 1).create();
        PdfDocument.Page mPage = mPdfDocument.startPage(mPageInfo);
        Canvas mCanvas = mPage.getCanvas();
        v.draw(mCanvas);
        mPdfDocument.finishPage(mPage);

        //文件路径:
        String fileName = "table1.pdf";
        String filePath1 = getApplicationContext().getFilesDir().getAbsolutePath()+"/"+fileName;
        String filePath2 = FileUtil.projectDir+"/"+fileName;
        System.out.println(filePath2);

        // Creating the target as a directory makes its parent folders; it is then removed again
        File mFile = new File(filePath2);
        if (!mFile.exists()) {
            if(mFile.mkdirs()){
                System.out.println(1);
            }else {
                System.out.println(0);
            }
        }

        // The path now holds either a freshly made empty directory or an earlier export; deleting
        // it lets FileOutputStream create a file there, so each export replaces table1.pdf.
        if (mFile.exists()) {
            mFile.delete();
        }
        // A failure to open or write the file shows the exception message as a toast instead of
        // the success message.
        try (FileOutputStream mFileOutputStream = new FileOutputStream(mFile)) {
            mPdfDocument.writeTo(mFileOutputStream);
            ToastUtil.showShortMsg(this, "success!");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortMsg(this, "" + e.getMessage());
        }
        // The document is closed after the write attempt, whether it succeeded or not.
        mPdfDocument.close();
    }

    private void updateTheme() {

    }
}
