/*
 * Supplies English and Simplified Chinese labels for a title, two bottom tabs, a scan button and a
 * not-connected message. Its five keys take consecutive shared counter values when the class
 * initializes, and the single object from getInstance resolves them through the inherited
 * getWordStrByType.
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Home extends LangUtil_Base {

    private static LangUtil_Base instance = null;

    public static LangUtil_Home getInstance() {
        if (instance == null) {
            instance = new LangUtil_Home();
        }
        return (LangUtil_Home) instance;
    }


    /**
     * The title returns the same text in both languages. The device tip embeds a line break, and
     * the returned string keeps it.
     */
    public static int WK_Title = WK_base++;
    public static int WKEY_bottom_real = WK_base++;
    public static int WKEY_bottom_record = WK_base++;
    public static int WKEY_dev_scan = WK_base++;
    public static int WKEY_dev_tips = WK_base++;

    @Override
    protected String getWordsByKey_Eng(int key) {
        return WK_Title == key ? "iEnv" :
                WKEY_bottom_real == key ? "Real time" :
                WKEY_bottom_record == key ? "Record" :
                        WKEY_dev_scan == key ? "Scan" :
                                WKEY_dev_tips == key ? "Not connected to device:\n Select the device to connect." :
                                        "..";
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        return WK_Title == key ? "iEnv" :
                WKEY_bottom_real == key ? "实时" :
                WKEY_bottom_record == key ? "记录" :
                        WKEY_dev_scan == key ? "扫描" :
                                WKEY_dev_tips == key ? "未连接设备:\n 请选择设备进行连接." :
                                        "..";
    }
}
