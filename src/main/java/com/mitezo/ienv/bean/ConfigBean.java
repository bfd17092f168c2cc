/*
 * Keeps all app-wide settings in one Serializable object: language, customer and company details,
 * recording interval and duration, and unit, limit and warning-line settings for wind, sound,
 * light and humidity readings. Every nested group is itself Serializable, so the whole tree can be
 * written with Java serialization. mReportBean is transient, so it is skipped and comes back null
 * after reading. updateLangBean copies a selector's id and name into the language entry.
 */
package com.mitezo.ienv.bean;

import com.mitezo.ienv.bean.Lang.LangBean;

import java.io.Serializable;

/**
 * app的全局配置
 */
public class ConfigBean  implements Serializable{

	public LangBean mLangBean = new LangBean();
	public CustomerInfo mCustomerInfo = new CustomerInfo();
	public CompanyInfo mCompanyInfo = new CompanyInfo();
	public RecordParam mRecordParam = new RecordParam();

	public MeasureParam_Winder mMeasureParam_Winder = new MeasureParam_Winder();
	public MeasureParam_Sound mMeasureParam_Sound = new MeasureParam_Sound();
	public MeasureParam_Light mMeasureParam_Light = new MeasureParam_Light();
	public MeasureParam_Humidity mMeasureParam_Humidity = new MeasureParam_Humidity();

	/**
	 * It has no initializer, so it is null until a caller assigns it.
	 */
	public transient ReportBean mReportBean;// 报告相关参数


	/**
	 * 自定义 客户信息
	 */
	public static class CustomerInfo  implements Serializable {
		public String name;
		public String desc;
		public String phoneNum;
		public String addr;
		public String email;
	}

	/**
	 *
	 * 自定义 公司信息
	 */
	public static class CompanyInfo  implements Serializable {

		public String name;
		public String addr;
		public String phoneNum;
		public String desc;
		public String email;
		public String addr_net;
		public String name_it;
		public String phoneNum_it;
	}

	public static class RecordParam  implements Serializable {

		/**
		 * The id, the millisecond interval and the display name are separate fields, so a caller
		 * changing the interval must update all three to keep them in step.
		 */
		public int mIntervalId = 1; // 点数

		/**
		 * With the defaults, mDuration / mInterval = 30000 / 1000 = 30 intervals.
		 */
		public long mInterval = 1 * 1000; // 设备记录存储的间隔时间（毫秒）
		public long mDuration = 30 * 1000; // 设备记录存储的时长（毫秒）

		public String mIntervalName = "1 sec";
	}

	public static class MeasureParam_Winder  implements Serializable {

		/**
		 * The unit code and its display string are stored side by side; BaseMsg.Unit.getValueByKey
		 * gives the string for a code.
		 */
		public int hotUnitId = BaseMsg.Unit.key_C; //默认 为摄氏度
		public String hotUnitName = BaseMsg.Unit.vl_C; //默认 为摄氏度
		/**
		 * The limits start at 0.0 because no initial value is given.
		 */
		public double hotValue_max;
		public double hotValue_min;

		public int speedUnitId = BaseMsg.Unit.key_wind_ms; //默认 为 M/S
		public String speedUnitName = BaseMsg.Unit.vl_wind_ms; //默认 为 M/S
		public double speedValue_max;
		public double speedValue_min;

		public boolean isWarmMode_speed = false;//是否开启警告线
		public boolean isWarmMode_hot = false;//是否开启警告线
	}

	public static class MeasureParam_Sound  implements Serializable {

		public int unitId = BaseMsg.Unit.key_sound_dBA; //默认
		public String unitName = BaseMsg.Unit.vl_sound_dBA; //默认
		public double value_max;
		public double value_min;
		public boolean isWarmMode_sound = false;//是否开启警告线

		/**
		 * The second sound setting holds a time-weighting code; Unit.getValueByKey returns "" for
		 * it, so its name is stored here directly.
		 */
		public int unitId_2 = BaseMsg.Unit.key_sound_Fast; //默认
		public String unitName_2  = BaseMsg.Unit.vl_sound_Fast; //默认
	}

	public static class MeasureParam_Light  implements Serializable {

		public int unitId = BaseMsg.Unit.key_light_LUX; //默认
		public String unitName = BaseMsg.Unit.vl_light_LUX; //默认
		public double value_max;
		public double value_min;

		public boolean isWarmMode_light = false;//是否开启警告线
	}

	public static class MeasureParam_Humidity  implements Serializable {

		public int humUnitId = BaseMsg.Unit.key_humidity_RH; //默认
		public String humUnitName = BaseMsg.Unit.vl_humidity_RH; //默认
		public double value_max_hum; //湿度 max
		public double value_min_hum; // 湿度 min

		public int hotUnitId = BaseMsg.Unit.key_C; //默认
		public String hotUnitName = BaseMsg.Unit.vl_C; //默认
		public double hotValue_max;// 温度 max
		public double hotValue_min;// 温度 min

		public boolean isWarmMode_humidity = false;//是否开启警告线
		public boolean isWarmMode_hot = false;//是否开启警告线
	}


	/**
	 * Only id and name are copied, and a null selectorBean throws NullPointerException.
	 */
	public void updateLangBean(SelectorBean selectorBean) {
		mLangBean.id = selectorBean.id;
		mLangBean.name = selectorBean.name;
	}



}
