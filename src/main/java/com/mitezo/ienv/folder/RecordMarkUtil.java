/*
 * Keeps per-file state in two stores named by spFile_mark and spFile_table_repord through
 * SharedPrefUtil: a boolean mark flag and a Gson-serialized report bean. Report methods hash the
 * file name with MD5Util themselves, while mark methods expect the caller to pass a key already
 * hashed, as ListItemView_File does.
 */
package com.mitezo.ienv.folder;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.bean.ReportInfo;
import com.mitezo.ienv.common.MD5Util;
import com.mitezo.ienv.common.SharedPrefUtil;

public class RecordMarkUtil {

    public static String spFile_mark = "sp_file_config";
    public static String spFile_table_repord = "sp_table_repord";

    /**
     * 保存标记
     *
     * @param context
     * @param key
     * @param isMarked
     */
    public static void saveMarkStatus(Context context, String key, boolean isMarked) {
        SharedPrefUtil.saveBoolean(context, spFile_mark, key, isMarked);
    }

    /**
     * 获得标记
     *
     * @param context
     * @param key
     * @param def
     * @return
     */
    public static boolean getMarkStatus(Context context, String key, boolean def) {
        return SharedPrefUtil.getBoolean(context, spFile_mark, key, def);
    }


    /**
     * Any failure while hashing, serializing or saving is logged and swallowed, so the caller gets
     * no signal.
     */
    public static void saveReportBean(Context context, String filename, ReportBean bean) {
        try {
            String md5 = MD5Util.getMD5String(filename, MD5Util.yanma1);
            String jbean = new Gson().toJson(bean);
            SharedPrefUtil.saveString(spFile_table_repord, context, md5, jbean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the stored JSON as a ReportInfo even though saveReportBean writes a ReportBean, so the
     * two have to share Gson field names. It returns null for a missing entry or on any error.
     */
    public static ReportInfo getReportBean(Context context, String filename) {
        try {
            String md5 = MD5Util.getMD5String(filename, MD5Util.yanma1);
            String data = SharedPrefUtil.getString(spFile_table_repord, context, md5, null);
            return new Gson().fromJson(data, ReportInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true once remove has been called without throwing, and false after a logged
     * exception.
     */
    public static boolean deleteReportBean(Context context, String filename) {
        try {
            String md5 = MD5Util.getMD5String(filename, MD5Util.yanma1);
            SharedPrefUtil.remove(spFile_table_repord, context, md5);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
