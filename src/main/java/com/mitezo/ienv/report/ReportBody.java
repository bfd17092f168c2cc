/*
 * Shows the measured-data section of a report. initView inflates report_body and looks up each
 * caption and value TextView plus a photo area; setValueBean then copies a ReportBean.DataInfo
 * into them, with every lab_ view taking the matching lab_ field as its caption and every txt_
 * view taking the field of the same meaning as its value. Theming is not applied: updateTheme
 * reports false.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.widget.BaseWidget;

public class ReportBody extends BaseWidget {
    /**
     * Caption views; each is filled from a lab_ field of DataInfo.
     */
    private TextView lab_head,lab_name_device,lab_name_port,lab_record_inteval,lab_count,lab_time_start,lab_time_end;
    private TextView lab_max_1,lab_max_warm_1,lab_max_2,lab_max_warm_2;
    private TextView lab_min_1,lab_min_warm_1,lab_min_2,lab_min_warm_2;
    /**
     * Value views, each paired with the caption of the same suffix, e.g. txt_count shows
     * recordCount beside lab_count, which shows lab_recordCount.
     */
    private TextView txt_name_device,txt_name_port,txt_record_inteval,txt_count,txt_time_start,txt_time_end;
    private TextView txt_max_1,txt_max_warm_1,txt_max_2,txt_max_warm_2;
    private TextView txt_min_1,txt_min_warm_1,txt_min_2,txt_min_warm_2;
    /**
     * Area whose background is replaced by DataInfo.drawable.
     */
    private View lay_photo;

    public ReportBody(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied;
        // ReportPanel's addView later gives it default layout params.
        View root = LayoutInflater.from(mContext).inflate(R.layout.report_body,null);

        lab_head = root.findViewById(R.id.lab_head);
        lab_name_device = root.findViewById(R.id.lab_name_device);
        lab_name_port = root.findViewById(R.id.lab_name_port);
        lab_record_inteval = root.findViewById(R.id.lab_record_inteval);
        lab_count = root.findViewById(R.id.lab_count);
        lab_time_start = root.findViewById(R.id.lab_time_start);
        lab_time_end = root.findViewById(R.id.lab_time_end);


        // The max views come in _1 and _2 pairs, each with a warm companion; the min block below
        // repeats the same four.
        lab_max_1 = root.findViewById(R.id.lab_max_1);
        lab_max_warm_1 = root.findViewById(R.id.lab_max_warm_1);
        lab_max_2 = root.findViewById(R.id.lab_max_2);
        lab_max_warm_2 = root.findViewById(R.id.lab_max_warm_2);


        lab_min_1 = root.findViewById(R.id.lab_min_1);
        lab_min_warm_1 = root.findViewById(R.id.lab_min_warm_1);
        lab_min_2 = root.findViewById(R.id.lab_min_2);
        lab_min_warm_2 = root.findViewById(R.id.lab_min_warm_2);


        txt_name_device = root.findViewById(R.id.txt_name_device);
        txt_name_port = root.findViewById(R.id.txt_name_port);
        txt_record_inteval = root.findViewById(R.id.txt_record_inteval);
        txt_count = root.findViewById(R.id.txt_count);
        txt_time_start = root.findViewById(R.id.txt_time_start);
        txt_time_end = root.findViewById(R.id.txt_time_end);


        txt_max_1 = root.findViewById(R.id.txt_max_1);
        txt_max_warm_1 = root.findViewById(R.id.txt_max_warm_1);
        txt_max_2 = root.findViewById(R.id.txt_max_2);
        txt_max_warm_2 = root.findViewById(R.id.txt_max_warm_2);


        txt_min_1 = root.findViewById(R.id.txt_min_1);
        txt_min_warm_1 = root.findViewById(R.id.txt_min_warm_1);
        txt_min_2 = root.findViewById(R.id.txt_min_2);
        txt_min_warm_2 = root.findViewById(R.id.txt_min_warm_2);


        lay_photo = root.findViewById(R.id.lay_photo);

        return root;
    }

    /**
     * Must run after initView, since it writes into the views found there. A null argument returns
     * without touching any view, so earlier text stays; otherwise every view is overwritten, and a
     * null string shows as empty text.
     */
    public void setValueBean(ReportBean.DataInfo dataInfo) {
        if (dataInfo == null) return;


        lab_head.setText(dataInfo.lab_head);
        lab_name_device.setText(dataInfo.lab_deviceName);
        lab_name_port.setText(dataInfo.lab_reportName);
        lab_record_inteval.setText(dataInfo.lab_recordInterval);
        lab_count.setText(dataInfo.lab_recordCount);
        lab_time_start.setText(dataInfo.lab_beginTime);
        lab_time_end.setText(dataInfo.lab_endTime);


        lab_max_1.setText(dataInfo.lab_maxValue_1);
        lab_max_warm_1.setText(dataInfo.lab_maxValue_warm_1);
        lab_max_2.setText(dataInfo.lab_maxValue_2);
        lab_max_warm_2.setText(dataInfo.lab_maxValue_warm_2);


        lab_min_1.setText(dataInfo.lab_minValue_1);
        lab_min_warm_1.setText(dataInfo.lab_minValue_warm_1);
        lab_min_2.setText(dataInfo.lab_minValue_2);
        lab_min_warm_2.setText(dataInfo.lab_minValue_warm_2);


        txt_name_device.setText(dataInfo.deviceName);
        txt_name_port.setText(dataInfo.reportName);
        txt_record_inteval.setText(dataInfo.recordInterval);
        txt_count.setText(dataInfo.recordCount);
        txt_time_start.setText(dataInfo.beginTime);
        txt_time_end.setText(dataInfo.endTime);


        txt_max_1.setText(dataInfo.maxValue_1);
        txt_max_warm_1.setText(dataInfo.maxValue_warm_1);
        txt_max_2.setText(dataInfo.maxValue_2);
        txt_max_warm_2.setText(dataInfo.maxValue_warm_2);


        txt_min_1.setText(dataInfo.minValue_1);
        txt_min_warm_1.setText(dataInfo.minValue_warm_1);
        txt_min_2.setText(dataInfo.minValue_2);
        txt_min_warm_2.setText(dataInfo.minValue_warm_2);

        // Unlike ReportFoot, a null drawable is not skipped here, so it clears any background the
        // layout set.
        lay_photo.setBackground(dataInfo.drawable);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
