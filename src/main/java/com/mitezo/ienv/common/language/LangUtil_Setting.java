/*
 * Supplies the display text for integer word keys covering settings, recording, PDF customer and
 * company fields, the about section, connection, and the measurement unit and alarm options, in
 * English and in simplified Chinese. Each public key takes the current value of the inherited
 * counter WK_base when the class initializes, so the keys are consecutive, distinct numbers fixed
 * only at run time. The two overridden lookups compare a key against those fields in an if/else
 * chain and return the matching text, or ".." when nothing matches. One shared instance is created
 * on demand through getInstance.
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Setting extends LangUtil_Base {

    /**
     * Declared with the base type but only ever assigned a LangUtil_Setting below, so the cast in
     * getInstance always succeeds.
     */
    private static LangUtil_Base instance = null;

    /**
     * The first call builds the instance and every later call returns that same object. Class
     * initialization runs before this method body, so all WK_ keys are already assigned when the
     * instance is first used.
     */
    public static LangUtil_Setting getInstance(){
        if(instance == null)
            instance = new LangUtil_Setting();

        return (LangUtil_Setting)instance;
    }

    /**
     * Each key reads WK_base and then increments it, in declaration order. If WK_base held 10 at
     * this point, WK_Setting_Title would get 10, WK_COM_save 11 and WK_COM_clean 12. After all 57
     * keys in this class, WK_base would stand at 67. The fields are not compile-time constants, so
     * they cannot be switch case labels, and the lookups below must compare with ==.
     */
    public static int WK_Setting_Title = WK_base++;
    public static int WK_COM_save = WK_base++;
    public static int WK_COM_clean = WK_base++;

    //Record
    public static int WK_Record_head = WK_base++;
    /**
     * Inserting a new key anywhere in this list shifts every later key up by one. The lookups
     * compare against the fields themselves, so they stay correct, but any raw key number kept
     * outside this class would then name a different word.
     */
    public static int WK_Record_interval = WK_base++;
    public static int WK_Record_stop = WK_base++;

    //PDF
    public static int WK_PDF_head = WK_base++;
    /**
     * Customer and Company are section labels, while the keys that follow are the individual
     * fields within each section.
     */
    public static int WK_PDF_Customer = WK_base++;
    public static int WK_PDF_Company = WK_base++;
    public static int WK_PDF_Customer_name = WK_base++;
    public static int WK_PDF_Customer_phone = WK_base++;
    public static int WK_PDF_Customer_address = WK_base++;
    public static int WK_PDF_Customer_email = WK_base++;
    public static int WK_PDF_Customer_desc = WK_base++;
    public static int WK_PDF_Company_name = WK_base++;
    public static int WK_PDF_Company_phone = WK_base++;
    public static int WK_PDF_Company_address = WK_base++;
    public static int WK_PDF_Company_email = WK_base++;
    public static int WK_PDF_Company_addr_net = WK_base++;
    public static int WK_PDF_Company_name_it = WK_base++;
    public static int WK_PDF_Company_phone_it = WK_base++;


    //ABOUT
    public static int WK_About_head = WK_base++;
    public static int WK_About_Language = WK_base++;
    public static int WK_About_help = WK_base++;
    public static int WK_About_help_updatecheck = WK_base++;

    /**
     * The English text for this key is "Disconnect", so the key labels a disconnect action rather
     * than a heading.
     */
    public static int WK_Connect_head = WK_base++;

    public static int WK_lang_title = WK_base++;
    public static int WK_Measure_head = WK_base++;

    //self data
    public static int WK_Measure_unit_1_wind = WK_base++;
    /**
     * Each measured quantity has six keys in the same pattern: two units, two minimum alarms and
     * two maximum alarms. The "_2" keys mostly carry a temperature label.
     */
    public static int WK_Measure_unit_2_wind = WK_base++;
    public static int WK_Measure_min_1_wind = WK_base++;
    public static int WK_Measure_min_2_wind = WK_base++;
    public static int WK_Measure_max_1_wind = WK_base++;
    public static int WK_Measure_max_2_wind = WK_base++;
    /**
     * These five alarm switch keys sit between the wind group and the humidity group, so their
     * numbers come after the six wind keys.
     */
    public static int WK_alarm_switch_wind = WK_base++;
    public static int WK_alarm_switch_humidity = WK_base++;
    public static int WK_alarm_switch_sound = WK_base++;
    public static int WK_alarm_switch_light = WK_base++;
    public static int WK_alarm_switch_temp = WK_base++;

    public static int WK_Measure_unit_1_humity = WK_base++;
    public static int WK_Measure_unit_2_humity = WK_base++;
    public static int WK_Measure_min_1_humity = WK_base++;
    public static int WK_Measure_min_2_humity = WK_base++;
    public static int WK_Measure_max_1_humity = WK_base++;
    public static int WK_Measure_max_2_humity = WK_base++;

    public static int WK_Measure_unit_1_sound = WK_base++;
    public static int WK_Measure_unit_2_sound = WK_base++;
    public static int WK_Measure_min_1_sound = WK_base++;
    public static int WK_Measure_min_2_sound = WK_base++;
    public static int WK_Measure_max_1_sound = WK_base++;
    public static int WK_Measure_max_2_sound = WK_base++;

    public static int WK_Measure_unit_1_light = WK_base++;
    public static int WK_Measure_unit_2_light = WK_base++;
    public static int WK_Measure_min_1_light = WK_base++;
    public static int WK_Measure_min_2_light = WK_base++;
    public static int WK_Measure_max_1_light = WK_base++;
    public static int WK_Measure_max_2_light = WK_base++;



    /**
     * Walks the chain from the top and returns the first branch whose key equals the argument. The
     * keys are distinct, so at most one branch can match, and the order of the branches affects
     * only how many comparisons run. An out-of-range or negative key falls through to "..".
     */
    @Override
    protected String getWordsByKey_Eng(int key) {

        if(WK_Setting_Title == key ){
            return "Setting";
        } else if(WK_lang_title == key ){
            return "Language";
        } else if(WK_COM_save == key){
            return "Save";
        } else if(WK_COM_clean == key){
            return "Clean";
        } else if(WK_Record_head == key){
            return "Record";
        } else if(WK_Record_interval == key){
            return "Interval";
        } else if(WK_Record_stop == key) {
            return "Duration";
        } else if(WK_PDF_head == key){
            return "PDF";
        } else if (WK_PDF_Customer == key) {
            return "Customer";
        } else if(WK_PDF_Company == key) {
        return "Company";
    } else if(WK_PDF_Customer_name == key){
            return "Customer Name";
        } else if (WK_PDF_Customer_address == key) {
            return "Customer Address";
        } else if(WK_PDF_Customer_email == key){
            return "Customer Email";
        } else if(WK_PDF_Customer_phone == key){
            return "Customer Phone";
        } else if (WK_PDF_Customer_desc == key) {
            return "Descriptor";
        } else if(WK_PDF_Company_name == key){
            return "Company name";
        } else if (WK_PDF_Company_address == key) {
            return "Company Address";
        } else if(WK_PDF_Company_addr_net == key){
            return "Company net";
        } else if(WK_PDF_Company_email == key){
            return "Company Email";
        } else if(WK_PDF_Company_phone == key){
            return "Company phone";
        } else if(WK_PDF_Company_name_it == key){
            return "Company it name";
        } else if(WK_PDF_Company_phone_it == key){
            return "Company it phone";
        } else if (WK_About_head == key) {
            return "About";
        } else if (WK_About_Language == key || WK_lang_title == key) {
            return "Language";
        } else if(WK_About_help == key){
            return "Help";
        }  else if(WK_Connect_head == key){
            return "Disconnect";
        } else if(WK_About_help_updatecheck == key){
            return "Version update";
        } else if(WK_alarm_switch_humidity == key){
            return "Humidity Alarm";
        }  else if(WK_alarm_switch_sound == key){
            return "Sound Alarm";
        }  else if(WK_alarm_switch_light == key){
            return "Light Alarm";
        }  else if(WK_alarm_switch_wind == key){
            return "Wind Alarm";
        }  else if(WK_alarm_switch_temp == key){
            return "Temp Alarm";
         }  else if(WK_Measure_head == key){
            return "Measurd";
        } else if(WK_Measure_unit_1_wind == key){
            return "Wind Speed Unit";
        } else if(WK_Measure_unit_2_wind == key){
            // The second unit key in the wind group is labelled as a temperature unit, not a
            // second wind unit.
            return "Temp Unit";
        } else if(WK_Measure_min_1_wind == key){
            return "Wind Min Alarm";
        } else if(WK_Measure_min_2_wind == key){
            return "Temp Min Alarm";
        } else if(WK_Measure_max_1_wind == key){
            return "Wind Max Alarm";
        } else if(WK_Measure_max_2_wind == key){
            return "Temp Max Alarm";
        }

        else if(WK_Measure_unit_1_humity == key){
            return "Humidity Unit";
        } else if(WK_Measure_unit_2_humity == key){
            return "Temp Unit";
        } else if(WK_Measure_min_1_humity == key){
            return "Humidity Min Alarm";
        } else if(WK_Measure_min_2_humity == key){
            return "Temp Min Alarm";
        } else if(WK_Measure_max_1_humity == key){
            return "Humidity Max Alarm";
        } else if(WK_Measure_max_2_humity == key){
            return "Temp Max Alarm";
         }

        else if(WK_Measure_unit_1_sound == key){
            return "Sound Unit";
        } else if(WK_Measure_unit_2_sound == key){
            // In the sound group the second unit key is labelled as a sampling rate rather than a
            // temperature unit.
            return "Sampling rate";
        } else if(WK_Measure_min_1_sound == key){
            return "Sound Min Alarm";
        } else if(WK_Measure_min_2_sound == key){
            return "Temp Min Alarm";
        } else if(WK_Measure_max_1_sound == key){
            return "Sound Max Alarm";
        } else if(WK_Measure_max_2_sound == key){
            return "Temp Max Alarm";
        }

        else if(WK_Measure_unit_1_light == key){
            return "Light Unit";
        } else if(WK_Measure_unit_2_light == key){
            // The second light unit returns a single space rather than "..", so a caller gets a
            // blank-looking label instead of the not-found marker.
            return " ";
        } else if(WK_Measure_min_1_light == key){
            return "Light Min Alarm";
        } else if(WK_Measure_min_2_light == key){
            return "Temp Min Alarm";
        } else if(WK_Measure_max_1_light == key){
            return "Light Max Alarm";
        } else if(WK_Measure_max_2_light == key){
            return "Temp Max Alarm";
        }

        // This is the not-found result for any key this chain does not list, including keys taken
        // from WK_base by other code.
        return "..";
    }

    /**
     * Uses the same key order and the same ".." fallback as the English chain, so both languages
     * cover the same set of keys. A new key needs a branch in both methods, or one language will
     * show "..".
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if(WK_Setting_Title == key ){
            return "设置";
        } else if(WK_lang_title == key ){
            return "语言";
        } else if(WK_COM_save == key){
            return "保存";
        } else if(WK_COM_clean == key){
            return "清空";
        } else if(WK_Record_head == key) {
            return "记录";
        } else if(WK_Record_interval == key) {
            return "间隔";
        } else if(WK_Record_stop == key) {
            return "记录时长";
        } else if(WK_PDF_head == key){
            return "PDF";
        } else if(WK_PDF_Customer == key){
            return "客户信息";
        } else if(WK_PDF_Company == key){
            return "公司信息";
        } else if(WK_PDF_Customer_name == key){
            return "客户名称";
        } else if(WK_PDF_Customer_address == key){
            return "客户地址";
        } else if(WK_PDF_Customer_email == key){
            return "电子邮件";
        } else if(WK_PDF_Customer_phone == key){
            return "电话号码";
        } else if(WK_PDF_Customer_desc == key){
            return "描述";
        } else if(WK_PDF_Company_name == key){
            return "公司名称";
        } else if(WK_PDF_Company_address == key){
            return "公司地址";
        } else if(WK_PDF_Company_addr_net == key){
            return "公司网站";
        } else if(WK_PDF_Company_email == key){
            return "公司电子邮箱";
        } else if(WK_PDF_Company_phone == key){
            return "公司电话";
        } else if(WK_PDF_Company_name_it == key){
            return "技术人员姓名";
        } else if(WK_PDF_Company_phone_it == key){
            return "技术人员电话";
        } else if (WK_About_head == key) {
            return "关于";
        } else if (WK_About_Language == key || WK_lang_title == key) {
            // As in the English chain, both the About language key and the language title key
            // resolve to the same word.
            return "语言";
        } else if(WK_About_help == key){
            return "帮助";
        }  else if(WK_Connect_head == key) {
            return "断开连接";
        } else if(WK_About_help_updatecheck == key){
            return "检查更新";
        } else if(WK_alarm_switch_humidity == key){
            return "湿度报警";
        }  else if(WK_alarm_switch_sound == key){
            return "噪音报警";
        }  else if(WK_alarm_switch_light == key){
            return "照度报警";
        }  else if(WK_alarm_switch_wind == key){
            return "风速报警";
        }  else if(WK_alarm_switch_temp == key){
            return "温度报警";
        }  else if(WK_Measure_head == key){
            return "测量";
        } else if(WK_Measure_unit_1_wind == key){
            return "风速单位";
        } else if(WK_Measure_unit_2_wind == key){
            return "温度单位";
        } else if(WK_Measure_min_1_wind == key){
            return "风速最小预警";
        } else if(WK_Measure_min_2_wind == key){
            return "温度最小预警";
        } else if(WK_Measure_max_1_wind == key){
            return "风速最大预警";
        } else if(WK_Measure_max_2_wind == key){
            return "温度最大预警";
        }

        else if(WK_Measure_unit_1_humity == key){
            return "湿度单位";
        } else if(WK_Measure_unit_2_humity == key){
            return "温度单位";
        } else if(WK_Measure_min_1_humity == key){
            return "湿度最小预警";
        } else if(WK_Measure_min_2_humity == key){
            return "温度最小预警";
        } else if(WK_Measure_max_1_humity == key){
             return "湿度最大预警";
        } else if(WK_Measure_max_2_humity == key){
            return "温度最大预警";
        }

        else if(WK_Measure_unit_1_sound == key){
            return "噪度单位";
        } else if(WK_Measure_unit_2_sound == key){
            return "采集频率";
        } else if(WK_Measure_min_1_sound == key){
            return "噪度最小预警";
        } else if(WK_Measure_min_2_sound == key){
            // In the sound and light groups, the "_2" minimum and maximum keys return the same
            // English strings in both methods rather than Chinese text.
            return "Temp Min Warm";
        } else if(WK_Measure_max_1_sound == key){
            return "噪度最大预警";
        } else if(WK_Measure_max_2_sound == key){
            return "Temp Max Warm";
        }

        else if(WK_Measure_unit_1_light == key){
            return "亮度单位";
        } else if(WK_Measure_unit_2_light == key){
           // Like the English chain, this returns a single space for the second light unit, which
           // keeps it distinct from the "..".
           return " ";
        } else if(WK_Measure_min_1_light == key){
            return "亮度最小预警";
        } else if(WK_Measure_min_2_light == key){
            return "Temp Min Warm";
        } else if(WK_Measure_max_1_light == key){
            return "亮度最大预警";
        } else if(WK_Measure_max_2_light == key){
            return "Temp Max Warm";
        }



        // Same fallback as the English method, so an unknown key gives ".." in both languages.
        return "..";
    }
}
