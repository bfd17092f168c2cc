/*
 * Checks DeviceBean's name rules: which advertised names count as meters, and the two-way mapping
 * between four type numbers and their model and display names.
 */
package com.mitezo.ienv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceBeanTest {

    @Test
    public void onlyMeterNamesAreListed() {
        assertTrue(DeviceBean.checDeviceName("UT363BT"));
        assertTrue(DeviceBean.checDeviceName("G9405-Log"));
        // A suffix after a known model name is still accepted.
        assertTrue(DeviceBean.checDeviceName("UT383BT-01"));
        // A name shorter than any model is rejected, and so is null.
        assertFalse(DeviceBean.checDeviceName("UT36"));
        assertFalse(DeviceBean.checDeviceName("HC-05"));
        assertFalse(DeviceBean.checDeviceName(null));
    }

    @Test
    public void eachNameGivesItsTypeAndEachTypeItsNames() {
        String[][] names = {{"UT363BT", "G9407-Log"}, {"UT353BT", "G9406-Log"},
                {"UT333BT", "G9405-Log"}, {"UT383BT", "G9408-Log"}};
        // Types run from 1 to 4, so names[type - 1] holds that type's model and display names.
        for (int type = 1; type <= 4; type++) {
            assertEquals(type, DeviceBean.getDevTypeByName(names[type - 1][0]));
            assertEquals(type, DeviceBean.getDevTypeByName(names[type - 1][1]));
            assertEquals(names[type - 1][0], DeviceBean.getDevNameByType(type));
            assertEquals(names[type - 1][1], DeviceBean.getDevNameByType_display(type));
        }
        // Unknown names give -1, a suffixed name gives its model's type, and type -1 has an empty
        // display name.
        assertEquals(-1, DeviceBean.getDevTypeByName("HC-05"));
        assertEquals(4, DeviceBean.getDevTypeByName("UT383BT-01"));
        assertEquals(-1, DeviceBean.getDevTypeByName("UT36"));
        assertEquals("", DeviceBean.getDevNameByType_display(-1));
    }
}
