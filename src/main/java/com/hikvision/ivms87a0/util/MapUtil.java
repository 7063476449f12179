/*
 * Declares a utility class with no fields or methods.
 */
package com.hikvision.ivms87a0.util;

public class MapUtil {
}
