package com.mitezo.ienv.common;

public class MathUtil {

    /**
     * Text that is not a whole number gives 0.
     */
    public static int String2Int(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Text that is not a number gives 0.
     */
    public static double String2Double(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float doubleToFloat(double value) {
        return (float) value;
    }
}
