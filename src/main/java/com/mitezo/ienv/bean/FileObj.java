package com.mitezo.ienv.bean;

import java.io.Serializable;

/**
 * 文件的bean
 */
public class FileObj  implements Serializable {
	/**
	 * Kept fixed so FileObj data serialized earlier can still be read after compatible field
	 * changes.
	 */
	public static final long serialVersionUID = 1318824539146791009L;
	public int id;
	public String name;
	public String path;
	public String fullPath;
	public String createDate;
	public String createTime;
	public String modTime;
	/**
	 * Holds one of the TYPE_ constants below.
	 */
	public int fileType  ;// 文件类型  图片 / 视频  / 文档
	public static int TYPE_UNDEFINE  = 0;// 未定义
	public static int TYPE_IMG  = 1;// 图片
	public static int TYPE_VIDE = 2;// 视频
	public static int TYPE_TXT = 3;// 文档

	public boolean isCheck; // 编辑模式下，是否选中

	public int type_device;  // 记录文件属于 哪个设备
	public String name_device;  // 记录文件属于 哪个设备
	public boolean isMarked;  // 是否已标记过


}
