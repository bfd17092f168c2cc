/*
 * Carries the text for a measurement report in three Serializable groups, for measured data,
 * client details and company details, plus a free comment. Each group pairs preset label strings
 * with value fields. The signature and chart Drawables are transient, so they are dropped on
 * serialization and come back null, while sign keeps the signature as a file path.
 */
package com.mitezo.ienv.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 报告相关文本
 */
public class ReportBean implements Serializable {
    /**
     * The value is the same as FileObj's; a fixed ID lets saved objects load after compatible
     * class changes.
     */
    public static final long serialVersionUID = 1318824539146791009L;

    public DataInfo mDataInfo = new DataInfo();
    public ClientInfo mClientInfo = new ClientInfo();
    public CompanyInfo mCompanyInfo = new CompanyInfo();

    public String commont;

    public static class ClientInfo  implements Serializable{
        /**
         * Labels are ordinary fields, so they are serialized too, and a deserialized report keeps
         * the label text it was saved with.
         */
        public String title = "测量报告";
        public String lab_head = "客户信息";
        public String lab_name = "客户名称:";
        public String lab_address = "客户地址:";
        public String lab_phoneNum = "电话号码:";
        public String lab_address_mail = "邮件地址:";

        public String name;
        public String address;
        public String phoneNum;
        public String address_mail;
        public String desc;

        public String lab_desc = "        注释:";
    }

    public static class CompanyInfo  implements Serializable{
        public String lab_head = "公司信息";
        public String lab_name = "公司名称:";
        public String lab_address = "公司地址:";
        public String lab_phoneNum = "传真号码:";
        public String lab_address_mail = "邮件地址:";
        public String lab_address_net = "公司网址:";
        public String lab_name_it = "技术人员:";
        public String lab_phone_it = "技术电话:";
        public String lab_sign = "签名:";
        public String lab_day = "日期:";

        public String name;
        public String address;
        public String phoneNum;
        public String address_mail;
        public String address_net;
        public String name_it;
        public String phone_it;

        /**
         * Transient, so only the path in sign survives serialization.
         */
        public transient Drawable drawable;// 签名图片
        public String sign; // 签名图片路径
        public String day; // 签名时的日期

    }

    public static class DataInfo  implements Serializable{

        public String lab_head = "数据测量";
        public String lab_deviceName = "设备名称:";
        public String lab_reportName = "报告名称:";
        public String lab_recordInterval = "记录间隔:";
        public String lab_recordCount = "数据量:";
        public String lab_beginTime = "开始时间:";
        public String lab_endTime = "结束时间:";

        public String deviceName; // 设备名称
        public String reportName;
        public String recordInterval;
        public String recordCount;
        public String beginTime;
        public String endTime;

        // 第一列
        public String  lab_maxValue_1 = "最大值:";
        public String maxValue_1;

        public String lab_maxValue_warm_1 = "预警最大值:";
        public String maxValue_warm_1;

        public String lab_minValue_1 = "最小值:";
        public String minValue_1;

        public String lab_minValue_warm_1 = "预警最小值:";
        public String minValue_warm_1 ;

        // 第2列
        public String  lab_maxValue_2 = "最大值T:";
        public String maxValue_2;

        public String lab_maxValue_warm_2 = "预警最大值T:";
        public String maxValue_warm_2;

        public String lab_minValue_2 = "最小值T:";
        public String minValue_2;

        public String lab_minValue_warm_2 = "预警最小值T:";
        public String minValue_warm_2 ;

        // 曲线图
        public transient Drawable drawable;// 曲线图片
    }
}
