/*
 * Builds a command frame of type TYPE_SET with a one-byte payload. setPayload keeps only
 * payload[0], and getSentByte yields a 7-byte frame.
 */
package com.mitezo.ienv.bean;

/**
 * 向设备发送 模式、功能 切换
 */
public class MsgSet extends BaseMsg {

    public MsgSet() {
        bytes_payload = new byte[1];
        bytes_length[0] = (byte) (3 + bytes_payload.length);
        bytes_type[0] = ORDER_TYPE_TO.TYPE_SET;
    }

    public void setPayload(byte[] payload){
        bytes_payload[0] = payload[0];
    }

    @Override
    public void setData(byte[] datas) {

    }

}
