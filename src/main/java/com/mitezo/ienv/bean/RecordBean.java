package com.mitezo.ienv.bean;

/**
 * One recorded sample. The status constants are 0 stopped, 1 recording, 2 paused.
 */
public class RecordBean {

    public int num; // 数据编号
    public long time;


    public int unit_1; //单位
    public int unit_1_raw; //单位

    public double value_1; // 左边 显示的值
    public double value_2; // 右边 显示的值

    public int unit_2; //单位2
    public int unit_2_raw; //单位2
    public int dataType; //0-普通数据

    // 记录状态（停止、记录中、暂停）
    public static int Record_status_stop = 0;
    public static int Record_status_ing = 1;
    public static int Record_status_paused = 2;

}
