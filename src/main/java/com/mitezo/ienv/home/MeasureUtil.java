/*
 * Loads the alarm limits and alarm switches for one device type from the app configuration and
 * converts the limits into fixed per-channel units. init must run before the public fields are
 * read. The Y fields describe the first channel and the Z fields the second. For a type other than
 * the four handled, only mDeviceType changes and every other field keeps its previous value.
 */
package com.mitezo.ienv.home;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DeviceBean;

public class MeasureUtil {
    /**
     * First-channel limits, stored in the fixed unit key chosen by init's branch for that type.
     */
    public double maxY;
    public double minY;
    public double maxZ;
    public double minZ;
    public boolean isWarmMode_y;
    public boolean isWarmMode_z;
    /**
     * Stays -1 until init runs, and is then set to whatever type is passed, even one with no
     * matching branch.
     */
    public int mDeviceType = -1;

    public void init(int type) {
        this.mDeviceType = type;
        // For each channel the configured max and min are stored in a user-chosen unit, identified
        // by the matching unit id, and are converted to the channel's fixed key. For example, the
        // speed max read with speedUnitId is passed as unitChange(max, speedUnitId, key_wind_ms).
        if (DeviceBean.DEV_TYPE_UT363 == type) {
            this.maxY = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max;
            this.minY = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min;
            int Y_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
            this.maxY = BaseMsg.Unit.unitChange(maxY, Y_unitID, BaseMsg.Unit.key_wind_ms);
            this.minY = BaseMsg.Unit.unitChange(minY, Y_unitID, BaseMsg.Unit.key_wind_ms);

            this.maxZ = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max;
            this.minZ = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min;
            int Z_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId;
            // The second channel uses key_C for both this type and UT333.
            this.maxZ = BaseMsg.Unit.unitChange(maxZ, Z_unitID, BaseMsg.Unit.key_C);
            this.minZ = BaseMsg.Unit.unitChange(minZ, Z_unitID, BaseMsg.Unit.key_C);

            this.isWarmMode_y = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed;
            this.isWarmMode_z = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_hot;
        } else if (DeviceBean.DEV_TYPE_UT333 == type) {
            this.maxY = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum;
            this.minY = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum;
            int Y_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
            this.maxY = BaseMsg.Unit.unitChange(maxY, Y_unitID, BaseMsg.Unit.key_humidity_RH);
            this.minY = BaseMsg.Unit.unitChange(minY, Y_unitID, BaseMsg.Unit.key_humidity_RH);

            this.maxZ = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max;
            this.minZ = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min;//低温告警
            int Z_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
            this.maxZ = BaseMsg.Unit.unitChange(maxZ, Z_unitID, BaseMsg.Unit.key_C);
            this.minZ = BaseMsg.Unit.unitChange(minZ, Z_unitID, BaseMsg.Unit.key_C);

            this.isWarmMode_y = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity;
            this.isWarmMode_z = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot;
        } else if (DeviceBean.DEV_TYPE_UT353 == type) {
            // Sound fills only the Y fields. The Z alarm is switched off, but maxZ and minZ keep
            // whatever values an earlier init left.
            this.maxY = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max;
            this.minY = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min;
            int Y_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
            this.maxY = BaseMsg.Unit.unitChange(maxY, Y_unitID, BaseMsg.Unit.key_sound_dBA);
            this.minY = BaseMsg.Unit.unitChange(minY, Y_unitID, BaseMsg.Unit.key_sound_dBA);

            this.isWarmMode_y = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.isWarmMode_sound;
            this.isWarmMode_z = false;
        } else if (DeviceBean.DEV_TYPE_UT383 == type) {
            // Light also fills only the Y fields and switches the Z alarm off, leaving the Z
            // limits unchanged.
            this.maxY = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max;
            this.minY = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min;
            int Y_unitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
            this.maxY = BaseMsg.Unit.unitChange(maxY, Y_unitID, BaseMsg.Unit.key_light_LUX);
            this.minY = BaseMsg.Unit.unitChange(minY, Y_unitID, BaseMsg.Unit.key_light_LUX);

            this.isWarmMode_y = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.isWarmMode_light;
            this.isWarmMode_z = false;
        }
    }
}
