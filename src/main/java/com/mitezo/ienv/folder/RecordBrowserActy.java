/*
 * Shows one saved record file. onCreate takes the FileObj and device type from the launching
 * intent, derives the type from the file's device name when none was passed, then builds a title
 * bar and a RecordPanel. loadData reads the file's .TXT companion, one JSON RecordBean per line,
 * and hands the list to the panel; it runs in onCreate and again in onStart. Panel callbacks drive
 * export, where a dialog shares the PDF, the Excel file or both. They also drive a photo picked
 * with PictureSelector, which is saved beside the record and passed back to the panel.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.common.BitmapUtil;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.ShareUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Record;
import com.mitezo.ienv.home.RecordPanel;
import com.mitezo.ienv.setting.InputDialog;
import com.mitezo.ienv.setting.InputPanel;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;
import com.mitezo.ienv.widget.ImgViewFrag;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Browser Record File
 */
public class RecordBrowserActy extends BaseActivity {
    /**
     * Its header holds the title bar and its content area holds the record panel; the bottom area
     * is hidden in onCreate.
     */
    private ComLayout_UMD mComLayout_UMD;

    //titleBar
    private ComTitleBar mComTitleBar;



    private RecordPanel mRecordPanel;

    /**
     * -1 means no type was supplied, and onCreate then derives the type from fileObj's device
     * name.
     */
    private int deviceType = -1;
    private FileObj fileObj;

