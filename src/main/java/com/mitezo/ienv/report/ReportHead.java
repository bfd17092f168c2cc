/*
 * Shows the client section of a report. initView inflates report_head and looks up the value and
 * caption TextViews; setValueBean fills them from a ReportBean.ClientInfo, and the setTxt_ methods
 * can overwrite single values afterwards. Theming is not applied: updateTheme reports false.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.widget.BaseWidget;

public class ReportHead extends BaseWidget {
    /**
     * txt_title has no caption partner and no setter, so only setValueBean sets it.
     */
    private TextView txt_name,txt_address,txt_phone,txt_addr_mail,txt_desc,txt_title;
    private TextView lab_head,lab_name,lab_address,lab_phone,lab_addr_mail,lab_desc;

    public ReportHead(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so ReportPanel's addView supplies its layout params.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.report_head,null);

        txt_name = mView.findViewById(R.id.txt_name);
        txt_address = mView.findViewById(R.id.txt_address);
        txt_phone = mView.findViewById(R.id.txt_phone);
        txt_addr_mail = mView.findViewById(R.id.txt_addr_mail);
        txt_desc  = mView.findViewById(R.id.txt_desc);
        txt_title = mView.findViewById(R.id.txt_title);

        lab_head = mView.findViewById(R.id.lab_head);
        lab_name = mView.findViewById(R.id.lab_name);
        lab_address = mView.findViewById(R.id.lab_address);
        lab_phone = mView.findViewById(R.id.lab_phone);
        lab_addr_mail  = mView.findViewById(R.id.lab_addr_mail);
        lab_desc = mView.findViewById(R.id.lab_desc);
        return mView;
    }


    /**
     * Must run after initView. A null ClientInfo leaves every view unchanged; otherwise all twelve
     * views are overwritten, a null string showing as empty text.
     */
    public void setValueBean(ReportBean.ClientInfo clientInfo) {
        if(clientInfo == null) return;
        txt_name.setText(clientInfo.name);
        txt_address.setText(clientInfo.address);
        txt_addr_mail.setText(clientInfo.address_mail);
        txt_desc.setText(clientInfo.desc);
        txt_phone.setText(clientInfo.phoneNum);
        txt_title.setText(clientInfo.title);


        lab_head.setText(clientInfo.lab_head);
        lab_name.setText(clientInfo.lab_name);
        lab_address.setText(clientInfo.lab_address);
        lab_addr_mail.setText(clientInfo.lab_address_mail);
        lab_desc.setText(clientInfo.lab_desc);
        lab_phone.setText(clientInfo.lab_phoneNum);
    }

    public void setTxt_name(String txt_name) {
        this.txt_name.setText(txt_name);
    }

    public void setTxt_address(String txt_address) {
        this.txt_address.setText(txt_address);
    }

    /**
     * Fills txt_addr_mail, the view setValueBean feeds from address_mail.
     */
    public void setTxt_address_mail(String txt_addr_mail) {
        this.txt_addr_mail.setText(txt_addr_mail);
    }

    public void setTxt_desc(String txt_desc) {
        this.txt_desc.setText(txt_desc);
    }

    /**
     * phoneNum feeds this same view in setValueBean.
     */
    public void setTxt_phone(String txt_phone) {
        this.txt_phone.setText(txt_phone);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
