/*
 * Builds .xls files with jxl in two steps. initExcel creates the file with a header on row 0 of a
 * new sheet. writeObjListToExcel later reopens that file, copies it into a writable workbook and
 * appends rows after the last used row. Errors are printed and swallowed, and each method closes
 * its writable workbook in finally.
 */
package com.mitezo.ienv.common;

import android.content.Context;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes records as .xls: a sheet with a header row, then one row per record.
 */
public class ExcelUtils {

    public static void initExcel(String path, String sheetName, String[] colNames) {
        WritableWorkbook workbook = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Writing this workbook replaces whatever the file held before.
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int col = 0; col < colNames.length; col++) {
                sheet.addCell(new Label(col, 0, colNames[col]));
            }
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    /**
     * Appends each row (a list of strings) below what the first sheet holds.
     */
    @SuppressWarnings("unchecked")
    public static <T> void writeObjListToExcel(List<T> rows, String path, Context context) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        WritableWorkbook workbook = null;
        try {
            File file = new File(path);
            // jxl cannot edit in place: the file is read, copied into a writable workbook on the
            // same file, and the read copy closed. If initExcel never ran, the file is missing,
            // and the exception is printed with nothing written.
            Workbook source = Workbook.getWorkbook(file);
            workbook = Workbook.createWorkbook(file, source);
            source.close();
            WritableSheet sheet = workbook.getSheet(0);
            // getRows counts used rows: with only a header it is 1, so the first record lands on
            // row 1; with a header and 2 records it is 3.
            int start = sheet.getRows();
            for (int i = 0; i < rows.size(); i++) {
                // Each element must be a List<String>; any other type throws ClassCastException,
                // which the catch prints.
                List<String> row = (List<String>) rows.get(i);
                for (int col = 0; col < row.size(); col++) {
                    sheet.addCell(new Label(col, start + i, row.get(col)));
                }
            }
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
