/*
 * Tests how MsgLiveData reads a live frame at fixed byte offsets into function, display, unit,
 * status and check fields. It also checks BaseMsg.Unit's conversions between units of one group
 * and its unit labels.
 */
package com.mitezo.ienv.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mitezo.ienv.bean.BaseMsg.Unit;
import com.mitezo.ienv.common.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MsgLiveDataTest {
    // Wind 12.50 m/s shown in m/s, status 0x49: low battery, MAX, HOLD.
    private static final byte[] FRAME = ByteUtil.hexStringToBytes("AABB1001372031322E35300000003430490370");

    @Test
    public void liveFrameIsReadByItsFixedOffsets() {
        MsgLiveData msg = new MsgLiveData();
        msg.setData(FRAME);

        assertEquals(0x37, msg.bytes_Funtion[0]);
        assertEquals(" 12.50", ByteUtil.byteArrayToString(msg.bytes_Display));
        assertEquals(Unit.key_wind_ms, msg.getUnit());
        // getStatus returns the status byte's eight bits from the most significant down, so 0x49
        // gives 0,1,0,0,1,0,0,1.
        assertArrayEquals(new int[]{0, 1, 0, 0, 1, 0, 0, 1}, msg.getStatus());
        assertArrayEquals(new byte[]{0x03, 0x70}, msg.bytes_check);

        MsgLiveData longer = new MsgLiveData();
        // Arrays.copyOf to 20 appends one zero byte, and the fields are still read from the same
        // offsets.
        longer.setData(Arrays.copyOf(FRAME, 20));
        assertEquals(" 12.50", ByteUtil.byteArrayToString(longer.bytes_Display));
    }

    @Test
    public void shortOrMissingFrameIsNotRead() {
        MsgLiveData msg = new MsgLiveData();
        // An 18-byte frame and a null one are both ignored, leaving every field at zero.
        msg.setData(Arrays.copyOf(FRAME, 18));
        msg.setData(null);

        assertEquals(0, msg.bytes_Funtion[0]);
        assertEquals(0, msg.getUnit());
        assertArrayEquals(new int[8], msg.getStatus());
    }

    @Test
    public void readingsConvertFromTheBaseUnitToTheShownOne() {
        // 25 × 1.8 + 32 = 77, and the reverse conversion gives 25 back.
        assertEquals(77, Unit.unitChange(25, Unit.key_C, Unit.key_F), 1e-9);
        assertEquals(25, Unit.unitChange(77, Unit.key_F, Unit.key_C), 1e-9);
        // 10 m/s × 3.6 = 36 km/h.
        assertEquals(36, Unit.unitChange(10, Unit.key_wind_ms, Unit.key_wind_kmh), 1e-9);
        assertEquals(10, Unit.unitChange(36, Unit.key_wind_kmh, Unit.key_wind_ms), 1e-9);
        // These conversions use rounded factors, so they are compared to 0.01.
        assertEquals(1968.50, Unit.unitChange(10, Unit.key_wind_ms, Unit.key_wind_ftm), 0.01);
        assertEquals(19.44, Unit.unitChange(10, Unit.key_wind_ms, Unit.key_wind_knt), 0.01);
        assertEquals(5.14, Unit.unitChange(10, Unit.key_wind_knt, Unit.key_wind_ms), 0.01);
        assertEquals(22.35, Unit.unitChange(10, Unit.key_wind_ms, Unit.key_wind_mph), 0.01);
        assertEquals(10, Unit.unitChange(22.354, Unit.key_wind_mph, Unit.key_wind_ms), 0.01);
        assertEquals(9.29, Unit.unitChange(100, Unit.key_light_LUX, Unit.key_light_FC), 0.01);
        assertEquals(100, Unit.unitChange(9.290, Unit.key_light_FC, Unit.key_light_LUX), 0.01);
        // Units of no group, or of two groups, leave the value as it is.
        assertEquals(60, Unit.unitChange(60, Unit.key_sound_dBA, Unit.key_sound_dBC), 0);
        assertEquals(25, Unit.unitChange(25, Unit.key_C, Unit.key_wind_kmh), 0);

        assertEquals("km/h", Unit.getValueByKey(Unit.key_wind_kmh));
        assertEquals("FC", Unit.getValueByKey(Unit.key_light_FC));
        // A unit key that has no label gives an empty string.
        assertEquals("", Unit.getValueByKey(Unit.key_sound_Fast));
    }
}
