/*
 * Plain data holder for one selectable option: a numeric id, a display name and whether it is
 * currently checked.
 */
package com.mitezo.ienv.bean;

//可选择的一些控件的数据
public class SelectorBean {
    public int id;
    public String name;
    public boolean isCheck;
}
