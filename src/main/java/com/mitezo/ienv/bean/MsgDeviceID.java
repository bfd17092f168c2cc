package com.mitezo.ienv.bean;

import android.util.Log;

import com.mitezo.ienv.common.ByteUtil;

/**
 * <pre>
 04 设备ID
 0c 20 aa aa bb 04 00 e0 ca ab ba ac ab aa bb c0 de 00 00 00 00 00 00 00 00 00 00 00 00
 </pre>
 */
public class MsgDeviceID extends BaseMsg {

    public byte[] bytes_DeviceID = new byte[20];

    public MsgDeviceID() {
        // The frame is 6 + 20 = 26 bytes. The length byte is 3 + 20 = 23.
        bytes_payload = new byte[20];
        bytes_length[0] = (byte) (3 + bytes_payload.length);
        bytes_type[0] = ORDER_TYPE_FROM.TYPE_DeviceID;
    }

    @Override
    public void setData(byte[] datas) {
		/*
		 * 0c 20 aa aa bb 04 00 61 62 63 63 62 63 63 62 61
		 */
        if (datas == null || datas.length != getStaticLength()) {
            Log.e("setDatas", "getStaticLength " + getStaticLength() + "!=" + (datas == null ? "null" : String.valueOf(datas.length)));
            return;
        }

        // payload 从 getIndex_payload_start() 开始
        // Copies the 20 ID bytes starting at frame index 4.
        setSectionByIndex(datas, bytes_DeviceID, getIndex_payload_start());    
    }

    public String getDeviceId(){
        return ByteUtil.byteArrayToString(bytes_DeviceID);
    }

}
