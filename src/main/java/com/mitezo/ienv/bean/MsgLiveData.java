/*
 * Parses a live-measurement frame from the meter. The 13-byte payload is split in order into
 * function (1), display (6), unit (4), mode (1) and status (1) bytes, and the 2-byte checksum
 * follows it. getUnit reads the unit code from the parsed fields, and getStatus expands the status
 * byte into bits.
 */
package com.mitezo.ienv.bean;

import android.util.Log;

/**
 * AA BB 0F 01 32 30 00 00 00 00+ F1 00 00 00 00+ 30 + 30 + 02 + 46
 * payload：Funtion(1) Display(6) Unit(4) Mode(1) Status(1)
 */


 // 设备返回 的 功能状态、功能类型
public class MsgLiveData extends BaseMsg {
    public byte[] bytes_Funtion = new byte[1];
    public byte[] bytes_Display = new byte[6];
    public byte[] bytes_Unit = new byte[4];
    public byte[] bytes_Mode = new byte[1];
    public byte[] bytes_Status = new byte[1];


    public MsgLiveData() {
        bytes_payload = new byte[13];
        bytes_length[0] = (byte) (3 + bytes_payload.length);
        bytes_type[0] = ORDER_TYPE_FROM.TYPE_LiveData;
    }

    @Override
    public void setData(byte[] datas) {
        // Null and short input are rejected; a frame longer than 19 bytes passes and is parsed
        // from its start, with the extra bytes ignored.
        if (datas == null || datas.length != getStaticLength()) {
		     if(datas == null){
                 Log.e("setDatas", "datas is Null!!!! ");
                 return;
             }else if(datas.length <= getStaticLength()) {
                 // 数据长度不足，无法解析
                 Log.e("setDatas", "getStaticLength " + getStaticLength() + ">" + datas.length);
                 return;
             }
        }

        // Fields are copied back to back: function at 4, display 5–10, unit 11–14, mode 15, status
        // 16 and checksum 17–18. The checksum is only copied here.
        int nn = getIndex_payload_start();
        setSectionByIndex(datas, bytes_Funtion, nn);
        nn += bytes_Funtion.length;

        setSectionByIndex(datas, bytes_Display, nn);
        nn += bytes_Display.length;

        setSectionByIndex(datas, bytes_Unit, nn);
        nn += bytes_Unit.length;

        setSectionByIndex(datas, bytes_Mode, nn);
        nn += bytes_Mode.length;

        setSectionByIndex(datas, bytes_Status, nn);
        nn += bytes_Status.length;

        setSectionByIndex(datas, bytes_check, nn);
    }


    // 单位
    public int getUnit(){
        // Only the last of the four unit bytes is read, as an unsigned value; for example 0x30
        // matches Unit.key_C.
        return bytes_Unit[3] & 0xff;
    }

    /**
     * status数据解析：按位拆成 8 个 0/1，高位在前
     */
    public int[] getStatus(){
        // toBinaryString drops leading zeros, so the digits are shifted right and padded with 0.
        // For example 0x05 gives "101" and then [0,0,0,0,0,1,0,1], with index 0 as the top bit.
        int temp_status = bytes_Status[0] & 0xff;
        String str = Integer.toBinaryString(temp_status);
        int[] array = new int[8];
        char[] arr = str.toCharArray();
        String finalStr = "";
        for (int i = 0; i < array.length; i++) {
            int index = i - (8 - arr.length);
            if (index >= 0) {
                array[i] = Integer.valueOf("" + arr[index]);
            } else {
                array[i] = 0;
            }
            finalStr = "" + array[i] + finalStr;
        }

        return array;
    }
}
