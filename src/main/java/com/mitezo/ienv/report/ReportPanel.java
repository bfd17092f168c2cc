/*
 * Stacks a ReportHead, a ReportBody and a ReportFoot into the head, body and foot containers of
 * report_panel, and setDatas hands each its part of a ReportBean: client, data and company info.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.widget.BaseWidget;

public class ReportPanel extends BaseWidget {
    private LinearLayout lay_head, lay_foot, lay_body;
    private ReportHead mReportHead;
    private ReportFoot mReportFoot;
    private ReportBody mReportBody;
    private int deviceType = 0;
    private String deviceName;

    public ReportPanel(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.report_panel,null);
        lay_head = root.findViewById(R.id.lay_head);
        lay_foot = root.findViewById(R.id.lay_foot);
        lay_body = root.findViewById(R.id.lay_body);

        // The children are created and attached here, so setDatas may only run after initView.
        mReportHead = new ReportHead(mContext);
        mReportFoot = new ReportFoot(mContext);
        mReportBody = new ReportBody(mContext);

        lay_head.addView(mReportHead.getRoot());
        lay_foot.addView(mReportFoot.getRoot());
        lay_body.addView(mReportBody.getRoot());

        return root;
    }

    /**
     * Only stores the values; nothing is redrawn.
     */
    public void setDeviceType(int deviceType,String deviceName) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    public void setDatas(ReportBean mReportBean) {
        // A null bean leaves the children as they are; a null part is ignored by that child's own
        // check.
        if (mReportBean == null) return;

        mReportHead.setValueBean(mReportBean.mClientInfo);
        mReportFoot.setValueBean(mReportBean.mCompanyInfo);
        mReportBody.setValueBean(mReportBean.mDataInfo);
    }

    @Override
    public boolean updateTheme() {
        return false;
    }
}
