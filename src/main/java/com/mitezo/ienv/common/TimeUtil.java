/*
 * Converts between Date objects, epoch milliseconds and formatted strings using SimpleDateFormat
 * with the default locale and time zone, and renders a millisecond duration as hours, minutes and
 * seconds. The long and string variants chain through date2String and string2Date.
 */
package com.mitezo.ienv.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	public static String FM_yyyyMMddHHmmss="yyyyMMddHHmmss";
	public static String FM_yyyy_MM_dd="yyyy-MM-dd";
	public static String FM_yyyy_MM_dd_HH_mm_ss="yyyy-MM-dd HH:mm:ss";

    public static String date2String(Date date, String formate) {
		String datStr="";
		// For the compact pattern the date is first formatted with dashes and colons, then split
		// on the space, dashes and colons and the six fields joined, giving fourteen digits with
		// no separators.
		if(FM_yyyyMMddHHmmss.equals(formate)){
			SimpleDateFormat fm = new SimpleDateFormat(FM_yyyy_MM_dd_HH_mm_ss);
			datStr = fm.format(date);
			String[] datAry = datStr.split(" ");
			String[] ymd=datAry[0].split("-");
			String[] hms=datAry[1].split(":");
			datStr=ymd[0]+ymd[1]+ymd[2]+hms[0]+hms[1]+hms[2];
		}else {
			SimpleDateFormat fm = new SimpleDateFormat(formate);
			datStr = fm.format(date);
		}
		return datStr;
    }

    public static Date string2Date(String date, String format) {
        //注意format的格式要与日期String的格式相匹配
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date datetime= null;
        try {
            datetime = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datetime;
    }

    public static Date longToDate(long date){
		return new Date(date);
	}

	public static long date2Long(Date date){
		return date.getTime();
	}

	public static long string2Long(String date, String format){
		return date2Long(string2Date(date, format));
	}

	public static String long2String(long date, String format){
		return date2String(longToDate(date), format);
	}

	public static String long2HH_mm_ss(long duration){
		// Hours do not wrap at 24 and no field is zero-padded: 3,725,000 ms gives 1 hour, the
		// 125,000 ms left gives 2 minutes and the last 5,000 ms gives 5 seconds, so "1:2:5".
		int hour = (int) (duration / (60 * 60 * 1000));
		int minute = (int) ((duration % (60 * 60 * 1000)) / (60 * 1000));
		int sencond = (int) (((duration % (60 * 60 * 1000)) % (60 * 1000)) / 1000);
		return hour + ":" + minute + ":" + sencond;
	}

}
