/*
 * Turns numbers into short display strings and converts angles. format and formatPerson divide the
 * value into a unit chosen by ChangAppLanguage.getLocalLanguage(): K and M when it returns 1,
 * otherwise 万 and 亿. They then pass the scaled value to trimFraction, which does all the rounding
 * and text output. angle2Radian stands apart and only converts degrees to radians.
 */
package com.hikvision.ivms87a0.util;

import com.hikvision.ivms87a0.application.ChangAppLanguage;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 数字格式化工具类
 */
public class NumberUtil{

    /**
     * 格式化显示大数字（超过1万，则显示为X万，超过1亿，则显示为X亿，如果是英文版，超过1千，则显示为XK，超过1百万，则显示为XM）
     */
    public static String format(double d,int bitCount){
        if (ChangAppLanguage.getLocalLanguage() == 1) {
            // The test is strictly greater than one, so exactly 1,000,000 falls through to the K
            // branch as "1000K", while 2,500,000 with bitCount 1 gives "2.5M".
            if (d / 1000000.0 > 1){
                return trimFraction(d / 1000000.0,bitCount) + "M";
            } else if (d / 1000.0 > 1){
                return trimFraction(d / 1000.0,bitCount) + "K";
            } else {
                return trimFraction(d,0);
            }
        } else {
            // Values at or below 10,000 take the last branch with no fraction, so 9999.6 shows as
            // "10000". 123456 with bitCount 2 becomes 12.3456 and then "12.35万".
            if (d / 100000000 > 1){
                return trimFraction(d / 100000000.0,bitCount) + "亿";
            } else if (d / 10000 > 1){
                return trimFraction(d / 10000.0,bitCount) + "万";
            } else {
                return trimFraction(d,0);
            }
        }
    }

    /**
     * 格式化显示大数字（超过1万，则显示为X万人，超过1亿，则显示为X亿人，如果是英文版，超过1千，则显示为XK，超过1百万，则显示为XM）
     */
    public static String formatPerson(double d,int bitCount){
        if (ChangAppLanguage.getLocalLanguage() == 1) {
            if (d / 1000000.0 > 1){
                return trimFraction(d / 1000000.0,bitCount) + "M";
            } else if (d / 1000.0 > 1){
                return trimFraction(d / 1000.0,bitCount) + "K";
            } else {
                return trimFraction(d,0);
            }
        } else {
            if (d / 100000000 > 1){
                return trimFraction(d / 100000000.0,bitCount) + "亿人";
            } else if (d / 10000 > 1){
                return trimFraction(d / 10000.0,bitCount) + "万人";
            } else {
                // Unlike format, every branch here adds 人, including plain numbers such as 42
                // becoming "42人".
                return trimFraction(d,0) + "人";
            }
        }
    }

    /**
     * 格式化显示指定n位小数 ，超出位数四舍五入
     */
    public static String trimFraction(double value,int maxFracDigits){
        // A new formatter is built on each call using the default locale, so the decimal separator
        // follows the device setting.
        NumberFormat numberFormat=NumberFormat.getNumberInstance();
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The minimum fraction digits stay at zero, so trailing zeros are dropped: 2.50 with two
        // digits prints "2.5".
        numberFormat.setMaximumFractionDigits(maxFracDigits);
        numberFormat.setGroupingUsed(false); //禁用分组
        return numberFormat.format(value);
    }

    /**
     * 角度转弧度
     *
     * @param angle 角度
     * @return 弧度
     */
    public static double angle2Radian(int angle){
        // For example, 90 gives π/2, about 1.5708.
        return Math.PI * angle / 180.0;
    }

}
