package com.mitezo.ienv.bean;

import java.io.Serializable;

//录入的文本信息-业务类
public class ReportInfo implements Serializable{


    /**
     * Fixed so that ReportInfo objects serialized earlier still deserialize after fields change;
     * changing it makes previously saved data unreadable.
     */
    public static final long serialVersionUID = 1318824539146791009L;
    /**
     * Must stay Serializable: ReportInfo holds it in a non-transient field, so serializing a
     * ReportInfo would otherwise throw NotSerializableException. Each entry field has a lab_ twin
     * with the same comment; add or remove them in pairs.
     */
    public static class ClientInfo implements Serializable{
        /**Title-Client Name*/
        public String title;
        /**客户公司名   -TXT录入 - Client Name*/
        public String name;
        /**客户公司地址  -TXT录入 ，和地图经纬度关联，生成点 - Address*/
        public String address;
        /**客户公司联系方式 -TXT录入 - Contact*/
        public String phoneNum;
        /**客户公司备注  -TXT录入 - Remark*/
        public String desc;
        /**客户公司email -TXT录入 - Email*/
        public String address_mail;

        /**Title-Client Name*/
        public String lab_head;

        /**客户公司名   -TXT录入 - Client Name*/
        public String lab_name;
        /**客户公司地址  -TXT录入 ，和地图经纬度关联，生成点 - Address*/
        public String lab_address;
        /**客户公司联系方式 -TXT录入 - Contact*/
        public String lab_phoneNum;
        /**客户公司备注  -TXT录入 - Remark*/
        public String lab_desc;
        /**客户公司email -TXT录入 - Email*/
        public String lab_address_mail;
    }

    /**
     * Same Serializable rule and lab_ pairing as ClientInfo. day is free text in YYYY MM DD form
     * and is never parsed here.
     */
    public static class CompanyInfo implements Serializable{
        /**Detection Company*/
        /**检测机构-公司名  -TXT录入 */
        public String name;
        /** 检测机构-公司地址 -TXT录入 ，和地图经纬度关联，生成点*/
        public String address;
        /** 检测机构-公司联系方式  -TXT录入 */
        public String phoneNum;
        /**检测机构-公司Email -TXT录入 */
        public String address_mail;
        /**检测机构-公司网址 -TXT录入 */
        public String address_net;
        /**检测机构-公司Co员工签字 -TXT录入 */
        public String sign;
        /**检测机构-公司文件出具日期 -TXT录入 YYYY MM DD*/
        public String day;

        /**Detection Company*/
        public String lab_head;
        /**检测机构-公司名  -TXT录入 */
        public String lab_name;
        /**检测机构-公司地址 -TXT录入 ，和地图经纬度关联，生成点*/
        public String lab_address;
        /**检测机构-公司联系方式  -TXT录入 */
        public String lab_phoneNum;
        /**检测机构-公司Email -TXT录入 */
        public String lab_address_mail;
        /**检测机构-公司网址 -TXT录入 */
        public String lab_address_net;
        /**检测机构-公司Co员工签字 -TXT录入 */
        public String lab_sign;
        /**检测机构-公司文件出具日期 -TXT录入 YYYY MM DD*/
        public String lab_day;

        /** IT Company*/
        /**IT 信息-公司名  -TXT录入 */
        public String name_it;
        /**
         * Pairs with name_it; the IT fields follow the same lab_ pairing.
         */
        public String lab_name_it;

        /**IT 信息-公司联系方式  -TXT录入 */
        public String phone_it;
        public String lab_phone_it;
    }

    /**
     * Same Serializable rule and lab_ pairing as ClientInfo. Times, counts and limits are all kept
     * as text, so nothing here checks that they are numbers or that min is below max.
     */
    public static class DataInfo implements Serializable{
        /** Measurement Data*/
        /**测量项目1名称  -TXT录入 17 */
        public String reportName;
        /**设备名字 -TXT录入 8， 传感器名字--Device name*/
        public String deviceName;
        /**设备数据记录区间-起始时间 - Time begin - TXT 录入 14*/
        public String beginTime;
        /**设备数据记录区间-结束时间 - Time end - TXT 录入 14*/
        public String endTime;
        /**设备数据数据记录个数 - Number of data - TXT 录入 8*/
        public String recordCount;
        /**设备数据数据记录时间间隔 - Data interval -TXT 录入 5*/
        public String recordInterval;
        /**设备数据数据Max 1 -TXT 录入 8*/
        public String maxValue_1;
        /**设备数据数据Min 1 - TXT 录入 8*/
        public String minValue_1;
        /**设备数据数据Max 1 WarnValue -TXT 录入 8*/
        public String maxValue_warm_1;
        /**设备数据数据Min 1 WarnValue - TXT 录入 8*/
        public String minValue_warm_1;
        /**设备数据数据Max 2 -TXT 录入 8*/
        public String maxValue_2;
        /**设备数据数据Min 2 - TXT 录入 8*/
        public String minValue_2;
        /**设备数据数据Max 2 WarnValue - TXT 录入 8*/
        public String maxValue_warm_2;
        /**设备数据数据Min 2 WarnValue -TXT 录入 8*/
        public String minValue_warm_2;


        /** Measurement Data*/
        public String lab_head;
        /**测量项目1名称  -TXT录入 17 */
        public String lab_reportName;
        /**设备名字 -TXT录入 8， 传感器名字--Device name*/
        public String lab_deviceName;
        /**设备数据记录区间-起始时间 - Time begin - TXT 录入 14*/
        public String lab_beginTime;
        /**设备数据记录区间-结束时间 - Time end - TXT 录入 14*/
        public String lab_endTime;
        /**设备数据数据记录个数 - Number of data - TXT 录入 8*/
        public String lab_recordCount;
        /**设备数据数据记录时间间隔 - Data interval -TXT 录入 5*/
        public String lab_recordInterval;
        /**设备数据数据Max 1 -TXT 录入 8*/
        public String lab_maxValue_1;
        /**设备数据数据Min 1 - TXT 录入 8*/
        public String lab_minValue_1;
        /**设备数据数据Max 1 WarnValue -TXT 录入 8*/
        public String lab_maxValue_warm_1;
        /**设备数据数据Min 1 WarnValue - TXT 录入 8*/
        public String lab_minValue_warm_1;
        /**设备数据数据Max 2 -TXT 录入 8*/
        public String lab_maxValue_2;
        /**设备数据数据Min 2 - TXT 录入 8*/
        public String lab_minValue_2;
        /**设备数据数据Max 2 WarnValue - TXT 录入 8*/
        public String lab_maxValue_warm_2;
        /**设备数据数据Min 2 WarnValue -TXT 录入 8*/
        public String lab_minValue_warm_2;
    }

    /**
     * Sections are created eagerly, so they are never null on a new ReportInfo, but every String
     * inside them starts out null.
     */
    public DataInfo mDataInfo = new DataInfo();
    public ClientInfo mClientInfo = new ClientInfo();
    public CompanyInfo mCompanyInfo = new CompanyInfo();

    public String commont ;
}
