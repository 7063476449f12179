/*
 * Turns a millisecond timestamp into the start label for a view level, where levels 0 and 1 give
 * "yyyy-MM-dd", 2 gives "yyyy-MM" and 3 gives "yyyy". calEndTime then derives the end label from
 * that start. Only level 1 (week) spans more than one label, so it adds six days through
 * DateUtil.dayPlus.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatTime {

    /**
     * The three formatters are static instances shared by every caller and use the default locale
     * and time zone.
     */
    protected static SimpleDateFormat dayAndWeekFormatter = new SimpleDateFormat("yyyy-MM-dd");//日视图或者周视图
    protected static SimpleDateFormat monthFormatter = new SimpleDateFormat("yyyy-MM");//月视图
    protected static SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");//年视图

    /**
     * A level outside 0..3 matches no case, so the result stays the empty string.
     */
    public static final String formatStartTime(int level, long startTime) {
        String startT = "";
        switch (level) {
            case 0:
            case 1:
                startT = dayAndWeekFormatter.format(new Date(startTime));
                break;
            case 2:
                startT = monthFormatter.format(new Date(startTime));
                break;
            case 3:
                startT = yearFormatter.format(new Date(startTime));
                break;
        }
        return startT;
    }

    /**
     * Levels other than 1 return startTime unchanged, so a day, month or year period starts and
     * ends on the same label.
     */
    public static final String calEndTime(int level, String startTime){
        // 周视图的结束时间为开始时间加6天
        if(level == 1){
           return com.hikvision.ivms87a0.util.DateUtil.dayPlus(startTime,6);
        }
        return startTime;
    }
}
