/*
 * Supplies English and Simplified Chinese labels for a title, bottom-bar delete, export and
 * choose-all actions, select, cancel, mark and unmark buttons, and a delete confirmation with yes
 * and no answers. Loading the class gives its 11 keys consecutive values from the shared counter
 * in declaration order. Callers take the single object from getInstance and pass one of these keys
 * with a language type to the inherited getWordStrByType.
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Folder extends LangUtil_Base {

    private static LangUtil_Base instance = null;

    /**
     * Creates the object on the first call and returns it afterwards. The stored value is typed as
     * the base class and cast back, which holds because only this method assigns it.
     */
    public static LangUtil_Folder getInstance() {
        if (instance == null) {
            instance = new LangUtil_Folder();
        }
        return (LangUtil_Folder) instance;
    }

    /**
     * This WK_Title is a separate field from LangUtil_Home.WK_Title and gets a different number,
     * so each title must be looked up on the instance of the class that declares it.
     */
    public static int WK_Title = WK_base++;
    public static int WKEY_bottom_delete = WK_base++;
    public static int WKEY_bottom_export = WK_base++;
    public static int WKEY_bottom_choose_all = WK_base++;
    public static int WKEY_btn_select = WK_base++;
    public static int WKEY_btn_cancel = WK_base++;
    public static int WKEY_btn_mark = WK_base++;
    public static int WKEY_btn_unMark = WK_base++;
    public static int WKEY_dialog_yes = WK_base++;
    public static int WKEY_dialog_no = WK_base++;
    /**
     * Declared after the yes and no keys, so it numbers one above WKEY_dialog_no. Both tables test
     * it before them, and with unique keys the order of tests does not change the result.
     */
    public static int WKEY_deleteTips = WK_base++;


    /**
     * Keys absent from the chain, including those of other language classes, fall through to "..".
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        return WK_Title == key ? "Folder" :
                WKEY_bottom_delete == key ? "Delete" :
                        WKEY_bottom_export == key ? "Export" :
                                WKEY_bottom_choose_all == key ? "Choose All" :
                                        WKEY_btn_select == key ? "Select" :
                                                WKEY_btn_cancel == key ? "Cancel" :
                                                        WKEY_btn_mark == key ? "Mark" :
                                                                WKEY_btn_unMark == key ? "unMark" :
                                                                        WKEY_deleteTips == key? "Sure to delete the files？" :
                                                                                WKEY_dialog_yes == key ? "Yes" :
                                                                                WKEY_dialog_no == key ? "No" :
                                                                        ".." ;
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        return WK_Title == key ? "记录" :
                WKEY_bottom_delete == key ? "删除" :
                        WKEY_bottom_export == key ? "导出" :
                                WKEY_bottom_choose_all == key ? "全选" :
                                        WKEY_btn_select == key ? "选择" :
                                                WKEY_btn_cancel == key ? "取消" :
                                                        WKEY_btn_mark == key ? "标记" :
                                                                WKEY_btn_unMark == key ? "不标记" :
                                                                        WKEY_deleteTips == key? "确定要删除文件？" :
                                                                                        WKEY_dialog_yes == key ? "确定" :
                                                                                                WKEY_dialog_no == key ? "否" :
                                                                                    ".." ;
    }

}
