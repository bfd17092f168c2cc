/*
 * Checks that MeasureUtil.init reads the alarm settings belonging to the device type from the
 * app's shared config and turns them into chart limits: maxY and minY for the first channel, maxZ
 * and minZ for the second, plus a warning flag for each. The limits come out in base units, so
 * stored km/h, °F and foot-candle values are converted. Each test edits the config first, because
 * init reads it at the time of the call.
 */
package com.mitezo.ienv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.bean.BaseMsg.Unit;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureUtilTest {

    /**
     * The same config object init reads, so edits here take effect on the next init call.
     */
    private final ConfigBean config = MyApp.getInstance().getmConfigBean();
    private final MeasureUtil util = new MeasureUtil();

    @Test
    public void windLimitsTurnIntoMetresPerSecondAndCelsius() {
        config.mMeasureParam_Winder.speedUnitId = Unit.key_wind_kmh;
        config.mMeasureParam_Winder.speedValue_max = 36;
        config.mMeasureParam_Winder.speedValue_min = 3.6;
        config.mMeasureParam_Winder.hotUnitId = Unit.key_F;
        config.mMeasureParam_Winder.hotValue_max = 212;
        config.mMeasureParam_Winder.hotValue_min = 32;
        config.mMeasureParam_Winder.isWarmMode_speed = true;

        // Worked numbers: 36 km/h / 3.6 = 10 m/s and 3.6 / 3.6 = 1; (212 - 32) × 5 / 9 = 100 °C
        // and 32 °F = 0 °C.
        util.init(DeviceBean.DEV_TYPE_UT363);

        assertEquals(10, util.maxY, 1e-9);
        assertEquals(1, util.minY, 1e-9);
        assertEquals(100, util.maxZ, 1e-9);
        assertEquals(0, util.minZ, 1e-9);
        // Only the speed alarm was switched on, so only the y channel is in warning mode.
        assertTrue(util.isWarmMode_y);
        assertFalse(util.isWarmMode_z);
    }

    @Test
    public void humidityLightAndSoundUseTheirOwnSettings() {
        config.mMeasureParam_Humidity.value_max_hum = 80;
        config.mMeasureParam_Humidity.hotValue_min = -5;
        config.mMeasureParam_Humidity.isWarmMode_hot = true;
        util.init(DeviceBean.DEV_TYPE_UT333);
        // Humidity takes its y maximum from value_max_hum and its z minimum from hotValue_min,
        // passed through with no change.
        assertEquals(80, util.maxY, 0);
        assertEquals(-5, util.minZ, 0);
        assertTrue(util.isWarmMode_z);

        config.mMeasureParam_Light.unitId = Unit.key_light_FC;
        config.mMeasureParam_Light.value_max = 10;
        config.mMeasureParam_Light.isWarmMode_light = true;
        util.init(DeviceBean.DEV_TYPE_UT383);
        // 10 foot-candles at about 10.764 lux each gives 107.64 lux.
        assertEquals(107.64, util.maxY, 0.01);
        assertTrue(util.isWarmMode_y);
        assertFalse(util.isWarmMode_z);

        config.mMeasureParam_Sound.value_max = 85;
        config.mMeasureParam_Sound.value_min = 40;
        util.init(DeviceBean.DEV_TYPE_UT353);
        assertEquals(85, util.maxY, 0);
        assertEquals(40, util.minY, 0);
        // The light call above left isWarmMode_y true; after the sound init it is false, so init
        // resets both flags from the new type's settings rather than keeping earlier values.
        assertFalse(util.isWarmMode_y);
        assertFalse(util.isWarmMode_z);
    }
}
