/*
 * Defines the frame shared by every message to and from the Bluetooth meter: a two-byte header,
 * one length byte, one type byte, a payload sized by each subclass, and a two-byte checksum.
 * Subclass constructors set bytes_payload, bytes_length and bytes_type. getSentByte then packs
 * those fields into an outgoing frame and appends a sum of its bytes. For incoming frames,
 * subclass setData methods check the size against getStaticLength and cut out fields with
 * setSectionByIndex, starting at getIndex_payload_start. The nested Unit class maps unit codes to
 * display strings and converts temperature, wind-speed and illuminance values, while
 * ORDER_TYPE_FROM and ORDER_TYPE_TO hold the byte codes for each direction.
 */
package com.mitezo.ienv.bean;

import com.mitezo.ienv.common.ByteUtil;

/**
 * 通信消息体的基础数据
 */
public abstract class BaseMsg {
	/**
	 * These model codes have the same values as DeviceBean.DEV_TYPE_UT353 (2) and
	 * DeviceBean.DEV_TYPE_UT363 (1).
	 */
	public static final int DEV_TYPE_UT353 = 2;
	public static final int DEV_TYPE_UT363 = 1;

	/* 蓝牙接收、写入的 UUID */
	public static final String TAG_UUID_SER = "0000ff12";
	public static final String TAG_UUID_read = "0000ff02";
	public static final String TAG_UUID_write  = "0000ff01";


    /**
     * Frame start marker; the constructor writes its two low bytes into bytes_header.
     */
    public static final int PART_head = 0xAABB;
	/**
	 * The count is 2 header + 1 length + 1 type + 2 check bytes, so a full frame is 6 + payload
	 * length.
	 */
	public static final int leng_static = 6; // 除payload以外的数据长度

    /**
     * Each field is its own array sized to its place in the frame; only bytes_payload is left for
     * the subclass to size.
     */
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[1];
    public byte[] bytes_type = new byte[1];
    /**
     * Stays null until a subclass constructor assigns it, and getStaticLength and getSentByte
     * throw NullPointerException while it is null.
     */
    public byte[] bytes_payload;
    public byte[] bytes_check = new byte[2];

    /**
     * Holds -1 until a caller stores a model code such as DEV_TYPE_UT363.
     */
    public int mDeviceType = -1; // 设备型号
	public String mDeviceMac = "";

	public BaseMsg(){
        // Elements 2 and 3 of the four-byte result from ByteUtil.intToByteArray are used, which is
        // the lower half of the int 0xAABB.
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
    }

