/*
 * Groups FileObj entries under one createDate string, with isHeader as a plain flag that has no
 * logic attached here.
 */
package com.mitezo.ienv.bean;

import java.util.ArrayList;
import java.util.List;

public  class FileList {
	public boolean isHeader;
	public String createDate;
	public List<FileObj> list = new ArrayList<>();

}
