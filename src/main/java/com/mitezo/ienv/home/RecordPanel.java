/*
 * Drives a recording screen for four device types (DeviceBean UT363, UT333, UT353, UT383). Live
 * messages enter through addValue, which shows the current reading and the max, min and average
 * over the last five samples. While recording, addValue also pushes a RecordBean onto the front of
 * list at the configured interval. The start button cycles stop, recording, paused, recording;
 * each step updates the timing fields and sends a one-byte start or end command through
 * BluetoothClient. The newest-first list feeds TablePanel directly and GraphPanel through a
 * reversed copy, and saving writes a text, PNG, PDF and Excel set before reporting through
 * PanelListioner.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.MsgLiveData;
import com.mitezo.ienv.bean.MsgSet;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.bean.ReportInfo;
import com.mitezo.ienv.common.BitmapUtil;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ByteUtil;
import com.mitezo.ienv.common.ExcelUtils;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.LayoutUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Record;
import com.mitezo.ienv.common.language.LangUtil_Report;
import com.mitezo.ienv.folder.RecordMarkUtil;
import com.mitezo.ienv.report.PdfRePortActy;
import com.mitezo.ienv.report.ReportPanel;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComClickListener;
import com.mitezo.ienv.widget.GraphPanel;
import com.mitezo.ienv.widget.StatusBar;
import com.mitezo.ienv.widget.TablePanel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Screen widget for live recording and for viewing a saved record. Its view tree comes from
 * initView; the constructor then builds the panels, resets the state and binds the buttons.
 */
public class RecordPanel extends BaseWidget {

    private ImageView img_comment;
    private Button btn_photo_add;
    private Button btn_photo_delete;
    private LinearLayout lay_container;
    private GraphPanel mGraphPanel;
    private TablePanel mTablePanel;
    private ReportPanel mReportPanel;
    private LinearLayout lay_status;
    private StatusBar mStatusBar;
    private Button btn_tab1, btn_tab2;
    private Button btn_value_1, btn_value_2, btn_value_3;
    private Button btn_value_21, btn_value_22, btn_value_23;
    private TextView txt_duration;
    private TextView txt_value_current;
    private TextView txt_value_current_2;
    private TextView txt_comment;
    private TextView lab_comment;
    private TextView txt_label_curr;
    private LinearLayout lay_button_1;
    private LinearLayout lay_button_2;
    private RelativeLayout lay_duration;
    private LinearLayout lay_comment_photo;
    private RelativeLayout lay_value_current;

    private Button btn_reset, btn_start, btn_save, btn_export;
    private Button btn_view;

    /**
     * Samples held newest first: addValue and initTestData insert with addFirst, so index 0 is the
     * latest sample and the last index is the oldest. setDatas swaps in the caller's list by
     * reference, so later clear() or addFirst calls change that same list object.
     */
    private LinkedList<RecordBean> list = new LinkedList<>();

    /**
     * Starts at -1, which matches none of the four DeviceBean types. Until setDeviceType or
     * addValue assigns a real type, updateTheme, getRecordData and addValue skip every
     * device-specific branch.
     */
    private int deviceType = -1;
    private String deviceName;
    /**
     * Holds one of the three RecordBean states: stop, ing or paused. The start button handler uses
     * it to pick startRecord, pauseRecord or resumeRecord. addValue checks it to decide whether to
     * append samples.
     */
    private int mRecordStatus = RecordBean.Record_status_stop;

    //记录的最新的值
    private double lastValue_1, lastValue_2;
    /**
     * Most recent reading and unit id per channel. For two-channel devices the second value comes
     * in its own message, so it is cached here until the next first-channel message combines the
     * two into one RecordBean.
     */
    private int lastUnit_1, lastUnit_2;
    /*
    记录start stop相关的timestamp of long
    recordTime_start_current：当前Start的时刻
    recordTime_end_current：当前Pause的时刻
    recordTime_duration_count：累计已记录到的Duration
     */
    private long recordTime_start_current, recordTime_end_current, recordTime_duration_count;
    //记录上一次记录的时间戳（用来判断记录的interval）
    private long lastRecordTime;

    /**
     * Both content panels are created before updateTheme runs, because the showMode_* methods only
     * set up a graph or table panel that is not null. The graph is built hidden and the table is
     * attached, so the table is the first view shown. resetRecord sends a record-end command over
     * Bluetooth during construction.
     */
    public RecordPanel(Context context) {
        super(context);
        initGraphPanel(false);
        initTablePanel(true);

        resetRecord();
        bindClick();
        updateTheme();
    }

    /**
     * The saved record currently loaded. setDatas assigns it, and ExpRecord reads its name and
     * fullPath to build the export paths; while it is null, export does nothing.
     */
    private FileObj fileObj;

    /**
     * Registers the single host callback. Each place that notifies checks it for null first, so
     * events raised before this call are dropped.
     */
    public void setmPanelListioner(PanelListioner mPanelListioner) {
        this.mPanelListioner = mPanelListioner;
    }

    /**
     * Receives status, save, export and photo events. Only one listener is kept; a second call to
     * the setter replaces the first.
     */
    private PanelListioner mPanelListioner;


