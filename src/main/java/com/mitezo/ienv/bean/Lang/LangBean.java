/*
 * Serializable language entry holding an id, a language type code and a display name, with static
 * codes and names for the supported languages; a new instance starts as English.
 */
package com.mitezo.ienv.bean.Lang;

import java.io.Serializable;

public class LangBean implements Serializable{


    public static final String LType_CN_Simp_name="中文";
    public static final int LType_CN_Simp=0;
    public static final String LType_CN_Trad_name="中文";
    public static final int LType_CN_Trad=1;
    public static final String LType_EN_name="English";
    public static final int LType_EN=2;




    public LangBean(){
        id=LType_EN;
        type=LType_EN;
        name="English";
    }
    public int id;
    public int type; //支持的语言种类集合，的类型 , 比如中文简体，中文繁体。不是当前。
    public String name;

}