    /**
     * Despite the name, this counts the payload too and so gives the whole frame size, for example
     * 2+1+1+2+13 = 19 for MsgLiveData.
     */
    public int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_type.length + bytes_check.length+ bytes_payload.length;
    }


    /**
     * The payload follows 2 header bytes, the length byte and the type byte, so it begins at index
     * 4.
     */
    public int getIndex_payload_start() {
        return 4;
    }

    public abstract void setData(byte[] datas);


    /**
     * 获取发送给设备的字节
     */
    public byte[] getSentByte(){
        //======合并数据 ======
        byte[] mBytes = new byte[leng_static + bytes_payload.length];
        // jj is the write position and advances through header, length, type and then payload, in
        // frame order.
        int jj = 0;
        mBytes[jj++] = bytes_header[0];
        mBytes[jj++] = bytes_header[1];
        mBytes[jj++] = bytes_length[0];
        mBytes[jj++] = bytes_type[0];
        for (byte b : bytes_payload) {
            mBytes[jj++] = b;
        }

        // Marks where the summed region ends, so the checksum covers every byte before it but not
        // itself.
        int length_copied = jj;

        //======校验和 ======
        int check = 0; // 前面所有字节之和
        // Masking with 0xff adds each byte as 0..255 instead of a negative value; for example a
        // MsgSet frame AA BB 04 30 41 sums to 170+187+4+48+65 = 474.
        for (int i = 0; i < length_copied; i++) {
            check = check + (mBytes[i] & 0xff);
        }
        // Only elements 2 and 3 of the sum's four-byte form are stored, so any part of the sum
        // above 16 bits is dropped from the frame.
        mBytes[jj++] = ByteUtil.intToByteArray(check)[2];
        mBytes[jj++] = ByteUtil.intToByteArray(check)[3];

        return mBytes;
    }





    /**
     * set a section(sub array) of the original array
     * @param from_origin ：源数组(下位机给到的字节数据数组)
     * @param outputTo ：复制的目标数组，复制的长度为其长度
     * @param startIndex ： from_origin 的开始复制的Index
     */
    protected void setSectionByIndex(byte[] from_origin, byte[] outputTo,  int startIndex){
        // Needs startIndex + outputTo.length <= from_origin.length, or the loop throws
        // ArrayIndexOutOfBoundsException partway through filling outputTo.
        for (int i = 0; i < outputTo.length; i++) {
            outputTo[i] = from_origin[startIndex + i];
        }
    }




	/*============================ 单位 ===========================================*/
    public static class Unit{
		// 03 模式/单位 温度
		public static final int key_C = 0x30;
		public static final int key_F = 0x31;
		// 03 模式/单位 风速
		public static final int key_wind_ms = 0x34;
		public static final int key_wind_kmh = 0x35;
		public static final int key_wind_ftm = 0x36;
		public static final int key_wind_knt = 0x37;
		public static final int key_wind_mph = 0x38;
		// 湿度、环境温度
		public static final int key_humidity_RH = 0x32;
		public static final int key_humidity_ = 0x33;
		// 光照强度 0x3B  0x3C
		public static final int key_light_LUX= 0x3B; // LUX
		public static final int key_light_FC = 0x3C; // FC
		// 声音 0x3D 0x3E 0x43 0x44
		public static final int key_sound_dBA= 0x3D; // dBA
		public static final int key_sound_dBC = 0x3E; // dBC
		public static final int key_sound_Fast = 0x43;
		public static final int key_sound_Slow = 0x44;

		/* ======================================================= */

		public static final String vl_C = "℃";
		public static final String vl_F = "℉";
		public static final String vl_wind_ms = "m/s";
		public static final String vl_wind_kmh = "km/h";
		public static final String vl_wind_ftm = "ft/min";
		public static final String vl_wind_knt = "knots";
		public static final String vl_wind_mph = "mph";
		public static final String vl_humidity_RH = "%RH";
		public static final String vl_humidity_ = "%";
		// 光照强度 单位

		public static final String vl_light_LUX= "LUX"; // LUX
		public static final String vl_light_FC = "FC"; // FC


		public static final String vl_sound_dBA = "dBA"; // dBA
		public static final String vl_sound_dBC = "dBC"; // dBC
		public static final String vl_sound_Fast = "fast"; // fast
		public static final String vl_sound_Slow = "slow"; // slow

		/**
		 * 获取单位的名称 字符串。例如：（℃、m/s）
		 */
		public static String getValueByKey(int key) {
			// Compares the code against each known key in turn; key_sound_Fast and key_sound_Slow
			// have strings defined but are not matched here, so they fall through to "".
			if (key == key_C) {
				return vl_C;
			} else if (key == key_F) {
				return vl_F;
			} else if (key == key_wind_ms) {
				return vl_wind_ms;
			} else if (key == key_wind_kmh) {
				return vl_wind_kmh;
			} else if (key == key_wind_ftm) {
				return vl_wind_ftm;
			} else if (key == key_wind_knt) {
				return vl_wind_knt;
			} else if (key == key_wind_mph) {
				return vl_wind_mph;
			}else if (key == key_sound_dBA) {
				return vl_sound_dBA;
			} else if (key == key_sound_dBC) {
				return vl_sound_dBC;
			}else if (key == key_humidity_RH) {
				return vl_humidity_RH;
			} else if (key == key_humidity_) {
				return vl_humidity_;

				// 光照强度
			}else if (key == key_light_LUX) {
				return vl_light_LUX;
			} else if (key == key_light_FC) {
				return vl_light_FC;
			}
			// Any unmatched code, including 0 or -1, yields an empty string rather than null.
			return "";
		}

		// 单位换算
		public static double unitChange(double valueFrom, int unitFrom, int unitTo) {

			// 1 温度单位 换算
			if (((unitFrom == Unit.key_C) || (unitFrom == Unit.key_F)) ) {
				// C to F uses 1.8*v+32, so 25 becomes 77. Converting to the same unit, or to a
				// non-temperature unit, leaves the value unchanged.
				if (unitFrom == Unit.key_C) {
					if (unitTo == Unit.key_F) {
						valueFrom = 1.8 * (valueFrom) + 32;
					}
				} else if (unitFrom == Unit.key_F) {
					if (unitTo == Unit.key_C) {
						valueFrom = (valueFrom - 32) / 1.8;
					}
				}
			}

			// 2 风速单位 换算
			if ((unitFrom==Unit.key_wind_ms) ||
					(unitFrom == Unit.key_wind_kmh) ||
					(unitFrom == Unit.key_wind_ftm) ||
					(unitFrom == Unit.key_wind_knt) ||
					(unitFrom == Unit.key_wind_mph) ) {
				// Wind speed goes through m/s: 36 km/h becomes 10 m/s, and 10 m/s becomes about
				// 19.44 knots. If unitTo is not a wind code, MS2units matches no case and the m/s
				// value is returned.
				double temp = Unit.units2MS(valueFrom, unitFrom);
				valueFrom = Unit.MS2units(temp, unitTo);
			}

			// 光照强度  单位换算
			if ((unitFrom == Unit.key_light_LUX) ||
					(unitFrom == Unit.key_light_FC) ) {

				// The factor 10.764263 converts lux to foot-candles, so 1076.4263 LUX becomes 100
				// FC and the reverse multiplies.
				if(unitFrom == Unit.key_light_LUX){
					if(unitTo == Unit.key_light_FC){
						valueFrom = valueFrom / 10.764263;
					}
				}else if(unitFrom == Unit.key_light_FC){
					if(unitTo == Unit.key_light_LUX){
						valueFrom = valueFrom * 10.764263;
					}
				}
			}

			// A unitFrom outside the temperature, wind and light groups, such as a humidity or
			// sound code, comes back unchanged.
			return valueFrom;
		}

		/**
		 *  units to M/S 单位换算： 各种单位 --》 m/s
		 * @param value ： units
		 * @param unit ： 其他单位
		 * @return m/s
		 */
		private static double units2MS(double value, int unit) {
			// 1. 各种单位 --》 m/s
			switch (unit) {
				// The switch has no default, so an unknown code returns the input as if it were
				// already m/s.
				case Unit.key_wind_ms: // m/s
					break;
				case Unit.key_wind_kmh: // Km/h
					value = value * 1000 / 3600;
					break;
				case Unit.key_wind_ftm: // feet/min
					// One foot is 0.3048 m and a minute is 60 s, so 600 ft/min becomes 3.048 m/s.
					value = value * 0.3048 / 60;
					break;
				case Unit.key_wind_knt: // knots
					// One knot is 1852 m per 3600 s.
					value = value * 1852 / 3600;
					break;
				case Unit.key_wind_mph: // mph
					value = value * 1852 / 4140;
					break;
			}

			return value;
		}

		/**
		 *  M/S to units 单位换算： m/s --》
		 * @param value ： m/s
		 * @param unit ：
		 * @return units
		 */
		private static double MS2units(double value, int unit) {
			// 1. m/s --》 其他单位
			switch (unit) {
				case Unit.key_wind_ms: // m/s
					break;
				case Unit.key_wind_kmh: // Km/h
					// This reverses the km/h step: m/s times 3.6.
					value = value * 3600 / 1000;
					break;
				case Unit.key_wind_ftm: // feet/min
					value = (value * 60) / 0.3048;
					break;
				case Unit.key_wind_knt: // knots
					// The value is first turned into km/h and then divided by 1.852 km per
					// nautical mile.
					value = (value * 3600 / 1000) / 1.852;
					break;
				case Unit.key_wind_mph: // mph
					// The value is first turned into knots as above and then multiplied by 1.15.
					value = ((value * 3600 / 1000) * 1.15) / 1.852;
					break;
			}
			return value;
		}
	}

	/*============================设备消息 key ==========================================*/

	// 根据Funtion 功能类型  + Display 状态类型  + Mode 点数  组合成的KEY
	public static class ORDER_TYPE_FROM{
		// Funtion 类型
		public static final int Funtion_temp_env= 0x30;   // 0  温度计功能 - 环境温度
		public static final int Funtion_temp_shiqiu= 0x31;   // 1  温度计功能 - 湿球
		public static final int Funtion_temp_loudian= 0x32;   // 2  温度计功能 - 露点
		public static final int Funtion_temp_fenhan= 0x33;   // 3  温度计功能 - 分焓


		public static final int Funtion_rate_humidity = 0x34;   // 4  速率测量功能 - 湿度
		public static final int Funtion_rate_swin = 0x37;   // 7  速率测量功能 - 风速
		public static final int Funtion_rate_light = 0x3A;   // 10 速率测量功能 - 照度
		public static final int Funtion_rate_sound = 0x3B;   // 11 速率测量功能 - 分贝
		// Display 状态类型
		public static final int TYPE_DeviceID = 0x00;
		public static final int TYPE_LiveData = 0x01; // 描述：当前测量值
		public static final int TYPE_BroaData = 0x05; // 数据广播格式
		// Mode 点数
		public static final int Mode_1 = 0x30;
		public static final int Mode_10 = 0x31;
		public static final int Mode_100 = 0x32;
		// Mode 声音点数
		public static final int Mode_Slow = 0x33;
		public static final int Mode_Fast = 0x34;
	}

	public static class ORDER_TYPE_TO{
		// 消息类型
		public static final int TYPE_SET = 0x30;
		public static final int TYPE_GET = 0x5E;
		public static final int TYPE_RESULT = 0xff;

		// 内容控制
		public static final int CONTEND_CTR_MAX = 0x3F;
		public static final int CONTEND_CTR_MIN = 0x40;
		public static final int CONTEND_CTR_AVG = 0x41;
		public static final int CONTEND_CTR_HOLD = 0x42;
		public static final int CONTEND_CTR_RECORD_START = 0x45;
		public static final int CONTEND_CTR_RECORD_END = 0x46;

		// 温度模式
		public static final int CONTEND_TEMP_C = 0x30;
		public static final int CONTEND_TEMP_F = 0x31;
		// 风速模式
		public static final int CONTEND_WIN_ms = 0x34;
		public static final int CONTEND_WIN_kmh = 0x35;
		public static final int CONTEND_WIN_ftm = 0x36;
		public static final int CONTEND_WIN_knots = 0x37;
		public static final int CONTEND_WIN_mph = 0x38;
	}
}
