/*
 * Supplies English and Simplified Chinese labels for max, min, average and current tags, for
 * recording, export, view, list, graph and photo buttons, for a send dialog, and for the column
 * headings of a data list. Class initialization assigns the 30 keys below from the shared counter,
 * after the lookup methods that read them are declared. By the time getInstance has produced an
 * object, every key already holds its number. Callers pass one of these keys with a language type
 * to the inherited getWordStrByType.
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Record extends LangUtil_Base {

    /**
     * Holds the one object that getInstance creates on its first call. It is declared with the
     * base type and is separate from the instance field each sibling language class keeps.
     */
    private static LangUtil_Base instance = null;

    /**
     * Creates the object lazily and returns the same object afterwards. Calling this method, or
     * reading any key field, triggers class initialization, which is when the keys receive their
     * numbers. Constructing the object changes no key.
     */
    public static LangUtil_Base getInstance() {
        if (instance == null) {
            instance = new LangUtil_Record();
        }
        return instance;
    }

    /**
     * Returns the English label by comparing the key against each field in turn. The keys are
     * assigned at run time, so they are not constants and cannot serve as switch case labels. The
     * tests run in a different order from the declarations, which is harmless because the shared
     * counter never repeats a value within a run.
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        // Trace with this class initialized first: key 4 equals WK_btn_Reset on the first test and
        // returns "Reset". Key 30 belongs to no field here, passes every test and returns "..", as
        // does any key from another language class.
        return WK_btn_Reset == key ? "Reset" :
                WK_btn_Start == key ? "Start" :
                        WK_btn_Stop == key ? "Stop" :
                                WK_btn_Save == key ? "Save" :
                                        WK_btn_Exp == key ? "Export" :
                                                WK_btn_View == key ? "View PDF" :
                                                        WK_btn_List == key ? "List" :
                                                                WK_btn_Graph == key ? "Graph" :
                                                                        WK_btn_Exp_Excel == key ? "Excel" :
                                                                                WK_btn_Exp_Pdf == key ? "Pdf" :
                                                                                        WK_btn_Exp_ExcelPdf == key ? "Pdf and Excel" :
                                                                                                WK_sentDialog_title == key ? "Send Title" :
                                                                                                        WK_sentDialog_submit == key ? "Sure" :
                                                                                                                WK_sentDialog_cancel == key ? "Cancel" :
                                                                                                                        WK_listLab_title == key ? "Data Record" :
                                                                                                                                WK_listLab_num == key ? "No." :
                                                                                                                                        WK_listLab_time == key ? "Time" :
                                                                                                                                                WK_listLab_wind == key ? "Wind Speed" :
                                                                                                                                                        WK_listLab_humity == key ? "Humidity" :
                                                                                                                                                                WK_listLab_sound == key ? "Sound" :
                                                                                                                                                                        WK_listLab_light == key ? "Light" :
                                                                                                                                                                                WK_listLab_hot == key ? "Temp" :
                                                                                                                                                                                        WK_Tag_Max == key ? "Max" :
                                                                                                                                                                                                WK_Tag_Min == key ? "Min" :
                                                                                                                                                                                                        WK_Tag_Avg == key ? "Avg" :
                                                                                                                                                                                                                WK_Tag_Current == key ? "Current" :
                                                                                                                                                                                                                        WK_lab_comment == key ? "Comment" :
                                                                                                                                                                                                                                WK_lab_current==key?"Current:":
                                                                                                                                                                                                                                       WK_btn_Photo==key?"Photo":
                                                                                                                                                                                                                                               WK_btn_PhotoDelete==key?"Delete Photo":
                                                                                                                                                                                                                                        ".." ;
    }

    /**
     * Mirrors the English table key for key. A key added to only one of the two tables returns
     * ".." in the other language, since both share that fallback.
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        // WK_Tag_Current and WK_lab_current are distinct keys whose texts differ only by a
        // trailing colon, in both languages. The export buttons carry a leading word in Chinese,
        // while their English text is the bare format name.
        return WK_btn_Reset == key ? "重置" :
                WK_btn_Start == key ? "开始" :
                        WK_btn_Stop == key ? "停止" :
                                WK_btn_Save == key ? "保存" :
                                        WK_btn_Exp == key ? "导出" :
                                                WK_btn_View == key ? "预览PDF" :
                                                        WK_btn_List == key ? "表格" :
                                                                WK_btn_Graph == key ? "图像" :
                                                                        WK_btn_Exp_Excel == key ? "导出 Excel" :
                                                                                WK_btn_Exp_Pdf == key ? "导出 Pdf" :
                                                                                        WK_btn_Exp_ExcelPdf == key ? "导出 Pdf和Excel" :
                                                                                                WK_sentDialog_title == key ? "发送标题" :
                                                                                                        WK_sentDialog_submit == key ? "确定" :
                                                                                                                WK_sentDialog_cancel == key ? "取消" :
                                                                                                                        WK_listLab_title == key ? "记录表" :
                                                                                                                                WK_listLab_num == key ? "编号" :
                                                                                                                                        WK_listLab_time == key ? "时间" :
                                                                                                                                                WK_listLab_wind == key ? "风速" :
                                                                                                                                                        WK_listLab_humity == key ? "湿度" :
                                                                                                                                                                WK_listLab_sound == key ? "噪度" :
                                                                                                                                                                        WK_listLab_light == key ? "亮度" :
                                                                                                                                                                                WK_listLab_hot == key ? "温度" :
                                                                                                                                                                                        WK_Tag_Max == key ? "最大" :
                                                                                                                                                                                                WK_Tag_Min == key ? "最小" :
                                                                                                                                                                                                        WK_Tag_Avg == key ? "平均" :
                                                                                                                                                                                                                WK_Tag_Current == key ? "当前值" :
                                                                                                                                                                                                                        WK_lab_comment == key ? "备注" :
                                                                                                                                                                                                                                WK_lab_current==key?"当前值:":
                                                                                                                                                                                                                                        WK_btn_Photo==key?"照片":
                                                                                                                                                                                                                                                WK_btn_PhotoDelete==key?"删除照片":
                                                                                                                                                                                                                                                ".." ;
    }

    /**
     * Keys take consecutive WK_base values in declaration order, and this class moves the shared
     * counter forward by 30. Adding a key here shifts the numbers of every key declared after it,
     * including keys of classes initialized later.
     */
    public static int WK_Tag_Max = WK_base++;
    /**
     * With this class initialized first, the four tag keys run from 0 for WK_Tag_Max to 3 for
     * WK_Tag_Current.
     */
    public static int WK_Tag_Min = WK_base++;
    public static int WK_Tag_Avg = WK_base++;
    public static int WK_Tag_Current = WK_base++;

    /**
     * The button keys continue from where the tags stop. With this class initialized first,
     * WK_btn_Reset is 4 and WK_btn_Exp is 8.
     */
    public static int WK_btn_Reset = WK_base++;
    public static int WK_btn_Start = WK_base++;
    public static int WK_btn_Stop = WK_base++;
    public static int WK_btn_Save = WK_base++;
    public static int WK_btn_Exp = WK_base++;
    public static int WK_btn_View = WK_base++;
    /**
     * Pdf is declared before Excel, so its key is one lower (10 against 11 with this class first),
     * although both tables test Excel first.
     */
    public static int WK_btn_Exp_Pdf = WK_base++;
    public static int WK_btn_Exp_Excel = WK_base++;
    public static int WK_btn_Exp_ExcelPdf = WK_base++;
    public static int WK_sentDialog_title = WK_base++;
    /**
     * The two keys on this line are assigned left to right, submit before cancel, giving 14 and 15
     * with this class initialized first.
     */
    public static int WK_sentDialog_submit = WK_base++, WK_sentDialog_cancel = WK_base++;

    /**
     * List, Graph, Photo and PhotoDelete take 16 through 19 with this class initialized first.
     */
    public static int WK_btn_List = WK_base++;
    public static int WK_btn_Graph = WK_base++;
    public static int WK_btn_Photo = WK_base++;
    public static int WK_btn_PhotoDelete = WK_base++;

    /**
     * The comment label takes 20 and the current label 21 with this class first. WK_lab_current is
     * not WK_Tag_Current, and its text ends in a colon.
     */
    public static int WK_lab_comment = WK_base++;//备注
    public static int WK_lab_current = WK_base++;
    /**
     * The eight list-heading keys run from 22 for the title to 29 for temperature with this class
     * initialized first.
     */
    public static int WK_listLab_title = WK_base++;
    public static int WK_listLab_num = WK_base++;
    public static int WK_listLab_time = WK_base++;
    public static int WK_listLab_wind = WK_base++;
    /**
     * Sound, light and humidity are numbered in declaration order, even though both tables test
     * humidity before sound and light.
     */
    public static int WK_listLab_sound = WK_base++;
    public static int WK_listLab_light = WK_base++;
    public static int WK_listLab_humity = WK_base++;
    /**
     * The last key, 29 with this class first, leaves the shared counter at 30. The next language
     * class to initialize, such as LangUtil_Report, starts its keys there.
     */
    public static int WK_listLab_hot = WK_base++;

}
