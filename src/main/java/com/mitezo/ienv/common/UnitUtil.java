/*
 * Declares a class with no fields or methods.
 */
package com.mitezo.ienv.common;

public class UnitUtil {
}
