/*
 * Maps Bluetooth device names to supported meter models and back. Each of four models accepts two
 * name forms, a UT... name and a G94...-Log name, and has a numeric type code from 1 to 4.
 * checDeviceName accepts a name that starts with any of the eight forms. getDevTypeByName instead
 * accepts a form found anywhere in the name. getDevNameByType returns a model's first name form
 * and getDevNameByType_display its second.
 */
package com.mitezo.ienv.bean;

public class DeviceBean {

    /**
     * Holds one of the DEV_TYPE_* codes below.
     */
    public int type; // 设备型号：UT363BT  UT353BT
    public String name; // 设备的蓝牙名称

    public static String DEV_TYPE_UT363_name = "UT363BT";
    public static String DEV_TYPE_UT353_name = "UT353BT";
    public static String DEV_TYPE_UT333_name = "UT333BT";
    public static String DEV_TYPE_UT383_name = "UT383BT";


    public static String DEV_TYPE_UT363_name_2 = "G9407-Log";
    public static String DEV_TYPE_UT353_name_2 = "G9406-Log";
    public static String DEV_TYPE_UT333_name_2 = "G9405-Log";
    public static String DEV_TYPE_UT383_name_2 = "G9408-Log";

    // 设备型号标识
    public static int DEV_TYPE_UT363 = 0x01;
    public static int DEV_TYPE_UT353 = 0x02;
    public static int DEV_TYPE_UT333 = 0x03;
    public static int DEV_TYPE_UT383 = 0x04;




    // check device name (按名称前缀判断是否为支持的设备)
    public static boolean checDeviceName(String deviceName){
        // A null name returns false. Matching is by prefix only, so "X UT363BT" fails here even
        // though getDevTypeByName maps it to type 1.
        if((deviceName != null) &&
                (deviceName.startsWith(DEV_TYPE_UT363_name) || deviceName.startsWith(DEV_TYPE_UT363_name_2)) ){
            return true;
        }
        if((deviceName != null) &&
                (deviceName.startsWith(DEV_TYPE_UT353_name) || deviceName.startsWith(DEV_TYPE_UT353_name_2)) ){
            return true;
        }
        if((deviceName != null) &&
                (deviceName.startsWith(DEV_TYPE_UT333_name) || deviceName.startsWith(DEV_TYPE_UT333_name_2)) ){
            return true;
        }
        if((deviceName != null) &&
                (deviceName.startsWith(DEV_TYPE_UT383_name) || deviceName.startsWith(DEV_TYPE_UT383_name_2)) ){
            return true;
        }

        return false;

    }

    // get  Device type by device name
    public static int getDevTypeByName(String deviceName){

        int type = -1;
        // Tests whether deviceName contains a known model name, e.g. "UT363BT" itself or with
        // characters after it. Models are tried in order and -1 means no match. A null name throws
        // NullPointerException.
        if(deviceName.contains(DEV_TYPE_UT363_name) || deviceName.contains(DEV_TYPE_UT363_name_2)){
            type = DEV_TYPE_UT363;
        }
        else if(deviceName.contains(DEV_TYPE_UT353_name) || deviceName.contains(DEV_TYPE_UT353_name_2)){
            type = DEV_TYPE_UT353;
        }
        else if(deviceName.contains(DEV_TYPE_UT333_name) || deviceName.contains(DEV_TYPE_UT333_name_2)){
            type = DEV_TYPE_UT333;
        }
        else if(deviceName.contains(DEV_TYPE_UT383_name) || deviceName.contains(DEV_TYPE_UT383_name_2)){
            type = DEV_TYPE_UT383;
        }
        return type;
    }

    public static String getDevNameByType(int type) {
        // Any code other than 1 to 4 yields an empty string.
        String mDeviceName = "";
        if (DeviceBean.DEV_TYPE_UT363 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT363_name;
        } else if (DeviceBean.DEV_TYPE_UT353 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT353_name;
        } else if (DeviceBean.DEV_TYPE_UT333 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT333_name;
        }
        else if (DeviceBean.DEV_TYPE_UT383 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT383_name;
        }
        return mDeviceName;
    }

    /**
     * Returns the second name form, so type 2 gives "G9406-Log"; unknown codes give "".
     */
    public static String getDevNameByType_display(int type) {
        String mDeviceName = "";
        if (DeviceBean.DEV_TYPE_UT363 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT363_name_2;
        } else if (DeviceBean.DEV_TYPE_UT353 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT353_name_2;
        } else if (DeviceBean.DEV_TYPE_UT333 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT333_name_2;
        }
        else if (DeviceBean.DEV_TYPE_UT383 == type) {
            mDeviceName = DeviceBean.DEV_TYPE_UT383_name_2;
        }
        return mDeviceName;
    }

}
