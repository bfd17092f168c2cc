/*
 * Supplies English and Simplified Chinese text for Max, Min, Avg and Hold buttons and a level
 * label. Its five keys take the next shared counter values when the class initializes. getInstance
 * hands out one object that resolves them through the inherited getWordStrByType, and any other
 * key yields "..".
 */
package com.mitezo.ienv.common.language;

public class LangUtil_Actual extends LangUtil_Base {

    private static LangUtil_Base instance = null;

    public static LangUtil_Actual getInstance() {
        if (instance == null) {
            instance = new LangUtil_Actual();
        }
        return (LangUtil_Actual) instance;
    }


    /**
     * Declaration order fixes the numbers. With this class initialized first, WKEY_btn_Max is 0
     * and WKEY_swinLevel is 4.
     */
    public static int WKEY_btn_Max = WK_base++;
    public static int WKEY_btn_Min = WK_base++;
    public static int WKEY_btn_Avg = WK_base++;
    public static int WKEY_btn_Hold = WK_base++;
    public static int WKEY_swinLevel = WK_base++;

    @Override
    protected String getWordsByKey_Eng(int key) {
        return WKEY_btn_Max == key ? "Max" :
                WKEY_btn_Min == key ? "Min" :
                        WKEY_btn_Avg == key ? "Avg" :
                                WKEY_btn_Hold == key ? "Hold" :
                                        WKEY_swinLevel == key ? "Level" :
                                                ".." ;

    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        return WKEY_btn_Max == key ? "最大" :
                WKEY_btn_Min == key ? "最小" :
                        WKEY_btn_Avg == key ? "平均" :
                                WKEY_btn_Hold == key ? "锁住" :
                                        WKEY_swinLevel == key ? "级" :
                                                ".." ;
    }
}
