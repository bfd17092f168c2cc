/*
 * Defines the language lookup shared by the label subclasses. Each subclass supplies an English
 * table and a Simplified Chinese table, and getWordStrByType picks one of them by language type.
 */
package com.mitezo.ienv.common.language;

import com.mitezo.ienv.bean.Lang.LangBean;

import java.util.ArrayList;
import java.util.List;

public abstract class LangUtil_Base {
    // shared counter handing out word keys to all subclasses
    public static int WK_base = 0;

    protected abstract String getWordsByKey_Eng(int key);

    protected abstract String getWordsByKey_CN_Simp(int key);


    /**
     * Builds a new two-entry list on each call, with Chinese first and English second.
     */
    public static List<LangBean> getLangs(){
        List<LangBean> list=new ArrayList<>();
        LangBean pp_cn=new LangBean(), pp_eng=new LangBean();
        pp_cn.id=LangBean.LType_CN_Simp;
        pp_cn.name="中文";
        pp_eng.id=LangBean.LType_EN;
        pp_eng.name="English";
        list.add(pp_cn);
        list.add(pp_eng);
        return list;
    }


    /**
     * Any type other than the two known ones returns an empty string rather than the ".." fallback
     * that the tables use.
     */
    public String getWordStrByType(int type, int key) {

        return LangBean.LType_EN == type ? getWordsByKey_Eng(key) : type == LangBean.LType_CN_Simp ? getWordsByKey_CN_Simp(key) : "";
    }


}
