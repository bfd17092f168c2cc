/*
 * Checks that ConfigBean values saved by MyApp come back after onCreate loads them again. It also
 * checks that the application object and MyApp.getInstance hand out the same bean.
 */
package com.mitezo.ienv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.ReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void savedSettingsComeBackWhenTheAppLoadsThemAgain() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        ConfigBean bean = app.getmConfigBean();
        assertSame(bean, MyApp.getInstance().getmConfigBean());
        bean.mRecordParam.mInterval = 5000;
        bean.mRecordParam.mIntervalName = "5 sec";
        bean.mMeasureParam_Winder.speedValue_max = 12.5;
        bean.mCompanyInfo.name = "ACME";
        bean.mReportBean = new ReportBean();
        app.saveConfigBean(bean);

        // Running onCreate again reloads the saved bean.
        app.onCreate();

        ConfigBean loaded = app.getmConfigBean();
        assertEquals(5000, loaded.mRecordParam.mInterval);
        assertEquals("5 sec", loaded.mRecordParam.mIntervalName);
        assertEquals(12.5, loaded.mMeasureParam_Winder.speedValue_max, 0);
        assertEquals("ACME", loaded.mCompanyInfo.name);
        // The language bean is present after loading, even though this test never set it.
        assertNotNull(loaded.mLangBean);
    }
}