    /**
     * Inflates record_panel and caches every child view. The status bar is not part of the layout
     * file: it is created in code and added to lay_status.
     */
    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.record_panel, null);
        lay_status = root.findViewById(R.id.lay_status);
        mStatusBar = new StatusBar(mContext);
        lay_status.addView(mStatusBar.getRoot());

        lay_button_1 = root.findViewById(R.id.lay_button_1);
        lay_button_2 = root.findViewById(R.id.lay_button_2);
        lay_value_current = root.findViewById(R.id.lay_value_current);
        txt_duration = root.findViewById(R.id.txt_duration);
        txt_value_current = root.findViewById(R.id.txt_value_current);//1in1 value
        txt_value_current_2 = root.findViewById(R.id.txt_value_current_2);
        txt_comment = root.findViewById(R.id.txt_comment);//1in1 comment
        lab_comment = root.findViewById(R.id.lab_comment);
        txt_label_curr = root.findViewById(R.id.txt_label_curr);

        btn_photo_add = root.findViewById(R.id.btn_photo_add);
        btn_photo_delete = root.findViewById(R.id.btn_photo_delete);
        img_comment = root.findViewById(R.id.img_comment);
        lay_comment_photo = root.findViewById(R.id.lay_comment_photo);

        btn_value_1 = root.findViewById(R.id.btn_1);
        btn_value_2 = root.findViewById(R.id.btn_2);
        btn_value_3 = root.findViewById(R.id.btn_3);
        btn_value_21 = root.findViewById(R.id.btn_21);
        btn_value_22 = root.findViewById(R.id.btn_22);
        btn_value_23 = root.findViewById(R.id.btn_23);
        btn_tab1 = root.findViewById(R.id.btn_tab1);
        btn_tab2 = root.findViewById(R.id.btn_tab2);
        lay_container = root.findViewById(R.id.lay_container);
        btn_reset = root.findViewById(R.id.btn_reset);
        btn_start = root.findViewById(R.id.btn_start);
        btn_save = root.findViewById(R.id.btn_save);
        btn_export = root.findViewById(R.id.btn_export);
        btn_view = root.findViewById(R.id.btn_view);
        return root;
    }

    public ImageView getImg_comment() {
        return img_comment;
    }

    /**
     * Keeps the bitmap for the report and the photo viewer, and shows it in img_comment. Passing
     * null clears the image, and genReportBean then sets no company drawable.
     */
    public void setPhoto_Company(Bitmap photo_Company) {
        this.mBitmap_Comp = photo_Company;
        img_comment.setImageBitmap(photo_Company);
    }

    /**
     * Re-applies the device-specific layout and every localized label. The showMode_* branch runs
     * first because it sets the table headers and the Excel column labels that later exports use.
     * The method always returns false.
     */
    @Override
    public boolean updateTheme() {
        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_wind_down), mContext.getDrawable(R.color.gray_light));
        mStatusBar.getRoot().setBackgroundColor(mContext.getColor(R.color.gray_light));
        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
            showMode_win();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
            showMode_humity();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
            showMode_sound();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
            showMode_light();
        }
        // Language id from the shared config. Each label below is looked up with it, so calling
        // updateTheme after a language change relabels the whole panel.
        int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
        String reset = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Reset);
        String save = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Save);
        String exp = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Exp);
        String view = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_View);

        btn_reset.setText(reset);
        btn_save.setText(save);
        btn_export.setText(exp);
        btn_view.setText(view);

        // Re-runs setRecordingStatus so the start button text matches the current state in the new
        // language. It also re-sends the status text to the listener.
        setRecordingStatus(mRecordStatus);

        txt_label_curr.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_lab_current));
        lab_comment.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_lab_comment));
        btn_tab1.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_List));
        btn_tab2.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Graph));

        btn_photo_add.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Photo));
        btn_photo_delete.setText(LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_PhotoDelete));
        return false;
    }

    /**
     * Wires every button. Most use ComClickListener and act only in onSingleClick; their
     * onFastClick bodies are empty, so clicks routed there have no effect. The two tab buttons use
     * a plain OnClickListener.
     */
    private void bindClick() {
        btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // One button walks a three-state cycle: from stop it starts, while recording it
                // pauses, and from paused it resumes. Reset is the only way back to stop.
                if (mRecordStatus == RecordBean.Record_status_stop) {
                    startRecord();
                } else if (mRecordStatus == RecordBean.Record_status_ing) {
                    pauseRecord();
                } else if (mRecordStatus == RecordBean.Record_status_paused) {
                    resumeRecord();
                }
            }
        });
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // resetRecord clears the timers, sets the stop state and sends the end command
                // first. Then the samples are dropped and both panels refresh, so the table and
                // graph show an empty list.
                resetRecord();
                list.clear();
                notifyDataSetChanged();
            }
        });
        btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                SaveAndExport(false);
            }
        });
        btn_export.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                ExpRecord();
            }
        });
        btn_view.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // With no samples, genReportBean would fail to read the first and last record
                // times, so the viewer is not opened and a toast is shown instead.
                if (list.size() == 0) {
                    ToastUtil.showLongMsg(mContext, "无记录!");
                    return;
                }
                // The graph is put into the container first so it has a real width and height
                // before it is drawn to a bitmap.
                initGraphPanel(true);
                // The short sleep on a worker thread followed by post() runs the capture on the UI
                // thread after the newly added graph has had a chance to lay out. An exception in
                // this chain is only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(20);
                            lay_container.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The bitmap takes the container's current size, so the report
                                    // image matches the area the graph fills on screen.
                                    Bitmap mBitmap = mGraphPanel.getBitmap(lay_container.getWidth(), lay_container.getHeight());
                                    Intent intent = new Intent(getmContext(), PdfRePortActy.class);

                                    ReportBean mReportBean = genReportBean(mBitmap);
                                    // The report is handed to PdfRePortActy through the shared
                                    // config bean, not through the Intent, so the activity must
                                    // read mReportBean from the config. The comment text is not
                                    // added on this path.
                                    MyApp.getInstance().getmConfigBean().mReportBean = mReportBean;
                                    getmContext().startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // The two tabs swap the content area between table and graph. Each init method first
        // empties lay_container, so only one panel is attached at a time.
        btn_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTablePanel(true);
            }
        });
        btn_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initGraphPanel(true);
            }
        });

        // Picking a photo is left to the host through onPhotoAdd. The result is expected back
        // through setPhoto_Company.
        btn_photo_add.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                if (mPanelListioner != null) {
                    mPanelListioner.onPhotoAdd();
                }
            }
        });
        // Clears the local bitmap and image before notifying the host, so the panel is already
        // empty when onPhotoDelete runs.
        btn_photo_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                setPhoto_Company(null);
                if (mPanelListioner != null) {
                    mPanelListioner.onPhotoDelete();
                }
            }
        });

        // Passes the current bitmap, which may be null, to the host for viewing.
        img_comment.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                if (mPanelListioner != null) {
                    mPanelListioner.onPhotoOpen(mBitmap_Comp);
                }
            }
        });
    }

    /**
     * Saves the current samples as a new record folder. An empty list shows a toast and writes
     * nothing. The rest runs in stages: write the JSON lines, attach the graph and report panels,
     * wait and post to capture the graph, then wait and post again to render the PDF. After that
     * it writes the Excel file and calls the listener.
     */
    private void SaveAndExport(boolean isExport) {
        if (list.size() == 0) {
            ToastUtil.showLongMsg(mContext, "No record!");
            return;
        }
        // The record name joins the device display name, the formatted current time and the
        // current milliseconds. It is used both as the folder name under FileUtil.projectDir and
        // as the base name of the four files, so ExpRecord can rebuild these paths from
        // FileObj.name and fullPath.
        String projectDir = FileUtil.projectDir;
        String devName = DeviceBean.getDevNameByType_display(deviceType);
        String timeString = TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);
        String recordName = "" + devName + "_" + timeString + "_" + System.currentTimeMillis();
        String recordPath = projectDir + "/" + recordName;
        FileUtil.createDir(recordPath);
        String filePath_raw = recordPath + "/" + recordName + ".TXT";
        String filePath_png = recordPath + "/" + recordName + ".png";
        String filePath_pdf = recordPath + "/" + recordName + ".pdf";
        String filePath_xls = recordPath + "/" + recordName + ".xls";
        String jsonLine;
        // If the text file cannot be created, the method stops here and leaves only the empty
        // folder: no graph, PDF, Excel or callback.
        if (FileUtil.createFile(filePath_raw)) {
            for (RecordBean record : list) {
                // Each RecordBean becomes one JSON object followed by a newline, appended in list
                // order, so the text file runs from the newest sample to the oldest.
                Gson gson = new Gson();
                jsonLine = gson.toJson(record) + "\n";
                FileUtil.AppendFile(filePath_raw, jsonLine);
            }
            // The graph fills the content area for the bitmap capture. The report panel is added
            // over the whole root so it has a size when it is drawn into the PDF later.
            initGraphPanel(true);
            initReportPanel(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    lay_container.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLongMsg(mContext, lay_container.getWidth() + "_" + lay_container.getHeight());
                            Bitmap mBitmap = mGraphPanel.getBitmap(lay_container.getWidth(), lay_container.getHeight());
                            BitmapUtil.saveBitmapAsPng(mBitmap, new File(filePath_png));

                            // The comment text is put into the report, which is stored with
                            // RecordMarkUtil under recordName. setDatas later reads it back by the
                            // same name.
                            ReportBean mReportBean = genReportBean(mBitmap);
                            mReportBean.commont = getCommon();
                            RecordMarkUtil.saveReportBean(getmContext(), recordName, mReportBean);
                            mReportPanel.setDatas(mReportBean);
                            // A second wait and post gives the report panel time to lay out with
                            // the data it was just given, before its root view is drawn into the
                            // PDF.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(20);
                                    } catch (Exception e) {
                                    }
                                    lay_container.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<View> mViews = new ArrayList<>();
                                            mViews.add(mReportPanel.getRoot());
                                            // The PDF is drawn while the report panel is still
                                            // attached. Only then is the panel removed with
                                            // initReportPanel(false), followed by the Excel file
                                            // built from the in-memory list.
                                            generatePdf(mViews, filePath_pdf);
                                            initReportPanel(false);
                                            genExcel(deviceType, filePath_xls);
                                            // Remembers the last text file written. It is assigned
                                            // on the UI thread after the PDF and Excel are done.
                                            mFilePath_raw = filePath_raw;
                                            if (mPanelListioner != null) {
                                                // The export callback receives all three file paths.
                                                // The save callback receives the folder path and
                                                // record name, followed by a success toast.
                                                if (isExport) {
                                                    mPanelListioner.onExport(filePath_raw, filePath_pdf, filePath_xls);
                                                } else {
                                                    mPanelListioner.onSaved(recordPath, recordName);
                                                    ToastUtil.showLongMsg(mContext, "Data saved successfully!（保存成功）!");
                                                }
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Returns the comment view's text, or an empty string when the view or its text is null. This
     * keeps null out of the saved report.
     */
    private String getCommon() {
        if (txt_comment != null && txt_comment.getText() != null) {
            return txt_comment.getText().toString();
        }
        return "";
    }

    /**
     * Path of the last TXT file handled by SaveAndExport or ExpRecord. It is package-visible and
     * is set only in those two flows.
     */
    String mFilePath_raw;
    /**
     * Excel column headers. The showMode_* methods fill them from localized list labels, and
     * getTitle_Excel reads them. Before any showMode_* has run they are null.
     */
    String exel_lab_1;
    String exel_lab_2;
    String exel_lab_3;
    String exel_lab_4;

    //1IN1 Export
    private void ExpRecord() {
        // Export works only on a record loaded through setDatas. With no FileObj or an empty
        // fullPath the click does nothing.
        if (fileObj == null
                || TextUtils.isEmpty(fileObj.fullPath)
        ) {
            return;
        }
        String recordName = fileObj.name;
        // The paths follow the naming used by SaveAndExport. The TXT file is not rewritten here;
        // its path is passed on as it stands, while the PNG, PDF and Excel files are regenerated
        // from the loaded list.
        String filePath_raw = fileObj.fullPath + "/" + recordName + ".TXT";
        String filePath_png = fileObj.fullPath + "/" + recordName + ".png";
        String filePath_pdf = fileObj.fullPath + "/" + recordName + ".pdf";
        String filePath_xls = fileObj.fullPath + "/" + recordName + ".xls";

        initGraphPanel(true);
        initReportPanel(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                lay_container.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLongMsg(mContext, lay_container.getWidth() + "_" + lay_container.getHeight());
                        Bitmap mBitmap = mGraphPanel.getBitmap(lay_container.getWidth(), lay_container.getHeight());
                        BitmapUtil.saveBitmapAsPng(mBitmap, new File(filePath_png));
                        // Unlike SaveAndExport, the report is not given the comment text and is
                        // not stored with RecordMarkUtil. It only feeds the report panel for the
                        // PDF.
                        mReportPanel.setDatas(genReportBean(mBitmap));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(20);
                                } catch (Exception e) {
                                }
                                lay_container.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<View> mViews = new ArrayList<>();
                                        mViews.add(mReportPanel.getRoot());
                                        generatePdf(mViews, filePath_pdf);
                                        initReportPanel(false);
                                        genExcel(deviceType, filePath_xls);
                                        mFilePath_raw = filePath_raw;
                                        if (mPanelListioner != null) {
                                            mPanelListioner.onExport(filePath_raw, filePath_pdf, filePath_xls);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the report model from three sources: localized labels from LangUtil_Report, customer
     * and company details from the config bean, and figures from list. Any exception gives back an
     * empty ReportBean. For example, an empty list makes list.get(-1) throw, and the caller
     * receives a ReportBean with none of these fields set.
     */
    private ReportBean genReportBean(Bitmap bitmap) {
        try {
            // The report name uses deviceName and the current time without milliseconds, so it
            // differs from the record folder name built in SaveAndExport.
            String timeString = TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);
            String reporName = "" + deviceName + "_" + timeString;

            ReportBean mReportBean = new ReportBean();

            int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
            mReportBean.mClientInfo.title = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_lab_title);

            mReportBean.mClientInfo.lab_head = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_head);
            mReportBean.mClientInfo.lab_name = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_name);
            mReportBean.mClientInfo.lab_address = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_address);
            mReportBean.mClientInfo.lab_address_mail = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_address_mail);
            mReportBean.mClientInfo.lab_desc = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_desc);
            mReportBean.mClientInfo.lab_phoneNum = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labClient_phoneNum);

            mReportBean.mCompanyInfo.lab_head = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_head);
            mReportBean.mCompanyInfo.lab_name = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_name);
            mReportBean.mCompanyInfo.lab_address = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_address);
            mReportBean.mCompanyInfo.lab_address_mail = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_address_mail);
            mReportBean.mCompanyInfo.lab_address_net = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_address_net);
            mReportBean.mCompanyInfo.lab_phoneNum = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_phoneNum);
            mReportBean.mCompanyInfo.lab_name_it = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_itName);
            mReportBean.mCompanyInfo.lab_phone_it = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_itPhone);
            mReportBean.mCompanyInfo.lab_sign = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_sign);
            mReportBean.mCompanyInfo.lab_day = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labCompany_day);

            mReportBean.mDataInfo.lab_head = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_head);
            mReportBean.mDataInfo.lab_deviceName = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_deviceName);
            mReportBean.mDataInfo.lab_reportName = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_reportName);
            mReportBean.mDataInfo.lab_recordInterval = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_recordInterval);
            mReportBean.mDataInfo.lab_recordCount = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_recordCount);
            mReportBean.mDataInfo.lab_beginTime = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_beginTime);
            mReportBean.mDataInfo.lab_endTime = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_endTime);
            mReportBean.mDataInfo.lab_maxValue_warm_1 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_maxValue_warm_1);
            mReportBean.mDataInfo.lab_minValue_warm_1 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_minValue_warm_1);
            mReportBean.mDataInfo.lab_maxValue_warm_2 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_maxValue_warm_2);
            mReportBean.mDataInfo.lab_minValue_warm_2 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_minValue_warm_2);
            mReportBean.mDataInfo.lab_maxValue_1 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_maxValue_1);
            mReportBean.mDataInfo.lab_minValue_1 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_minValue_1);
            mReportBean.mDataInfo.lab_maxValue_2 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_maxValue_2);
            mReportBean.mDataInfo.lab_minValue_2 = LangUtil_Report.getInstance().getWordStrByType(currlang, LangUtil_Report.WK_labData_minValue_2);

            // Customer and company details are copied as they are from the config bean at the time
            // of the call, so later edits to the config do not reach an existing report.
            mReportBean.mClientInfo.name = MyApp.getInstance().getmConfigBean().mCustomerInfo.name;
            mReportBean.mClientInfo.address = MyApp.getInstance().getmConfigBean().mCustomerInfo.addr;
            mReportBean.mClientInfo.address_mail = MyApp.getInstance().getmConfigBean().mCustomerInfo.email;
            mReportBean.mClientInfo.desc = MyApp.getInstance().getmConfigBean().mCustomerInfo.desc;
            mReportBean.mClientInfo.phoneNum = MyApp.getInstance().getmConfigBean().mCustomerInfo.phoneNum;

            mReportBean.mCompanyInfo.name = MyApp.getInstance().getmConfigBean().mCompanyInfo.name;
            mReportBean.mCompanyInfo.address = MyApp.getInstance().getmConfigBean().mCompanyInfo.addr;
            mReportBean.mCompanyInfo.address_mail = MyApp.getInstance().getmConfigBean().mCompanyInfo.email;
            mReportBean.mCompanyInfo.address_net = MyApp.getInstance().getmConfigBean().mCompanyInfo.addr_net;
            mReportBean.mCompanyInfo.phoneNum = MyApp.getInstance().getmConfigBean().mCompanyInfo.phoneNum;
            mReportBean.mCompanyInfo.name_it = MyApp.getInstance().getmConfigBean().mCompanyInfo.name_it;
            mReportBean.mCompanyInfo.phone_it = MyApp.getInstance().getmConfigBean().mCompanyInfo.phoneNum_it;

            // Without a company photo the company drawable keeps whatever value a new ReportBean
            // gives it.
            if (mBitmap_Comp != null) {
                mReportBean.mCompanyInfo.drawable = new BitmapDrawable(mBitmap_Comp);
            }

            mReportBean.mDataInfo.deviceName = deviceName;
            mReportBean.mDataInfo.reportName = reporName;
            mReportBean.mDataInfo.recordInterval = MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName;
            // The record count is list.size() written as a string. beginTime comes from the last
            // element and endTime from the first, because list is kept newest first.
            mReportBean.mDataInfo.recordCount = "" + list.size();
            mReportBean.mDataInfo.drawable = new BitmapDrawable(getmContext().getResources(), bitmap);
            mReportBean.mDataInfo.beginTime = TimeUtil.long2String(list.get(list.size() - 1).time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            mReportBean.mDataInfo.endTime = TimeUtil.long2String(list.get(0).time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            ConfigBean mConfigBean = MyApp.getInstance().getmConfigBean();
            // run() is called directly, so the statistics over the whole list are computed on this
            // thread before max_y, min_y, max_z and min_z are read below.
            CountThread mCountThread = new CountThread(list);//this.list
            mCountThread.run();


            // Each device type adds its own lines. The alarm limits come from that device's
            // measure settings with the configured unit name, and the measured extremes use a
            // fixed unit from BaseMsg.Unit. Two-channel types (UT333, UT363) fill both value
            // pairs; UT353 and UT383 fill only the first.
            if (deviceType == DeviceBean.DEV_TYPE_UT333) {
                mReportBean.mDataInfo.maxValue_warm_1 = mConfigBean.mMeasureParam_Humidity.value_max_hum + mConfigBean.mMeasureParam_Humidity.humUnitName;
                mReportBean.mDataInfo.minValue_warm_1 = mConfigBean.mMeasureParam_Humidity.value_min_hum + mConfigBean.mMeasureParam_Humidity.humUnitName;
                mReportBean.mDataInfo.maxValue_warm_2 = mConfigBean.mMeasureParam_Humidity.hotValue_max + mConfigBean.mMeasureParam_Humidity.hotUnitName;
                mReportBean.mDataInfo.minValue_warm_2 = mConfigBean.mMeasureParam_Humidity.hotValue_min + mConfigBean.mMeasureParam_Humidity.hotUnitName;


                RecordBean firstRecord = list.get(list.size() - 1);
                String value_1_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_humidity_RH);
                String value_2_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_C);
                mReportBean.mDataInfo.maxValue_1 = mCountThread.max_y + value_1_unit;
                mReportBean.mDataInfo.minValue_1 = mCountThread.min_y + value_1_unit;
                mReportBean.mDataInfo.maxValue_2 = mCountThread.max_z + value_2_unit;
                mReportBean.mDataInfo.minValue_2 = mCountThread.min_z + value_2_unit;
            } else if (deviceType == DeviceBean.DEV_TYPE_UT363) {
                mReportBean.mDataInfo.maxValue_warm_1 = mConfigBean.mMeasureParam_Winder.speedValue_max + mConfigBean.mMeasureParam_Winder.speedUnitName;
                mReportBean.mDataInfo.minValue_warm_1 = mConfigBean.mMeasureParam_Winder.speedValue_min + mConfigBean.mMeasureParam_Winder.speedUnitName;
                mReportBean.mDataInfo.maxValue_warm_2 = mConfigBean.mMeasureParam_Winder.hotValue_max + mConfigBean.mMeasureParam_Winder.hotUnitName;
                mReportBean.mDataInfo.minValue_warm_2 = mConfigBean.mMeasureParam_Winder.hotValue_min + mConfigBean.mMeasureParam_Winder.hotUnitName;

                String wind_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_wind_ms);
                String hot_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_C);

                mReportBean.mDataInfo.maxValue_1 = mCountThread.max_y + wind_unit;
                mReportBean.mDataInfo.minValue_1 = mCountThread.min_y + wind_unit;
                mReportBean.mDataInfo.maxValue_2 = mCountThread.max_z + hot_unit;
                mReportBean.mDataInfo.minValue_2 = mCountThread.min_z + hot_unit;
            } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
                mReportBean.mDataInfo.maxValue_warm_1 = mConfigBean.mMeasureParam_Sound.value_max + mConfigBean.mMeasureParam_Sound.unitName;
                mReportBean.mDataInfo.minValue_warm_1 = mConfigBean.mMeasureParam_Sound.value_min + mConfigBean.mMeasureParam_Sound.unitName;

                String sound_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_sound_dBA);
                mReportBean.mDataInfo.maxValue_1 = mCountThread.max_y + sound_unit;
                mReportBean.mDataInfo.minValue_1 = mCountThread.min_y + sound_unit;
            } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
                mReportBean.mDataInfo.maxValue_warm_1 = mConfigBean.mMeasureParam_Light.value_max + mConfigBean.mMeasureParam_Light.unitName;
                mReportBean.mDataInfo.minValue_warm_1 = mConfigBean.mMeasureParam_Light.value_min + mConfigBean.mMeasureParam_Light.unitName;

                String light_unit = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_light_LUX);
                mReportBean.mDataInfo.maxValue_1 = mCountThread.max_y + light_unit;
                mReportBean.mDataInfo.minValue_1 = mCountThread.min_y + light_unit;
            }

            return mReportBean;
        } catch (Exception e) {
            e.printStackTrace();
            return new ReportBean();
        }
    }

    Bitmap mBitmap_Comp;

    /**
     * Renders each view as one PDF page sized to that view's current width and height, then writes
     * the document to filePath. A view that has not been laid out yet has width and height 0.
     */
    private void generatePdf(List<View> mViews, String filePath) {
        PdfDocument mDocument = new PdfDocument();
        for (View mView : mViews) {
            PdfDocument.PageInfo mPageInfo = new PdfDocument.PageInfo.Builder(mView.getWidth(), mView.getHeight(), 1).create();
            PdfDocument.Page mPage = mDocument.startPage(mPageInfo);
            mView.draw(mPage.getCanvas());
            mDocument.finishPage(mPage);
        }
        System.out.println(filePath);
        File mFile = new File(filePath);
        // mkdirs on the full path creates the missing parent folders and also a folder at the
        // file's own path. The exists check that follows deletes that empty entry, or an older
        // file, so FileOutputStream can create the file.
        if (!mFile.exists()) {
            boolean ret = mFile.mkdirs(); //生成各级目录
            if (ret) {
                System.out.println(1);
            } else {
                System.out.println(0);
            }
        }
        if (mFile.exists()) {
            mFile.delete();
        }
        // try-with-resources closes the stream even when writeTo fails; a failure is only printed
        // and no success toast is shown.
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            mDocument.writeTo(out);
            ToastUtil.showShortMsg(getmContext(), "success!");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The document is closed after the write attempt whether or not it succeeded, which
        // releases its pages.
        mDocument.close();
    }


    /**
     * Creates the sheet with a localized title and the device's header row, then writes one row
     * per sample. deviceType is passed in, but the rows and headers also read the panel's list and
     * exel_lab_* fields.
     */
    public void genExcel(int deviceType, String filePath) {
        int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
        String record_lab = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_title);

        ExcelUtils.initExcel(filePath, record_lab, getTitle_Excel(deviceType));
        ExcelUtils.writeObjListToExcel(getRecordData(deviceType), filePath, getmContext());
    }

    /**
     * The column count matches getRecordData. Two-channel types have four columns (number, value
     * 1, value 2, time) and single-channel types have three. Any other type gets four empty
     * headers.
     */
    private String[] getTitle_Excel(int deviceType) {
        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
            return new String[]{exel_lab_1, exel_lab_2, exel_lab_3, exel_lab_4};
        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
            return new String[]{exel_lab_1, exel_lab_2, exel_lab_3, exel_lab_4};
        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
            return new String[]{exel_lab_1, exel_lab_2, exel_lab_3};
        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
            return new String[]{exel_lab_1, exel_lab_2, exel_lab_3};
        } else {
            return new String[]{"", "", "", ""};
        }
    }

    /**
     * 将数据集合 转化成ArrayList<ArrayList<String>>
     *
     * @param deviceType
     */
    private ArrayList<ArrayList<String>> getRecordData(int deviceType) {
        // Rows follow list order, newest first. Values are written raw with a fixed unit suffix,
        // and there is no per-record unit conversion. Example for UT363: num 3, value_1 2.5,
        // value_2 21.0 gives the row "3", "2.5m/s", "21.0℃" and the time string.
        ArrayList<ArrayList<String>> datas = new ArrayList<>();
        RecordBean record;
        ArrayList<String> row;

        String unitText_1 = "";
        String unitText_2 = "";
        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
            unitText_1 = "m/s";
            unitText_2 = "℃";
        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
            unitText_1 = "%RH";
            unitText_2 = "℃";
        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
            unitText_1 = "dBA";
        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
            unitText_1 = "LUX";
        }

        for (int index = 0; index < list.size(); index++) {
            record = list.get(index);
            row = new ArrayList<>();
            row.add("" + record.num);
            row.add("" + record.value_1 + unitText_1);
            // Only the two-channel types add a second value column, which keeps each row the same
            // width as the headers from getTitle_Excel.
            if (deviceType == DeviceBean.DEV_TYPE_UT363 || deviceType == DeviceBean.DEV_TYPE_UT333) {
                row.add("" + record.value_2 + unitText_2);
            }
            row.add(TimeUtil.long2String(record.time, TimeUtil.FM_yyyyMMddHHmmss));

            datas.add(row);
        }
        return datas;
    }


    /**
     * Marks the start of a new recording segment and switches to the recording state. Then it
     * sends the one-byte start command. The accumulated duration is left as it is; only
     * resetRecord sets it to zero.
     */
    public void startRecord() {
        recordTime_start_current = System.currentTimeMillis();
        mRecordStatus = RecordBean.Record_status_ing;
        setRecordingStatus(mRecordStatus);

        MsgSet mMsgSet = new MsgSet();
        byte[] arr = new byte[1];
        arr[0] = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_RECORD_START;//CMD start
        mMsgSet.setPayload(arr);
        BluetoothClient.getInstance().sentData(mMsgSet.getSentByte());
    }

    /**
     * Zeros all three timing fields and returns to the stop state, then sends the one-byte end
     * command. list is left alone here; the reset button clears it separately.
     */
    public void resetRecord() {
        recordTime_start_current = 0;
        recordTime_end_current = 0;
        recordTime_duration_count = 0;
        mRecordStatus = RecordBean.Record_status_stop;
        setRecordingStatus(mRecordStatus);

        MsgSet mMsgSet = new MsgSet();
        byte[] arr = new byte[1];
        arr[0] = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_RECORD_END;
        mMsgSet.setPayload(arr);
        BluetoothClient.getInstance().sentData(mMsgSet.getSentByte());
    }

    /**
     * Adds the segment that just ended to the running total. Example: start at 0 s and pause at 30
     * s gives a total of 30 s. Resume at 100 s and pause at 110 s brings it to 40 s. The same end
     * command as reset is sent.
     */
    public void pauseRecord() {
        recordTime_end_current = System.currentTimeMillis();
        recordTime_duration_count = recordTime_duration_count + (recordTime_end_current - recordTime_start_current);

        mRecordStatus = RecordBean.Record_status_paused;
        setRecordingStatus(mRecordStatus);

        MsgSet mMsgSet = new MsgSet();
        byte[] arr = new byte[1];
        arr[0] = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_RECORD_END;//CMD stop
        mMsgSet.setPayload(arr);
        BluetoothClient.getInstance().sentData(mMsgSet.getSentByte());
    }

    /**
     * Starts a new segment without touching recordTime_duration_count, so addValue shows the
     * earlier total plus the time since this resume. It sends the same start command as
     * startRecord.
     */
    public void resumeRecord() {
        recordTime_start_current = System.currentTimeMillis();
        mRecordStatus = RecordBean.Record_status_ing;
        setRecordingStatus(mRecordStatus);

        MsgSet mMsgSet = new MsgSet();
        byte[] arr = new byte[1];
        arr[0] = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_RECORD_START;//CMD start
        mMsgSet.setPayload(arr);
        BluetoothClient.getInstance().sentData(mMsgSet.getSentByte());
    }

    /**
     * Sets the start button text, the status bar text and the duration view for a status, then
     * passes the status and text to the listener. Recording shows "Recording". Paused shows the
     * pause time as HH:mm:ss. Stop leaves the text empty and hides the duration. Any other value
     * leaves the button text unchanged.
     */
    private void setRecordingStatus(int status) {
        String start;
        String stop;
        int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
        start = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Start);
        stop = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_btn_Stop);

        String st = "";
        txt_duration.setVisibility(View.VISIBLE);
        if (status == RecordBean.Record_status_ing) {
            btn_start.setText(stop);  //stop
            st = "Recording";

        } else if (status == RecordBean.Record_status_paused) {
            st = "Rec end at:" + TimeUtil.long2String(recordTime_end_current, "HH:mm:ss");
            btn_start.setText(start);//start

        } else if (status == RecordBean.Record_status_stop) {
            btn_start.setText(start);//start

            txt_duration.setText("");
            txt_duration.setVisibility(View.INVISIBLE);
        }

        mStatusBar.setTxt_status(st);

        if (mPanelListioner != null) {
            mPanelListioner.onRecordStatus(status, st);
        }
    }

    /**
     * Empties the content area so the panel added next is the only one shown.
     */
    private void hideSomeAll() {
        lay_container.removeAllViews();
    }

    /**
     * Creates the table panel on first use and re-attaches it so it can be added again. It is
     * shown only when asked, and it is always given the current list.
     */
    private void initTablePanel(boolean show) {
        hideSomeAll();
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
        }
        LayoutUtil.removeView(mTablePanel.getRoot());
        if (show) {
            lay_container.addView(mTablePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTablePanel.setDatas(list);
    }

    /**
     * Like initTablePanel, but the graph data is set 20 ms later through postDelayed. The list it
     * receives is the reversed copy taken when that runnable runs, not when this method was
     * called.
     */
    private void initGraphPanel(boolean show) {
        hideSomeAll();
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
        }
        LayoutUtil.removeView(mGraphPanel.getRoot());
        if (show) {
            lay_container.addView(mGraphPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lay_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPanel.setDatas(getReverseList(list));
            }
        }, 20);
    }


    /**
     * The report panel goes onto the panel's root, which is cast to RelativeLayout, so it covers
     * everything rather than replacing the content area. It is refreshed with the current device
     * type, name and theme each time, even when it is hidden.
     */
    private void initReportPanel(boolean show) {
        if (mReportPanel == null) {
            mReportPanel = new ReportPanel(getmContext());
        }
        LayoutUtil.removeView(mReportPanel.getRoot());
        if (show) {
            ((RelativeLayout) getRoot()).addView(mReportPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mReportPanel.setDeviceType(deviceType, deviceName);
        mReportPanel.updateTheme();
    }

    private void initTestData() {
        RecordBean mRecordBean;
        for (int i = 0; i < 100; i++) {
            mRecordBean = new RecordBean();
            mRecordBean.num = i;
            mRecordBean.time = System.currentTimeMillis() + 1000 * i;
            mRecordBean.value_1 = 1 + i * 10;
            mRecordBean.value_2 = 10 + i * 10;
            if ((i % 8 == 0 || i % 20 == 0)) {
                mRecordBean.value_1 = mRecordBean.value_1 - mRecordBean.value_1 / 2;
                mRecordBean.value_2 = 1 + i * 10 - mRecordBean.value_1 / 10;
            }
            if (i == 10) {
                mRecordBean.value_1 = -100;
                mRecordBean.value_2 = -50;
            }
            mRecordBean.unit_1 = 11;
            mRecordBean.unit_2 = 22;

            list.addFirst(mRecordBean);
        }
    }

    /**
     * Sets the comment text that getCommon reads when a report is saved.
     */
    public void setComment(String comment) {
        txt_comment.setText(comment);
    }

    /**
     * A type different from the current one clears the shown values and the sample list. The same
     * type leaves both in place. The name is always replaced, and updateTheme is not called here.
     */
    public void setDeviceType(int deviceType, String deviceName) {
        Log.d("setDeviceType", ">>>>>>setDeviceType>>>>" + this.deviceType + "?=" + deviceType);
        //再次设置成相同的deviceType，不会重新加载
        if (this.deviceType != deviceType) {
            Log.d("setDeviceType", ">>>>>>setDeviceType>>>>" + this.deviceType + "==" + deviceType);
            //不同的deviceType 需刷新界面
            cleanTextValue();
        }
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    /**
     * Loads a saved record for viewing. A null or empty list is ignored and leaves the current
     * state alone. Otherwise both panels get the new data, the comment stored under fileObj.name
     * is restored when one exists, and a worker thread computes the statistics. It then posts the
     * labels to the UI thread.
     */
    public void setDatas(final LinkedList<RecordBean> list, final FileObj fileObj) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.list = list;
        this.fileObj = fileObj;
        if (mTablePanel != null) {
            mTablePanel.setDatas(list);
            mTablePanel.notifyDataSetChanged();
        }

        if (mGraphPanel != null) {
            mGraphPanel.setDatas(getReverseList(list));
        }

        //for 1in1 comment
        ReportInfo mReportBean = RecordMarkUtil.getReportBean(getmContext(), fileObj.name);
        // The comment text is replaced only when a stored report with a non-null comment exists.
        // Otherwise the current comment text stays.
        if (mReportBean != null && mReportBean.commont != null) {
            txt_comment.setText(mReportBean.commont);
        }

        // The statistics over the whole loaded list are computed off the UI thread. The labels are
        // then set through getRoot().post, because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CountThread mCountThread = new CountThread(RecordPanel.this.list);
                mCountThread.run();

                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
                        String WK_Tag_Max = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Max);
                        String WK_Tag_Min = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Min);
                        String WK_Tag_Avg = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Avg);

                        //根据记录数集合,算极值.刷新界面.
                        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
                            // The current value shown is the head element of the loaded list, its newest sample.
                            RecordBean mRecordBean = RecordPanel.this.list.get(0);
                            String wind = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_wind_ms);
                            String hot = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_C);
                            txt_value_current.setText("" + mRecordBean.value_1 + wind);
                            txt_value_current_2.setText("" + mRecordBean.value_2 + hot);
                            // Numbers on the stat buttons use two decimals. Example: a max_y of
                            // 3.456 shows as the localized max tag, ":3.46", then the unit.
                            btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_y) + wind);
                            btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_y) + wind);
                            btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_y) + wind);
                            btn_value_21.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_z) + hot);
                            btn_value_22.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_z) + hot);
                            btn_value_23.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_z) + hot);
                        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
                            RecordBean mRecordBean = RecordPanel.this.list.get(0);
                            String humidity = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_humidity_RH);
                            String hot = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_C);
                            txt_value_current.setText("" + mRecordBean.value_1 + humidity);
                            txt_value_current_2.setText("" + mRecordBean.value_2 + hot);
                            btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_y) + humidity);
                            btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_y) + humidity);
                            btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_y) + humidity);
                            btn_value_21.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_z) + hot);
                            btn_value_22.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_z) + hot);
                            btn_value_23.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_z) + hot);
                        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
                            RecordBean mRecordBean = RecordPanel.this.list.get(0);
                            String sound = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_sound_dBA);
                            txt_value_current.setText("" + mRecordBean.value_1 + sound);
                            btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_y) + sound);
                            btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_y) + sound);
                            btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_y) + sound);
                        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
                            RecordBean mRecordBean = RecordPanel.this.list.get(0);
                            String light = BaseMsg.Unit.getValueByKey(BaseMsg.Unit.key_light_LUX);
                            txt_value_current.setText("" + mRecordBean.value_1 + light);
                            btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", mCountThread.max_y) + light);
                            btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", mCountThread.min_y) + light);
                            btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", mCountThread.avg_y) + light);
                        }
                    }
                });

            }
        }).start();
    }


    /**
     * Rolling window of at most five recent samples used for the live max, min and average. It is
     * filled with each accepted sample whether or not recording is on, and it is not cleared when
     * the device type changes.
     */
    private List<RecordBean> countQue = new CopyOnWriteArrayList<>();
    /**
     * Write counter for the rolling window; a full window is written at slot queCount % 5.
     * Example: samples 0 to 4 fill slots 0 to 4 by add, and sample 5 (queCount 5) replaces slot 0,
     * the oldest. The counter wraps to 0 after it passes 100.
     */
    private int queCount = 0;

    // Parses a live-data message, updates the shown values and stats, and appends a record while recording.
    public void addValue(BaseMsg msgLiveData) {
        // Null messages are ignored. Every other failure in the body, for example a display string
        // that Double.valueOf cannot parse, is caught below and only printed, which skips the rest
        // of that message.
        if (msgLiveData == null) {
            return;
        }
        try {
            // A message from a different device type clears the values and samples, takes the new
            // type and re-applies the layout before the message is read.
            if (msgLiveData.mDeviceType != deviceType) {
                cleanTextValue();
                deviceType = msgLiveData.mDeviceType;
                updateTheme();
            }

            if (msgLiveData instanceof MsgLiveData) {
                // The first function byte, read as unsigned (0 to 255), says which reading the
                // message carries. Messages of other kinds (not MsgLiveData) pass this method
                // without effect.
                int index = ((MsgLiveData) msgLiveData).bytes_Funtion[0] & 0xFF;
                String valueStr = "" + ByteUtil.byteArrayToString(((MsgLiveData) msgLiveData).bytes_Display);

                int unitId = ((MsgLiveData) msgLiveData).getUnit();
                // Both branches set the same drawable, so the battery icon looks the same whatever
                // the status byte is.
                if (((MsgLiveData) msgLiveData).getStatus()[1] == 1) {
                    mStatusBar.setIcon_battery(mContext.getDrawable(R.color.gray_light));
                } else {
                    mStatusBar.setIcon_battery(mContext.getDrawable(R.color.gray_light));
                }
                int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;

                String WK_Tag_Max = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Max);
                String WK_Tag_Min = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Min);
                String WK_Tag_Avg = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_Tag_Avg);

                if (deviceType == DeviceBean.DEV_TYPE_UT363) {
                    // A Funtion_temp_env message only caches the second value and its unit, then
                    // returns. The display update and any record happen on the Funtion_rate_swin
                    // message, which pairs with whatever second value was cached last; that value
                    // is 0 until a Funtion_temp_env message has arrived.
                    if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_temp_env) {
                        lastValue_2 = Double.valueOf(valueStr);
                        lastUnit_2 = unitId;
                        return;
                    } else if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_swin) {
                        lastValue_1 = Double.valueOf(valueStr);
                        lastUnit_1 = unitId;
                    } else {
                        return;
                    }

                    // The shown value is converted from the fixed key_wind_ms to the device's current
                    // unit. The record keeps the unconverted lastValue_1 together with unit_1 and
                    // unit_1_raw.
                    double value_1_f = BaseMsg.Unit.unitChange(Double.valueOf(valueStr), BaseMsg.Unit.key_wind_ms, lastUnit_1);
                    // The second channel is taken from the cached lastValue_2 and lastUnit_2, so
                    // the value shown next to a new wind reading may be older than that reading.
                    double value_2_f = BaseMsg.Unit.unitChange(Double.valueOf(lastValue_2), BaseMsg.Unit.key_C, lastUnit_2);
                    String wind = BaseMsg.Unit.getValueByKey(lastUnit_1);
                    String hot = BaseMsg.Unit.getValueByKey(lastUnit_2);
                    txt_value_current.setText(String.format("%.2f", value_1_f) + wind);
                    txt_value_current_2.setText(String.format("%.2f", value_2_f) + hot);

                    RecordBean mRecordBean = new RecordBean();
                    // num is the list size before any insert, so recorded samples are numbered 0,
                    // 1, 2 from the oldest. A sample that is not inserted still takes the next
                    // number, and the next accepted sample gets the same one.
                    mRecordBean.num = list.size();
                    mRecordBean.time = System.currentTimeMillis();
                    mRecordBean.value_1 = lastValue_1;
                    mRecordBean.value_2 = lastValue_2;
                    mRecordBean.unit_1 = lastUnit_1;
                    mRecordBean.unit_2 = lastUnit_2;
                    mRecordBean.unit_1_raw = BaseMsg.Unit.key_wind_ms;
                    mRecordBean.unit_2_raw = BaseMsg.Unit.key_C;


                    // The window gets every combined sample, even while stopped or paused, so the
                    // live stats keep moving when nothing is being recorded.
                    if (countQue.size() < 5) {
                        countQue.add(mRecordBean);
                    } else {
                        countQue.set(queCount % 5, mRecordBean);
                    }
                    queCount++;
                    if (queCount > 100) {
                        queCount = 0;
                    }
                    // Statistics come from the five-sample window, not the recording. After the
                    // call the raw values are converted into the unit shown, just as the current
                    // reading is.
                    CountThread mCountThread = new CountThread(RecordPanel.this.countQue);
                    mCountThread.run();

                    double max_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_y), BaseMsg.Unit.key_wind_ms, lastUnit_1);
                    double min_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_y), BaseMsg.Unit.key_wind_ms, lastUnit_1);
                    double avg_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_y), BaseMsg.Unit.key_wind_ms, lastUnit_1);
                    double max_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_z), BaseMsg.Unit.key_C, lastUnit_2);
                    double min_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_z), BaseMsg.Unit.key_C, lastUnit_2);
                    double avg_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_z), BaseMsg.Unit.key_C, lastUnit_2);

                    btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", max_y) + wind);
                    btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", min_y) + wind);
                    btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_y) + wind);
                    btn_value_21.setText(WK_Tag_Max + ":" + String.format("%.2f", max_z) + hot);
                    btn_value_22.setText(WK_Tag_Min + ":" + String.format("%.2f", min_z) + hot);
                    btn_value_23.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_z) + hot);

                    //Start时刻，判断每次添加数据时是否达到设定记录长度时间
                    long timeNow = System.currentTimeMillis();
                    // Samples are appended only while recording. In the stop and paused states the
                    // display and stats still update, but list and the duration text stay as they
                    // are.
                    if (mRecordStatus == RecordBean.Record_status_ing) {
                        // The limit mDuration is compared with the time since the latest start or
                        // resume, not with the accumulated total. Reaching it pauses the
                        // recording, which adds this segment to the total and sends the end
                        // command. This sample is not appended.
                        if ((timeNow - recordTime_start_current) > MyApp.getInstance().getmConfigBean().mRecordParam.mDuration) {
                            //达到设定时间之后，直接判定为Pause
                            pauseRecord();

                        } else {
                            //在设定任务时间内，根据最新值刷新总时间
                            long duration = recordTime_duration_count + (timeNow - recordTime_start_current);
                            // Total shown = earlier segments + current segment. Example: 30 s
                            // already counted and 10 s since resume shows 00:00:40 as formatted by
                            // long2HH_mm_ss.
                            txt_duration.setText("Duration:" + TimeUtil.long2HH_mm_ss(duration));

                            //判断显示的Interval
                            long timeNow_intervalCount = (timeNow - lastRecordTime);
                            // A sample is kept only when at least mInterval ms have passed since
                            // the last kept one. lastRecordTime starts at 0, so the first sample
                            // after the panel is created is kept right away. Example: with 1000 ms
                            // and samples every 400 ms, those at 0, 1200 and 2400 ms are kept.
                            if (timeNow_intervalCount >= MyApp.getInstance().getmConfigBean().mRecordParam.mInterval) {
                                //计算，add history list
                                list.addFirst(mRecordBean);
                                // Refreshes the table and redraws the graph from a new reversed
                                // copy after each insert.
                                notifyDataSetChanged();
                                lastRecordTime = timeNow;
                            }
                        }
                    }
                } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
                    // As with UT363, Funtion_temp_env only caches the second value.
                    // Funtion_rate_humidity drives the display and the record, using the last
                    // cached second value.
                    if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_temp_env) {
                        lastValue_2 = Double.valueOf(valueStr);
                        lastUnit_2 = unitId;
                        return;
                    } else if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_humidity) {
                        lastValue_1 = Double.valueOf(valueStr);
                        lastUnit_1 = unitId;
                    } else {
                        return;
                    }

                    // Same flow as the UT363 branch, with humidity on the first channel and
                    // key_humidity_RH as the raw unit key stored in the record.
                    double value_1_f = BaseMsg.Unit.unitChange(Double.valueOf(valueStr), BaseMsg.Unit.key_humidity_RH, lastUnit_1);
                    double value_2_f = BaseMsg.Unit.unitChange(Double.valueOf(lastValue_2), BaseMsg.Unit.key_C, lastUnit_2);
                    String humidity = BaseMsg.Unit.getValueByKey(lastUnit_1);
                    String hot = BaseMsg.Unit.getValueByKey(lastUnit_2);
                    txt_value_current.setText(String.format("%.2f", value_1_f) + humidity);
                    txt_value_current_2.setText(String.format("%.2f", value_2_f) + hot);

                    RecordBean mRecordBean = new RecordBean();
                    mRecordBean.num = list.size();
                    mRecordBean.time = System.currentTimeMillis();
                    mRecordBean.value_1 = lastValue_1;
                    mRecordBean.value_2 = lastValue_2;
                    mRecordBean.unit_1 = lastUnit_1;
                    mRecordBean.unit_2 = lastUnit_2;
                    mRecordBean.unit_1_raw = BaseMsg.Unit.key_humidity_RH;
                    mRecordBean.unit_2_raw = BaseMsg.Unit.key_C;


                    // Same five-slot window and counter as the wind branch; the counter is shared
                    // across all device branches.
                    if (countQue.size() < 5) {
                        countQue.add(mRecordBean);
                    } else {
                        countQue.set(queCount % 5, mRecordBean);
                    }
                    queCount++;
                    if (queCount > 100) {
                        queCount = 0;
                    }
                    CountThread mCountThread = new CountThread(RecordPanel.this.countQue);
                    mCountThread.run();

                    double max_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_y), BaseMsg.Unit.key_humidity_RH, lastUnit_1);
                    double min_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_y), BaseMsg.Unit.key_humidity_RH, lastUnit_1);
                    double avg_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_y), BaseMsg.Unit.key_humidity_RH, lastUnit_1);
                    double max_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_z), BaseMsg.Unit.key_C, lastUnit_2);
                    double min_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_z), BaseMsg.Unit.key_C, lastUnit_2);
                    double avg_z = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_z), BaseMsg.Unit.key_C, lastUnit_2);
                    btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", max_y) + humidity);
                    btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", min_y) + humidity);
                    btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_y) + humidity);
                    btn_value_21.setText(WK_Tag_Max + ":" + String.format("%.2f", max_z) + hot);
                    btn_value_22.setText(WK_Tag_Min + ":" + String.format("%.2f", min_z) + hot);
                    btn_value_23.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_z) + hot);

                    //Start时刻，判断每次添加数据时是否达到设定记录长度时间
                    long timeNow = System.currentTimeMillis();
                    if (mRecordStatus == RecordBean.Record_status_ing) {
                        // Same duration limit, running total and interval rules as the wind
                        // branch.
                        if ((timeNow - recordTime_start_current) > MyApp.getInstance().getmConfigBean().mRecordParam.mDuration) {
                            //达到设定时间之后，直接判定为Pause
                            pauseRecord();

                        } else {
                            //在设定任务时间内，根据最新值刷新总时间
                            long duration = recordTime_duration_count + (timeNow - recordTime_start_current);
                            txt_duration.setText("Duration:" + TimeUtil.long2HH_mm_ss(duration));

                            //判断显示的Interval
                            long timeNow_intervalCount = (timeNow - lastRecordTime);
                            if (timeNow_intervalCount >= MyApp.getInstance().getmConfigBean().mRecordParam.mInterval) {
                                //计算，add history list
                                list.addFirst(mRecordBean);
                                notifyDataSetChanged();
                                lastRecordTime = timeNow;
                            }
                        }
                    }
                } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
                    // Single-channel device: each sound message alone drives the display, the
                    // stats and the record. There is no cached second value and no second row of
                    // stat buttons.
                    if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_sound) {
                        lastValue_1 = Double.valueOf(valueStr);
                        lastUnit_1 = unitId;
                    } else {
                        return;
                    }

                    double value_1_f = BaseMsg.Unit.unitChange(Double.valueOf(valueStr), BaseMsg.Unit.key_sound_dBA, lastUnit_1);
                    String sound = BaseMsg.Unit.getValueByKey(lastUnit_1);
                    txt_value_current.setText(String.format("%.2f", value_1_f) + sound);

                    RecordBean mRecordBean = new RecordBean();
                    mRecordBean.num = list.size();
                    mRecordBean.time = System.currentTimeMillis();
                    mRecordBean.value_1 = lastValue_1;
                    mRecordBean.unit_1 = lastUnit_1;
                    // Only the first channel is filled; value_2 and its units keep the defaults of
                    // a new RecordBean, and the graph and Excel export ignore them for this type.
                    mRecordBean.unit_1_raw = BaseMsg.Unit.key_sound_dBA;

                    if (countQue.size() < 5) {
                        countQue.add(mRecordBean);
                    } else {
                        countQue.set(queCount % 5, mRecordBean);
                    }
                    queCount++;
                    if (queCount > 100) {
                        queCount = 0;
                    }
                    // Only the first-channel statistics are converted and shown. The z results are
                    // not used for this type.
                    CountThread mCountThread = new CountThread(RecordPanel.this.countQue);
                    mCountThread.run();

                    double max_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_y), BaseMsg.Unit.key_sound_dBA, lastUnit_1);
                    double min_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_y), BaseMsg.Unit.key_sound_dBA, lastUnit_1);
                    double avg_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_y), BaseMsg.Unit.key_sound_dBA, lastUnit_1);
                    btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", max_y) + sound);
                    btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", min_y) + sound);
                    btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_y) + sound);

                    //Start时刻，判断每次添加数据时是否达到设定记录长度时间
                    long timeNow = System.currentTimeMillis();
                    if (mRecordStatus == RecordBean.Record_status_ing) {
                        if ((timeNow - recordTime_start_current) > MyApp.getInstance().getmConfigBean().mRecordParam.mDuration) {
                            //达到设定时间之后，直接判定为Pause
                            pauseRecord();
                        } else {
                            //在设定任务时间内，根据最新值刷新总时间
                            long duration = recordTime_duration_count + (timeNow - recordTime_start_current);
                            txt_duration.setText("Duration:" + TimeUtil.long2HH_mm_ss(duration));

                            //判断显示的Interval
                            long timeNow_intervalCount = (timeNow - lastRecordTime);
                            if (timeNow_intervalCount >= MyApp.getInstance().getmConfigBean().mRecordParam.mInterval) {
                                //计算，add history list
                                list.addFirst(mRecordBean);
                                notifyDataSetChanged();
                                lastRecordTime = timeNow;
                            }
                        }
                    }
                } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
                    // Same single-channel flow as the sound branch, for light messages with
                    // key_light_LUX as the raw unit key.
                    if (index == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_light) {
                        lastValue_1 = Double.valueOf(valueStr);
                        lastUnit_1 = unitId;
                    } else {
                        return;
                    }

                    double value_1_f = BaseMsg.Unit.unitChange(Double.valueOf(valueStr), BaseMsg.Unit.key_light_LUX, lastUnit_1);
                    String light = BaseMsg.Unit.getValueByKey(lastUnit_1);
                    txt_value_current.setText(String.format("%.2f", value_1_f) + light);

                    RecordBean mRecordBean = new RecordBean();
                    mRecordBean.num = list.size();
                    mRecordBean.time = System.currentTimeMillis();
                    mRecordBean.value_1 = lastValue_1;
                    mRecordBean.unit_1 = lastUnit_1;
                    mRecordBean.unit_1_raw = BaseMsg.Unit.key_light_LUX;

                    if (countQue.size() < 5) {
                        countQue.add(mRecordBean);
                    } else {
                        countQue.set(queCount % 5, mRecordBean);
                    }
                    queCount++;
                    if (queCount > 100) {
                        queCount = 0;
                    }
                    CountThread mCountThread = new CountThread(RecordPanel.this.countQue);
                    mCountThread.run();

                    double max_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.max_y), BaseMsg.Unit.key_light_LUX, lastUnit_1);
                    double min_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.min_y), BaseMsg.Unit.key_light_LUX, lastUnit_1);
                    double avg_y = BaseMsg.Unit.unitChange(Double.valueOf(mCountThread.avg_y), BaseMsg.Unit.key_light_LUX, lastUnit_1);
                    btn_value_1.setText(WK_Tag_Max + ":" + String.format("%.2f", max_y) + light);
                    btn_value_2.setText(WK_Tag_Min + ":" + String.format("%.2f", min_y) + light);
                    btn_value_3.setText(WK_Tag_Avg + ":" + String.format("%.2f", avg_y) + light);

                    //Start时刻，判断每次添加数据时是否达到设定记录长度时间
                    long timeNow = System.currentTimeMillis();
                    // Same duration limit, running total and interval rules as the other branches.
                    if (mRecordStatus == RecordBean.Record_status_ing) {
                        if ((timeNow - recordTime_start_current) > MyApp.getInstance().getmConfigBean().mRecordParam.mDuration) {
                            //达到设定时间之后，直接判定为Pause
                            pauseRecord();
                        } else {
                            //在设定任务时间内，根据最新值刷新总时间
                            long duration = recordTime_duration_count + (timeNow - recordTime_start_current);
                            txt_duration.setText("Duration:" + TimeUtil.long2HH_mm_ss(duration));

                            //判断显示的Interval
                            long timeNow_intervalCount = (timeNow - lastRecordTime);
                            if (timeNow_intervalCount >= MyApp.getInstance().getmConfigBean().mRecordParam.mInterval) {
                                //计算，add history list
                                list.addFirst(mRecordBean);
                                notifyDataSetChanged();
                                lastRecordTime = timeNow;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure above is printed and the rest of this message is dropped; the next
            // message is handled normally.
            e.printStackTrace();
        }
    }

    /**
     * The table panel is only notified, while the graph is given a new oldest-first copy each
     * time. Every change to list should go through here so both views stay in step.
     */
    private void notifyDataSetChanged() {
        if (mTablePanel != null) {
            mTablePanel.notifyDataSetChanged();
        }
        if (mGraphPanel != null) {
            mGraphPanel.setDatas(getReverseList(list));
        }
    }

    private void setBtnChecked(int type_1, int type_2, int type_3) {
        if (type_1 == 1) {
            btn_value_1.setTextColor(mContext.getColor(R.color.white));
            btn_value_1.setBackgroundColor(mContext.getColor(R.color.red));
        } else {
            btn_value_1.setTextColor(mContext.getColor(R.color.red));
            btn_value_1.setBackgroundColor(mContext.getColor(R.color.gray_light));
        }

        if (type_2 == 1) {
            btn_value_2.setTextColor(mContext.getColor(R.color.white));
            btn_value_2.setBackgroundColor(mContext.getColor(R.color.red));
        } else {
            btn_value_2.setTextColor(mContext.getColor(R.color.red));
            btn_value_2.setBackgroundColor(mContext.getColor(R.color.gray_light));
        }

        if (type_3 == 1) {
            btn_value_3.setTextColor(mContext.getColor(R.color.white));
            btn_value_3.setBackgroundColor(mContext.getColor(R.color.red));
        } else {
            btn_value_3.setTextColor(mContext.getColor(R.color.red));
            btn_value_3.setBackgroundColor(mContext.getColor(R.color.gray_light));
        }
    }

    /**
     * Blanks every value and stat label and empties list in place. Because setDatas stores the
     * caller's list by reference, this also empties that list.
     */
    private void cleanTextValue() {
        txt_value_current.setText("");
        txt_value_current_2.setText("");

        btn_value_1.setText("");
        btn_value_2.setText("");
        btn_value_3.setText("");

        btn_value_21.setText("");
        btn_value_22.setText("");
        btn_value_23.setText("");

        list.clear();
        if (mTablePanel != null) {
            mTablePanel.setDatas(list);
        }

        if (mGraphPanel != null) {
            mGraphPanel.setDatas(getReverseList(list));
        }
    }

    /**
     * Shows both value rows and sets the graph to two channels with unit keys key_wind_ms and key_C. Table and
     * Excel use four columns, with time last.
     */
    private void showMode_win() {
        lay_button_1.setVisibility(View.VISIBLE);
        lay_button_2.setVisibility(View.VISIBLE);
        lay_value_current.setVisibility(View.VISIBLE);

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_wind_down), mContext.getDrawable(R.color.gray_light));
        mStatusBar.setTxt_name("" + deviceName);
        double value_max, value_min;
        int value_unit;
        value_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max;
        value_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min;
        value_unit = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(true);
            mGraphPanel.setUnits(BaseMsg.Unit.key_wind_ms, BaseMsg.Unit.key_C, 0);
            // The alarm limits and unit id come from the wind settings in the config. They are
            // read again on each call, so running updateTheme after a settings change brings them
            // into the graph.
            mGraphPanel.setWarm(value_max, value_min, value_unit);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
            String listLab_num = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_num);
            String listLab_time = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_time);
            String listLab_wind = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_wind);
            String listLab_hot = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_hot);

            // The Excel headers follow the table column order, number, wind, temperature, time,
            // which matches the row layout from getRecordData.
            exel_lab_1 = listLab_num;
            exel_lab_2 = listLab_wind;
            exel_lab_3 = listLab_hot;
            exel_lab_4 = listLab_time;

            mTablePanel.setTxtLabel(4, listLab_num, listLab_wind, listLab_hot, listLab_time);
        }
    }

    /**
     * Two-channel layout for humidity. Both value rows are shown, and the graph gets a second axis
     * for temperature with humidity alarm limits and a four-column table.
     */
    private void showMode_humity() {
        lay_button_1.setVisibility(View.VISIBLE);
        lay_button_2.setVisibility(View.VISIBLE);
        lay_value_current.setVisibility(View.VISIBLE);

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_hot_down), mContext.getDrawable(R.color.gray_light));
        mStatusBar.setTxt_name("" + deviceName);
        double value_max, value_min;
        int value_unit;
        value_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum;
        value_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum;
        value_unit = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(true);
            mGraphPanel.setUnits(BaseMsg.Unit.key_humidity_RH, BaseMsg.Unit.key_C, 0);
            mGraphPanel.setWarm(value_max, value_min, value_unit);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
            String listLab_num = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_num);
            String listLab_time = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_time);
            String listLab_humity = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_humity);
            String listLab_hot = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_hot);

            exel_lab_1 = listLab_num;
            exel_lab_2 = listLab_humity;
            exel_lab_3 = listLab_hot;
            exel_lab_4 = listLab_time;

            mTablePanel.setTxtLabel(4, listLab_num, listLab_humity, listLab_hot, listLab_time);
        }
    }

    /**
     * Single-channel layout: the second row of stat buttons is removed with GONE, and the graph is
     * set without a second axis, using key_light_LUX.
     */
    private void showMode_light() {
        lay_button_1.setVisibility(View.VISIBLE);
        lay_button_2.setVisibility(View.GONE);
        lay_value_current.setVisibility(View.VISIBLE);

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_light_down), mContext.getDrawable(R.color.gray_light));
        mStatusBar.setTxt_name("" + deviceName);
        double value_max, value_min;
        int value_unit;
        value_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max;
        value_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min;
        value_unit = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(false);
            mGraphPanel.setUnits(BaseMsg.Unit.key_light_LUX, 0, 0);
            mGraphPanel.setWarm(value_max, value_min, value_unit);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
            String listLab_num = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_num);
            String listLab_time = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_time);
            String listLab_light = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_light);
            String listLab_hot = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_hot);

            // Three-column order: number, light, time. exel_lab_4 is blank because getTitle_Excel
            // uses only the first three labels for this type.
            exel_lab_1 = listLab_num;
            exel_lab_2 = listLab_light;
            exel_lab_3 = listLab_time;
            exel_lab_4 = "";

            mTablePanel.setTxtLabel(3, listLab_num, listLab_light, listLab_time, "");
        }
    }

    /**
     * Same layout as showMode_light, with the sound settings and unit key key_sound_dBA.
     */
    private void showMode_sound() {
        lay_button_1.setVisibility(View.VISIBLE);
        lay_button_2.setVisibility(View.GONE);
        lay_value_current.setVisibility(View.VISIBLE);

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_sound_down), mContext.getDrawable(R.color.gray_light));
        mStatusBar.setTxt_name("" + deviceName);
        double value_max, value_min;
        int value_unit;
        value_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max;
        value_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min;
        value_unit = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(false);
            mGraphPanel.setUnits(BaseMsg.Unit.key_sound_dBA, 0, 0);
            mGraphPanel.setWarm(value_max, value_min, value_unit);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            int currlang = MyApp.getInstance().getmConfigBean().mLangBean.id;
            String listLab_num = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_num);
            String listLab_time = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_time);
            String listLab_sound = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_sound);
            String listLab_hot = LangUtil_Record.getInstance().getWordStrByType(currlang, LangUtil_Record.WK_listLab_hot);

            // Three-column order: number, sound, time, matching the three-value rows getRecordData
            // builds for UT353.
            exel_lab_1 = listLab_num;
            exel_lab_2 = listLab_sound;
            exel_lab_3 = listLab_time;
            exel_lab_4 = "";

            mTablePanel.setTxtLabel(3, listLab_num, listLab_sound, listLab_time, "");
        }
    }

    /**
     * Hides all action buttons and the comment and photo area, then shows one set. Type 1 is the
     * saved-record view with export, view and comment and photo. Any other value is the live view
     * with reset, start and save.
     */
    public void showViewMode(int type) {
        btn_reset.setVisibility(View.GONE);
        btn_start.setVisibility(View.GONE);
        btn_save.setVisibility(View.GONE);
        btn_export.setVisibility(View.GONE);
        btn_view.setVisibility(View.GONE);
        lay_comment_photo.setVisibility(View.GONE);
        if (type == 1) {
            btn_export.setVisibility(View.VISIBLE);
            btn_view.setVisibility(View.VISIBLE);
            lay_comment_photo.setVisibility(View.VISIBLE);
        } else {
            btn_reset.setVisibility(View.VISIBLE);
            btn_start.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks from the panel to its host; none of them is called when no listener is set.
     */
    public static interface PanelListioner {
        /**
         * Called from setRecordingStatus with the status code and the same text shown in the
         * status bar, which is empty for stop.
         */
        void onRecordStatus(int status, String msg);

        /**
         * Called after a save with the record folder path and the record name shared by its four
         * files.
         */
        void onSaved(String path, String name);

        /**
         * Called after an export with the TXT, PDF and Excel paths.
         */
        void onExport(String mFilePath_raw, String mPDF_EXP, String mExcel_EXP);

        /**
         * Asks the host to supply a photo; the panel itself picks nothing.
         */
        void onPhotoAdd();

        /**
         * Receives the current photo, which may be null when none is set.
         */
        void onPhotoOpen(Bitmap photo_company);

        /**
         * Called after the panel has already cleared its own photo.
         */
        void onPhotoDelete();
    }

    /**
     * 高低翻转list 刷新图表用
     *
     * @param list
     * @return
     */
    private List<RecordBean> getReverseList(List<RecordBean> list) {
        // Builds a new oldest-first list for the graph and leaves the source untouched. Example:
        // [c, b, a] stored newest first gives [a, b, c]; an empty list gives an empty list.
        List<RecordBean> list_reversed = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            list_reversed.add(list.get(i));
        }
        return list_reversed;
    }

}
