/*
 * Shows a company-details section of a report. initView inflates report_foot and looks up a
 * caption and a value TextView for each detail plus an image view; setValueBean fills all of them
 * from a ReportBean.CompanyInfo, and the setTxt_ methods can later overwrite single values.
 * Theming is not applied: updateTheme reports false.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.widget.BaseWidget;

public class ReportFoot extends BaseWidget {

    private ImageView img_comment;
    /**
     * Value views; txt_email is fed from address_mail and txt_phone_chz from phoneNum, so view
     * names and bean field names differ for those two.
     */
    private TextView txt_name,txt_phone_chz,txt_email,txt_name_it,txt_address,txt_addr_net,txt_phone_it,txt_sign,txt_day;
    /**
     * Caption views, each filled from a lab_ field of CompanyInfo; lab_head has no value
     * counterpart.
     */
    private TextView lab_head,lab_name,lab_phone_chz,lab_email,lab_name_it,lab_address,lab_addr_net,lab_phone_it,lab_sign,lab_day;

    public ReportFoot(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.report_foot,null);

        lab_head = root.findViewById(R.id.lab_head);
        lab_name = root.findViewById(R.id.lab_name);
        lab_address = root.findViewById(R.id.lab_address);
        lab_phone_chz = root.findViewById(R.id.lab_phone_chz);
        lab_email = root.findViewById(R.id.lab_email);
        lab_addr_net = root.findViewById(R.id.lab_addr_net);
        lab_name_it = root.findViewById(R.id.lab_name_it);
        lab_sign = root.findViewById(R.id.lab_sign);
        lab_phone_it = root.findViewById(R.id.lab_phone_it);
        lab_day = root.findViewById(R.id.lab_day);

        txt_name = root.findViewById(R.id.txt_name);
        txt_address = root.findViewById(R.id.txt_address);
        txt_phone_chz = root.findViewById(R.id.txt_phone_chz);
        txt_email = root.findViewById(R.id.txt_email);
        txt_addr_net = root.findViewById(R.id.txt_addr_net);
        txt_name_it = root.findViewById(R.id.txt_name_it);
        txt_sign = root.findViewById(R.id.txt_sign);
        txt_phone_it = root.findViewById(R.id.txt_phone_it);
        txt_day = root.findViewById(R.id.txt_day);

        img_comment = root.findViewById(R.id.img_comment);
        return root;
    }

    /**
     * Must run after initView. A null CompanyInfo returns with every view unchanged; otherwise
     * each caption and value is overwritten, a null string showing as empty text.
     */
    public void setValueBean(ReportBean.CompanyInfo companyInfo) {
        if(companyInfo == null) return;

        lab_head.setText(companyInfo.lab_head);
        lab_name.setText(companyInfo.lab_name);
        lab_address.setText(companyInfo.lab_address);
        lab_email.setText(companyInfo.lab_address_mail);
        lab_phone_chz.setText(companyInfo.lab_phoneNum);
        lab_addr_net.setText(companyInfo.lab_address_net);
        lab_name_it.setText(companyInfo.lab_name_it);
        lab_phone_it.setText(companyInfo.lab_phone_it);
        lab_sign.setText(companyInfo.lab_sign);
        lab_day.setText(companyInfo.lab_day);

        txt_name.setText(companyInfo.name);
        txt_address.setText(companyInfo.address);
        txt_email.setText(companyInfo.address_mail);
        txt_phone_chz.setText(companyInfo.phoneNum);
        txt_addr_net.setText(companyInfo.address_net);
        txt_name_it.setText(companyInfo.name_it);
        txt_phone_it.setText(companyInfo.phone_it);
        txt_sign.setText(companyInfo.sign);
        txt_day.setText(companyInfo.day);

        // When no drawable is supplied the image keeps whatever background the layout gave it.
        if(companyInfo.drawable != null){
            img_comment.setBackground(companyInfo.drawable);
        }
    }

    /**
     * Each setter changes one value view only; a later setValueBean call overwrites it again, and
     * captions have no setters.
     */
    public void setTxt_name(String txt_name) {
        this.txt_name.setText(txt_name);
    }

    public void setTxt_address(String txt_address) {
        this.txt_address.setText(txt_address);
    }

    /**
     * Writes into txt_email, the view setValueBean fills from address_mail.
     */
    public void setTxt_email(String txt_address_mail) {
        this.txt_email.setText(txt_address_mail);
    }

    public void setTxt_phone_chz(String txt_phone_chz) {
        this.txt_phone_chz.setText(txt_phone_chz);
    }

    public void setTxt_addr_net(String txt_addr_net) {
        this.txt_addr_net.setText(txt_addr_net);
    }

    public void setTxt_name_it(String txt_name_it) {
        this.txt_name_it.setText(txt_name_it);
    }

    public void setTxt_phone_it(String txt_phone_it) {
        this.txt_phone_it.setText(txt_phone_it);
    }

    public void setTxt_sign(String txt_sign) {
        this.txt_sign.setText(txt_sign);
    }

    public void setTxt_day(String txt_day) {
        this.txt_day.setText(txt_day);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
