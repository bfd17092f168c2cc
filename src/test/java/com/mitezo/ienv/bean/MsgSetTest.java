/*
 * Checks that MsgSet and MsgLiveData build outgoing frames that match fixed byte strings: header,
 * length, type, payload and checksum.
 */
package com.mitezo.ienv.bean;

import static org.junit.Assert.assertArrayEquals;

import com.mitezo.ienv.common.ByteUtil;

import org.junit.Test;

public class MsgSetTest {

    /**
     * Wraps one payload byte, a command or unit key, in a MsgSet and returns the bytes it would
     * send.
     */
    private static byte[] frame(int payload) {
        MsgSet msg = new MsgSet();
        msg.setPayload(new byte[]{(byte) payload});
        return msg.getSentByte();
    }

    @Test
    public void commandFramesCarryHeaderLengthTypeAndTheirChecksum() {
        assertArrayEquals(ByteUtil.hexStringToBytes("AABB04303F01D8"), frame(BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX));
        assertArrayEquals(ByteUtil.hexStringToBytes("AABB04304201DB"), frame(BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD));
        assertArrayEquals(ByteUtil.hexStringToBytes("AABB04303501CE"), frame(BaseMsg.Unit.key_wind_kmh));
    }

    @Test
    public void liveDataFrameIsBuiltTheSameWay() {
        MsgLiveData msg = new MsgLiveData();
        byte[] payload = ByteUtil.hexStringToBytes("372031322E3530000000343000");
        // The 13-byte payload is copied into the message's own payload array, which must already
        // be at least that long.
        System.arraycopy(payload, 0, msg.bytes_payload, 0, payload.length);

        assertArrayEquals(ByteUtil.hexStringToBytes("AABB1001372031322E35300000003430000327"), msg.getSentByte());
    }
}
