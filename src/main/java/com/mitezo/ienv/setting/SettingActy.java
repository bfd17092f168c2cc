/*
 * Hosts a single settings panel chosen by the deviceType intent extra. onCreate reads the type,
 * builds the panel in initView and only then sets its root as the content view, because mSettPanel
 * stays null until initView runs. Both the back and the disconnect callbacks from the panel close
 * the activity.
 */
package com.mitezo.ienv.setting;

import android.os.Bundle;

import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.bean.DeviceBean;

public class SettingActy extends BaseActivity {

    private BaseSettPanel mSettPanel = null;
    //设备类型
    private int deviceType = -1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getIntExtra returns the -1 default when the extra is missing; an exception is only
            // logged and leaves the default in place.
            deviceType = getIntent().getIntExtra("deviceType",deviceType);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        initView();
        setContentView(mSettPanel.getRoot());
        updateTheme();
    }

    private void initView() {

        // check device type
        if(deviceType == DeviceBean.DEV_TYPE_UT363){//UT363
            mSettPanel = new SettPanel_Wind(this,getSupportFragmentManager());
        }else if(deviceType == DeviceBean.DEV_TYPE_UT353){//UT353
            mSettPanel = new SettPanel_Sound(this,getSupportFragmentManager());
        }else if(deviceType == DeviceBean.DEV_TYPE_UT333){//UT333
            mSettPanel = new SettPanel_Humidity(this,getSupportFragmentManager());
        }else if(deviceType == DeviceBean.DEV_TYPE_UT383) {//UT383
            mSettPanel = new SettPanel_Light(this, getSupportFragmentManager());
        }else{
            // Any type not matched above, including the -1 default, gets the plain BaseSettPanel.
            mSettPanel = new BaseSettPanel(this,getSupportFragmentManager());
        }

        if(mSettPanel!=null){
            mSettPanel.setmSettingListioner(new BaseSettPanel.SettingListioner() {
                @Override
                public void onBack() {

                    finish();
                }

                @Override
                public void onDisconect() {
                    finish();
                }
            });
        }
    }

    private void updateTheme() {


    }
}