    /**
     * Files chosen in the share dialog, rebuilt on each choice; the e-mail submit callback reads
     * it later, once the address has been entered.
     */
    List<String> fileArry;
    private String deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception while reading the extras shows its message, finishes the activity and
        // returns before any view is built, so nothing below runs for a bad intent.
        try {
            deviceType = getIntent().getIntExtra("DeviceType", deviceType);
            fileObj = (FileObj) getIntent().getSerializableExtra("FileObj");
            deviceName = DeviceBean.getDevNameByType_display(deviceType);
            // The display name is looked up first and is replaced by the file's own device name
            // when no type came in; for example, an intent without DeviceType keeps -1, and the
            // type is then recomputed from that name.
            if (deviceType == -1) {
                deviceName = fileObj.name_device;
                deviceType = DeviceBean.getDevTypeByName(deviceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(mApp, e.getMessage());
            finish();
            return;
        }

        mComLayout_UMD = new ComLayout_UMD(this);
        mComLayout_UMD.getBottom().setVisibility(View.GONE);
        setContentView(mComLayout_UMD.getRoot());
        // initView has to run before loadData, because loadData passes its records to
        // mRecordPanel, which initView creates.
        initView();

        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the records each time the activity becomes visible, so on first launch the file
        // is read once in onCreate and again here.
        loadData();

        updateTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker in onPhotoAdd is started with PictureSelector.SELECT_REQUEST_CODE.
        if (requestCode == PictureSelector.SELECT_REQUEST_CODE && data != null) {
            PictureBean mPictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT);
            // The result is dropped if the panel was never built.
            if (mRecordPanel == null) {
                return;
            }
            try {
                Bitmap bitmap_local = null;
                // A cropped image is decoded from its file path; otherwise it is read through the
                // content resolver from its URI, and the stream is closed after decoding.
                if (mPictureBean.isCut()) {
                    bitmap_local = BitmapFactory.decodeFile(mPictureBean.getPath());
                } else {
                    try (InputStream inStream = getContentResolver().openInputStream(mPictureBean.getUri())) {
                        bitmap_local = BitmapFactory.decodeStream(inStream);
                    }
                }
                // The image is saved as <name>_comment.png in the record's folder (record A in /x
                // becomes /x/A_comment.png), then decoded again from disk for the panel. Any
                // failure while decoding or saving is only logged.
                String targetPath = fileObj.fullPath + "/" + fileObj.name+"_comment.png";
                BitmapUtil.saveBitmapAsPng(bitmap_local, new File(targetPath));
                mRecordPanel.setPhoto_Company(BitmapFactory.decodeFile(targetPath));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the title bar, then the RecordPanel, adds the panel to the content area and gives it
     * the device type and display name before any data arrives.
     */
    private void initView() {
        initTitleBar();

        mRecordPanel = new RecordPanel(this);
        mRecordPanel.showViewMode(1);
        mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());
        mRecordPanel.setDeviceType(deviceType, deviceName);
        mRecordPanel.updateTheme();

        mRecordPanel.setmPanelListioner(new RecordPanel.PanelListioner() {
            @Override
            public void onSaved(String path, String name) {

            }

            @Override
            public void onExport(String filePath_raw, String filePDF, String fileXLS) {
                // Export needs at least one file in the record's folder and both a PDF path and an
                // Excel path from the panel; if either condition fails, only a toast is shown.
                String[] files = FileUtil.getFiles(fileObj.fullPath);
                if (files == null || files.length == 0) {
                    ToastUtil.showShortMsg(mApp, "No Record file!");
                } else {
                    if (fileXLS != null && filePDF != null) {
                        showShareDialog(the, fileXLS, filePDF, null);
                    } else {
                        ToastUtil.showShortMsg(mApp, "No Record file!");
                    }
                }

            }

            @Override
            public void onRecordStatus(int status, String msg) {

            }

            @Override
            public void onPhotoAdd() {
                // The picked image comes back to onActivityResult under SELECT_REQUEST_CODE.
                PictureSelector
                        .create(the, PictureSelector.SELECT_REQUEST_CODE)
                        .selectPicture(true);
            }

            @Override
            public void onPhotoOpen(Bitmap bitmap) {
                // A null bitmap is ignored; otherwise the bitmap is shown in an ImgViewFrag
                // dialog.
                if (null == bitmap) {
                    return;
                }
                ImgViewFrag.Builder builder = new ImgViewFrag.Builder();
                builder.setBitmap(bitmap);
                builder.build().show(getSupportFragmentManager(), "onPhotoOpen");
            }

            @Override
            public void onPhotoDelete() {

            }


        });

    }


    /**
     * Reads <fullPath>/<name>.TXT one JSON RecordBean per line. A line that fails to parse is
     * logged and skipped while later lines are still read. A missing file leaves the list empty,
     * and a read error keeps the lines read so far. The panel receives the list either way.
     */
    private void loadData() {
        if (fileObj == null) {
            return;
        }
        LinkedList<RecordBean> recordBeans = new LinkedList<RecordBean>();
        String filePath = fileObj.fullPath + "/" + fileObj.name + ".TXT";
        File file = new File(filePath);

        Gson gson = new Gson();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                System.out.println(line);
                try {
                    recordBeans.add(gson.fromJson(line, RecordBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mRecordPanel.setDatas(recordBeans, fileObj);
    }

    private void sendReport() {
    }

    /**
     * 初始化 TitleBar
     */
    private void initTitleBar() {
        // The title bar fills the header with a fixed title, and its back button closes the
        // screen; the right button is made INVISIBLE, so it keeps its space.
        mComTitleBar = new ComTitleBar(this);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("IENV");
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);

    }

    /**
     * The e-mail address dialog most recently shown; its callbacks dismiss it through this field.
     */
    InputDialog dialog_Sent;

    /**
     * Offers three export choices, PDF, Excel or both, with captions in the app's language. PDF or
     * Excel alone goes to ShareUtil.shareOne. Choosing both first asks for text in an InputDialog;
     * ShareUtil.sendMail then receives that text with both files, and the activity finishes.
     */
    private void showShareDialog(Activity activity, String fileXLS, String filePDF, String devType) {
        int locale = MyApp.getInstance().getmConfigBean().mLangBean.id;
        String word_btn_Exp_Pdf = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_btn_Exp_Pdf);
        String word_btn_Exp_Excel = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_btn_Exp_Excel);
        String word_btn_Exp_ExcelPdf = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_btn_Exp_ExcelPdf);

        String word_sentDialog_title = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_sentDialog_title);
        String word_sentDialog_submit = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_sentDialog_submit);
        String word_sentDialog_cancel = LangUtil_Record.getInstance().getWordStrByType(locale, LangUtil_Record.WK_sentDialog_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(" ");
        String[] items = new String[]{word_btn_Exp_Pdf, word_btn_Exp_Excel,word_btn_Exp_ExcelPdf};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fileArry = new ArrayList<>();
                // which is the tapped item's index in items: 0 is PDF, 1 is Excel and 2 is both.
                // Any other value clears the list, and the result is only a toast.
                if (which == 0) {
                    fileArry.add(filePDF);
                } else if (1 == which) {
                    fileArry.add(fileXLS);
                } else if (2 == which) {
                    fileArry.add(filePDF);
                    fileArry.add(fileXLS);
                } else {
                    fileArry = null;
                }

                // 发送邮箱
                if (null == fileArry) {
                    ToastUtil.showShortMsg(activity,"No record file");
                }else{
                    if(which==2){
                        InputDialog.Builder builder1=new InputDialog.Builder();
                        builder1.setmCheckListioner(new InputPanel.PanelListioner() {
                            @Override
                            public void onSubmit(String input) {
                                ToastUtil.showShortMsg(activity,input+"");
                                // The entered text goes to sendMail only while dialog_Sent is set,
                                // and the screen then closes.
                                if(dialog_Sent!=null){
                                    dialog_Sent.dismiss();
                                    ShareUtil.sendMail(activity,input,null,fileArry);
                                    finish();
                                }

                            }

                            @Override
                            public void onCancel() {
                                if(dialog_Sent!=null){
                                    dialog_Sent.dismiss();
                                }
                            }
                        });
                        builder1.setTxt(word_sentDialog_title,
                                word_sentDialog_submit,
                                word_sentDialog_cancel);
                        dialog_Sent=builder1.build();
                        dialog_Sent.show(the.getSupportFragmentManager(), "item_Language");
                    }else{
                        ShareUtil.shareOne(activity,"",null,fileArry);
                    }
                }
            }
        });
        // The cancel button reuses the e-mail dialog's cancel caption.
        builder.setNegativeButton(word_sentDialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void updateTheme() {

    }

}
