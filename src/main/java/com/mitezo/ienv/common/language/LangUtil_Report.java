/*
 * Supplies English and Simplified Chinese labels for a report made of a title, a client section, a
 * company section and a data section with two groups of value and alarm labels. Loading the class
 * gives each of its 32 keys the next value of the shared counter in declaration order, so the
 * numbers depend on which language classes were initialized earlier in the process. Callers take
 * the single object from getInstance and pass a key from this class with a language type to the
 * inherited getWordStrByType. That method dispatches to one of the two tables below, each of which
 * returns ".." for a key it does not hold.
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Report extends LangUtil_Base {
    /**
     * Holds the one object that getInstance creates on its first call. It is typed as the base
     * class and kept apart from the instance fields of the sibling classes, each of which has its
     * own.
     */
    private static LangUtil_Base instance = null;

    /**
     * Creates the object lazily and returns the same object afterwards. Calling this method, or
     * reading any key field, triggers class initialization, which is when the keys receive their
     * numbers. Constructing the object changes no key.
     */
    public static LangUtil_Base getInstance() {
        if (instance == null) {
            instance = new LangUtil_Report();
        }
        return instance;
    }

    /**
     * Returns the English label by comparing the key against each field in turn, and the first
     * match wins. The keys are assigned at run time, so they cannot serve as switch case labels.
     * Because the shared counter hands out distinct values, the order of the tests does not affect
     * the result.
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        // A key from LangUtil_Record or any other language class never equals a key here, so it
        // falls through every test and yields "..". The title and the three section heads carry no
        // colon, while the field labels end in one.
        return WK_lab_title == key ? "Report" :
                WK_labClient_head == key ? "Client Info" :
                        WK_labClient_name == key ? "Client Name:" :
                                WK_labClient_address == key ? "Client Address:" :
                                        WK_labClient_phoneNum == key ? "Phone:" :
                                                WK_labClient_address_mail == key ? "Email:" :
                                                        WK_labClient_desc == key ? "        Desc:" :
                                                                WK_labCompany_head == key ? "Company Info" :
                                                                        WK_labCompany_name == key ? "Company Name:" :
                                                                                WK_labCompany_address == key ? "Company Address:" :
                                                                                        WK_labCompany_phoneNum == key ? "Phone:" :
                                                                                                WK_labCompany_address_mail == key ? "Email:" :
                                                                                                        WK_labCompany_address_net == key ? "Company Website:" :
                                                                                                                WK_labCompany_itName == key ? "Technicians:" :
                                                                                                                        WK_labCompany_itPhone == key ? "Technicians Phone:" :
                                                                                                                                WK_labCompany_sign == key ? "Sign:" :
                                                                                                                                        WK_labCompany_day == key ? "Day:" :
                                                                                                                                                WK_labData_head == key ? "Data Info" :
                                                                                                                                                        WK_labData_deviceName == key ? "Device Name:" :
                                                                                                                                                                WK_labData_reportName == key ? "Report Name:" :
                                                                                                                                                                        WK_labData_recordInterval == key ? "Record Interval:" :
                                                                                                                                                                                WK_labData_recordCount == key ? "Record Count:" :
                                                                                                                                                                                        WK_labData_beginTime == key ? "Begin Time:" :
                                                                                                                                                                                                WK_labData_endTime == key ? "End Time:" :
                                                                                                                                                                                                        WK_labData_maxValue_1 == key ? "Max Value:" :
                                                                                                                                                                                                                WK_labData_maxValue_warm_1 == key ? "Max Alarm:" :
                                                                                                                                                                                                                        WK_labData_minValue_1 == key ? "Min Value:" :
                                                                                                                                                                                                                                WK_labData_minValue_warm_1 == key ? "Min Alarm:" :
                                                                                                                                                                                                                                        WK_labData_maxValue_2 == key ? "Max Value-T:" :
                                                                                                                                                                                                                                                WK_labData_maxValue_warm_2 == key ? "Max Alarm-T:" :
                                                                                                                                                                                                                                                        WK_labData_minValue_2 == key ? "Min Value-T:" :
                                                                                                                                                                                                                                                                WK_labData_minValue_warm_2 == key ? "Min Alarm-T:" :
                                                                                                                                                                                                                                                                        "..";
    }

    /**
     * Mirrors the English table key for key with Simplified Chinese text. A key added to one table
     * but not the other returns ".." in that language.
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        // The client and company phone and email keys map to identical text in each language, so
        // the two sections can only be told apart by key, not by the returned label.
        return WK_lab_title == key ? "测量报告" :
                WK_labClient_head == key ? "客户信息" :
                        WK_labClient_name == key ? "客户名称:" :
                                WK_labClient_address == key ? "客户地址:" :
                                        WK_labClient_phoneNum == key ? "电话号码:" :
                                                WK_labClient_address_mail == key ? "邮件地址:" :
                                                        WK_labClient_desc == key ? "        注释:" :
                                                                WK_labCompany_head == key ? "公司信息" :
                                                                        WK_labCompany_name == key ? "公司名称:" :
                                                                                WK_labCompany_address == key ? "公司地址:" :
                                                                                        WK_labCompany_phoneNum == key ? "电话号码:" :
                                                                                                WK_labCompany_address_mail == key ? "邮件地址:" :
                                                                                                        WK_labCompany_address_net == key ? "公司网址:" :
                                                                                                                WK_labCompany_itName == key ? "技术人员:" :
                                                                                                                        WK_labCompany_itPhone == key ? "技术电话:" :
                                                                                                                                WK_labCompany_sign == key ? "签名:" :
                                                                                                                                        WK_labCompany_day == key ? "日期:" :
                                                                                                                                                WK_labData_head == key ? "数据测量" :
                                                                                                                                                        WK_labData_deviceName == key ? "设备名称:" :
                                                                                                                                                                WK_labData_reportName == key ? "报告名称:" :
                                                                                                                                                                        WK_labData_recordInterval == key ? "记录间隔:" :
                                                                                                                                                                                WK_labData_recordCount == key ? "数据量:" :
                                                                                                                                                                                        WK_labData_beginTime == key ? "开始时间:" :
                                                                                                                                                                                                WK_labData_endTime == key ? "结束时间:" :
                                                                                                                                                                                                        WK_labData_maxValue_1 == key ? "最大值:" :
                                                                                                                                                                                                                WK_labData_maxValue_warm_1 == key ? "预警最大值:" :
                                                                                                                                                                                                                        WK_labData_minValue_1 == key ? "最小值:" :
                                                                                                                                                                                                                                WK_labData_minValue_warm_1 == key ? "预警最小值:" :
                                                                                                                                                                                                                                        WK_labData_maxValue_2 == key ? "最大值T:" :
                                                                                                                                                                                                                                                WK_labData_maxValue_warm_2 == key ? "预警最大值T:" :
                                                                                                                                                                                                                                                        WK_labData_minValue_2 == key ? "最小值T:" :
                                                                                                                                                                                                                                                                WK_labData_minValue_warm_2 == key ? "预警最小值T:" :
                                                                                                                                                                                                                                                                        "..";
    }

    /**
     * Takes the counter value current when this class initializes. That is 0 if no other language
     * class has been initialized in the process, and otherwise the number of keys already handed
     * out, for example 30 if only LangUtil_Record came first.
     */
    public static int WK_lab_title = WK_base++;


    /**
     * Six consecutive client keys follow the title. With the title at 0 they run from 1 for the
     * section head to 6 for the description.
     */
    public static int WK_labClient_head = WK_base++;
    public static int WK_labClient_name = WK_base++;
    public static int WK_labClient_address = WK_base++;
    public static int WK_labClient_phoneNum = WK_base++;
    public static int WK_labClient_address_mail = WK_base++;
    /**
     * Both tables pad this label with eight leading spaces, and the returned text keeps them.
     */
    public static int WK_labClient_desc = WK_base++;

    /**
     * Ten company keys follow. With the title at 0 they occupy 7 through 16, head first and day
     * last.
     */
    public static int WK_labCompany_head = WK_base++;
    public static int WK_labCompany_name = WK_base++;
    public static int WK_labCompany_address = WK_base++;
    /**
     * The phone and email labels repeat the client section's text in both languages, so only the
     * key distinguishes them.
     */
    public static int WK_labCompany_phoneNum = WK_base++;
    public static int WK_labCompany_address_mail = WK_base++;
    public static int WK_labCompany_address_net = WK_base++;
    /**
     * The technician name and phone keys sit between the website and signature keys, 13 and 14
     * with the title at 0, and both tables test them in that order.
     */
    public static int WK_labCompany_itName = WK_base++;
    public static int WK_labCompany_itPhone = WK_base++;
    public static int WK_labCompany_sign = WK_base++;
    public static int WK_labCompany_day = WK_base++;


    /**
     * Seven data keys follow. With the title at 0 they occupy 17 through 23, with begin and end
     * time last at 22 and 23.
     */
    public static int WK_labData_head = WK_base++;
    public static int WK_labData_deviceName = WK_base++;
    public static int WK_labData_reportName = WK_base++;
    public static int WK_labData_recordInterval = WK_base++;
    public static int WK_labData_recordCount = WK_base++;
    public static int WK_labData_beginTime = WK_base++;
    public static int WK_labData_endTime = WK_base++;

    /**
     * The first value group takes four keys, 24 through 27 with the title at 0. Each value key is
     * followed directly by its alarm key, max before min.
     */
    public static int WK_labData_maxValue_1 = WK_base++;
    public static int WK_labData_maxValue_warm_1 = WK_base++;
    public static int WK_labData_minValue_1 = WK_base++;
    public static int WK_labData_minValue_warm_1 = WK_base++;

    /**
     * The second group repeats the first group's labels with a T suffix, which has a dash before
     * it in English. With the title at 0 its keys are 28 through 31.
     */
    public static int WK_labData_maxValue_2 = WK_base++;
    public static int WK_labData_maxValue_warm_2 = WK_base++;
    public static int WK_labData_minValue_2 = WK_base++;
    /**
     * The final key leaves the shared counter at 32 more than where this class began. Adding or
     * removing a key anywhere in this list renumbers every later key here and in every class
     * initialized afterwards, so a number stored outside the running process would not match the
     * same field after such a change or under a different initialization order.
     */
    public static int WK_labData_minValue_warm_2 = WK_base++;


}
