/*
 * Shows the folders under the project directory as a selectable list and lets the user delete them
 * or mail the PDF/Excel exports inside them. Each folder's name is split on underscores to get a
 * device name and a creation time for its list row. Folder scans run on a worker thread and hand
 * the result to FileListAdapter on the UI thread through a view post. The title bar's right button
 * toggles the adapter's select mode and shows or hides the bottom bar. The bottom bar offers
 * delete, share and select-all, and each acts on the items the adapter reports as checked.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.ShareUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Folder;
import com.mitezo.ienv.common.language.LangUtil_Record;
import com.mitezo.ienv.setting.InputDialog;
import com.mitezo.ienv.setting.InputPanel;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTabItem;
import com.mitezo.ienv.widget.ComTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：记录列表界面
 */

public class FileListActy extends BaseActivity {

    private ListView                list_view;
    private ComLayout_UMD           mComLayout_UMD;
    private ComTitleBar             mComTitleBar;
    private BottomBar_Folder        mBottomBar_Folder;
    private FileListAdapter         mFileListAdapter;
    private LinearLayout            header;
    private LinearLayout            bottom;

    /**
     * These strings are looked up once, when the activity instance is built, using the language id
     * configured at that moment; updateTheme later reapplies these same values.
     */
    int         lang                   = MyApp.getInstance().getmConfigBean().mLangBean.id;
    String  titleStr            = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WK_Title);
    String  btnStr_right_cancel = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WKEY_btn_cancel);
    String  btnStr_right_select = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WKEY_btn_select);
    String  deleteTips          = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WKEY_deleteTips);
    String  deleteYes           = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WKEY_dialog_yes);
    String  deleteNo            = LangUtil_Folder.getInstance().getWordStrByType(lang, LangUtil_Folder.WKEY_dialog_no);


    /**
     * The content layout must exist before initView, because initView takes the header, bottom and
     * content containers from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mComLayout_UMD = new ComLayout_UMD(this);
        setContentView(mComLayout_UMD.getRoot());

        initView();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A reload on every start picks up folders changed while the screen was hidden; the first
        // start repeats the scan already begun in onCreate.
        loadData();
        updateTheme();
    }

    /**
     * 功能：UI
     */
    private void initView(){
        header = mComLayout_UMD.getHeader();
        bottom = mComLayout_UMD.getBottom();
        mComLayout_UMD.getContent().setBackgroundColor(getColor(R.color.white));

        initTitleBar();
        initBottom();

        list_view = new ListView(mApp);
        mFileListAdapter = new FileListAdapter(this);
        // A per-row delete removes the record mark for the folder name, deletes the folder on
        // disk, and then rescans.
        mFileListAdapter.setmItemListioner(new ListItemView_File.ItemListioner() {
            @Override
            public void onDelete(FileObj bean) {
                RecordMarkUtil.deleteReportBean(the, bean.name);
                FileUtil.delFile(new File(bean.fullPath) );
                loadData();
            }
        });
        list_view.setAdapter(mFileListAdapter);

        mComLayout_UMD.getContent().addView(list_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 功能：语言等刷新
     */
    private void updateTheme(){
        mComTitleBar.setTitle(titleStr);

        // The right button reads Cancel while rows are selectable and Select otherwise, so its
        // label matches the adapter's current mode.
        if (mFileListAdapter.getSelectMode()){
            mComTitleBar.getBtn_right().setText(btnStr_right_cancel);
        }else{
            mComTitleBar.getBtn_right().setText(btnStr_right_select);
        }
    }

    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(this);
        header.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileListActy.this.finish();
            }
        });

        // A fixed 100dp width with a plain ColorDrawable background turns the button into a
        // text-only button wide enough for either label.
        mComTitleBar.getBtn_right().getLayoutParams().width = DeviceUtil.dip2px(mApp, 100);
        mComTitleBar.getBtn_right().setBackground(new ColorDrawable());
        mComTitleBar.getBtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips the mode and keeps three things in step: the adapter's mode,
                // the bottom bar's visibility and the button label.
                if (mFileListAdapter.isSelectMode()){
                    mFileListAdapter.setSelectMode(false);
                    bottom.setVisibility(View.GONE);
                    mComTitleBar.getBtn_right().setText(btnStr_right_select);
                }else{
                    mFileListAdapter.setSelectMode(true);
                    bottom.setVisibility(View.VISIBLE);
                    mComTitleBar.getBtn_right().setText(btnStr_right_cancel);
                }
            }
        });
    }

    /**
     * 功能：底部栏逻辑
     */
    private void initBottom(){
        mBottomBar_Folder = new BottomBar_Folder(this);
        bottom.addView(mBottomBar_Folder.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom bar starts hidden; only the title bar's select toggle shows it.
        bottom.setVisibility(View.GONE);

        /**
         * 删除
         */
        ComTabItem.CheckListioner checkDelete = new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // With nothing checked, delete does nothing and no confirmation dialog appears.
                if (mFileListAdapter.getSelectedList()== null || mFileListAdapter.getSelectedList().size() == 0){
                    return;
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(FileListActy.this);
                dialog.setTitle(" Warning: ");
                dialog.setMessage(deleteTips);
                dialog.setPositiveButton(deleteYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The adapter reuses one selection list and clears it on every
                        // getSelectedList call, so the thread works on a copy.
                        final List<FileObj> list = new ArrayList<>(mFileListAdapter.getSelectedList());
                        // Deletions run off the UI thread; loadData then schedules its own scan
                        // and posts the new list back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (FileObj item : list){
                                    RecordMarkUtil.deleteReportBean(the, item.name);
                                    FileUtil.delFile(new File(item.fullPath));
                                }
                                loadData();
                            }
                        }).start();
                    }
                });
                dialog.setNegativeButton(deleteNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                dialog.create().show();
            }

            @Override
            public void unChecked() {
            }
        };

        /**
         * 分享
         */
        ComTabItem.CheckListioner checkShare = new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // The adapter's shared selection list is passed straight through, and nothing here
                // checks whether it is empty before the format dialog opens.
                List<FileObj> list = mFileListAdapter.getSelectedList();
                showShareDialog(the, list);
            }

            @Override
            public void unChecked() {
            }
        };

        /**
         * 全选
         */
        ComTabItem.CheckListioner checkSelectAll = new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // Select-all acts as a toggle. For example, with 3 of 5 rows checked every row
                // becomes checked, and with 5 of 5 checked every row is cleared. An empty list
                // gives 0 >= 0, so it takes the clear branch and changes nothing.
                if (mFileListAdapter.getSelectedList()!= null  && mFileListAdapter.getSelectedList().size() >= mFileListAdapter.getCount()){
                    for (FileObj item : mFileListAdapter.list){
                        item.isCheck = false;
                    }
                 }else {
                    for (FileObj item : mFileListAdapter.list){
                        item.isCheck = true;
                    }

                }
                mFileListAdapter.notifyDataSetChanged();
            }

            @Override
            public void unChecked() {
            }
        };
        mBottomBar_Folder.setCheckListioner(checkDelete, checkShare, checkSelectAll);
    }

    /**
     * This holds the e-mail input dialog so that its submit and cancel callbacks can dismiss it
     * later.
     */
    InputDialog dialog_Sent;
    /**
     * 分享－显示分享D—列表
     */
    List<String> fileArry;
    /**
     * A format picker is shown first, then an e-mail input dialog. The chosen files go into the
     * fileArry field, so onSubmit can still read them after this method has returned.
     */
    private void showShareDialog(final Activity activity, final List<FileObj> list){
        int lang = MyApp.getInstance().getmConfigBean().mLangBean.id;
        String btn_pdf      = LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_btn_Exp_Pdf);
        String btn_excel    = LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_btn_Exp_Excel);
        String btn_pdf_excel= LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_btn_Exp_ExcelPdf);
        String dialogTitle  = LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_sentDialog_title);
        String sentDialog_submit= LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_sentDialog_submit);
        String cancel       = LangUtil_Record.getInstance().getWordStrByType(lang, LangUtil_Record.WK_sentDialog_cancel);

        AlertDialog.Builder  dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(" ");
        dialog.setItems(new String[]{btn_pdf, btn_excel, btn_pdf_excel}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                dialog.dismiss();

                /**
                 * 检测文件是否存在
                 */
                fileArry = new ArrayList<>();
                // Item index maps to format: 0 gives PDF only, 1 gives Excel only, and 2 gives
                // both. Each selected folder adds its matching files to one combined list.
                if (0 == which){
                    for (FileObj fileObj : list) {
                        fileArry.addAll(getRecordFile(fileObj.fullPath, true, false));
                    }
                }else if(1 == which){
                    for (FileObj fileObj : list) {
                        fileArry.addAll(getRecordFile(fileObj.fullPath, false, true));
                    }
                }else if(2 == which){
                    for (FileObj fileObj : list) {
                        fileArry.addAll(getRecordFile(fileObj.fullPath, true, true));
                    }
                }else{
                    fileArry = null;
                }

                // If no matching file exists in any selected folder, a toast appears and the mail
                // dialog is not opened.
                if (fileArry == null || fileArry.size() == 0){
                    ToastUtil.showShortMsg(activity, "No record file");
                    return;
                }

                /**
                 * 先显示输入邮箱框
                 */
                InputDialog.Builder builder = new InputDialog.Builder();
                builder.setmCheckListioner(new InputPanel.PanelListioner() {
                    @Override
                    public void onSubmit(String txt) {
                        ToastUtil.showShortMsg(activity, "" + txt);

                        // Mail is sent only when the dialog reference is set. After the mail
                        // intent is handed off, the whole activity finishes instead of returning
                        // to the list.
                        if (null != dialog_Sent) {
                            dialog_Sent.dismiss();

                            ShareUtil.sendMail(activity, txt, null, fileArry);
                            FileListActy.this.finish();
                        }
                    }

                    @Override
                    public void onCancel() {

                        if (null != dialog_Sent) {
                            dialog_Sent.dismiss();
                        }
                    }
                });
                builder.setTxt(dialogTitle, sentDialog_submit, cancel);

                dialog_Sent = builder.build();
                dialog_Sent.show(the.getSupportFragmentManager(), "item_Language");
            }
        });
        dialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.create().show();
    }

    /**
     * Only the direct children of path are checked, matched by suffix. ".xls" does not match
     * ".xlsx", and a path that is not a directory gives an empty list.
     */
    private List<String> getRecordFile(String path, boolean pdf, boolean excel) {

        List<String> fileArry = new ArrayList<>();
        File dir = new File(path);
        if (dir.isDirectory()) {

            File[] files = dir.listFiles();

            for (File file : files) {

                String filePath = file.getAbsolutePath();
                try {
                    // The two flags are tested on their own, so when both are true a folder
                    // holding a.pdf and b.xls yields both paths.
                    if (excel && (filePath.endsWith(".xls"))) {
                        fileArry.add(filePath);
                    }

                    if (pdf && filePath.endsWith(".pdf")) {
                        fileArry.add(filePath);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return fileArry;
    }

    /**
     * 功能：加载记录目录列表
     */
    private void loadData(){
        // The directory is scanned on a worker thread. The result is posted through the header
        // view so that setList, and the adapter refresh it triggers, run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List secList = getFileData();
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        mFileListAdapter.setList(secList);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one FileObj for each subdirectory of the project directory, creating the directory
     * first so the scan has something to list.
     */
    private List<FileObj> getFileData(){
        List<FileObj> list = new ArrayList<>();
        FileUtil.createDir(FileUtil.projectDir);
        File dir = new File(FileUtil.projectDir);
        if (dir.isDirectory()){

            File[] files = dir.listFiles();
            for (File file : files) {
                try {
                    FileObj bean    = new FileObj();
                    bean.name       = file.getName();
                    bean.fullPath   = file.getAbsolutePath();
                    bean.path       = file.getPath();
                    // Bean fields come from the name before the directory check, so a bad name
                    // also makes a plain file throw here; that throw is caught per entry and only
                    // that entry is skipped.
                    bean.name_device= getDeviceName(bean.name);
                    bean.type_device= DeviceBean.getDevTypeByName(bean.name_device);
                    bean.createTime = getCreateTime(bean.name);
                    // If the name has fewer than three underscore parts, getCreateTime returns "".
                    // Long.valueOf then throws, the catch below runs, and the folder is left out
                    // of the list.
                    bean.createDate = TimeUtil.long2String(Long.valueOf(bean.createTime), TimeUtil.FM_yyyy_MM_dd);

                    // Only directories become list rows; plain files in the project directory are
                    // ignored.
                    if (file.isDirectory()){
                        list.add(bean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } //end for
        }
        return list;
    }

    /**
     * Returns the third underscore-separated field of the name, taken before the first dot, or ""
     * if there is no such field.
     */
    public static String getCreateTime(String name){
        String time = "";
        try{
            // Worked example: "DEV_A_1700000000.x" splits on the dot into "DEV_A_1700000000", then
            // on underscores into DEV, A and 1700000000, so s[2] is "1700000000".
            String[] s = name.split("\\.")[0].split("_");
            time = s[2];
        }catch (Exception e){
            e.printStackTrace();
            Log.d("getCreateTime", "" + name);
        }
        return time;
    }

    /**
     * Returns the text before the first underscore, taken from the part before the first dot; for
     * example "DEV_A_1700000000" gives "DEV".
     */
    public static String getDeviceName(String name){
        String dvcName = "";
        try{
            String[] s = name.split("\\.")[0].split("_");
            dvcName = s[0];
        }catch (Exception e){
            e.printStackTrace();
            Log.d("getCreateTime", "" + name);
        }
        return dvcName;
    }
}
