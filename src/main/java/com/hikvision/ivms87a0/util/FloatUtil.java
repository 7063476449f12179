package com.hikvision.ivms87a0.util;

import java.math.BigDecimal;

/**
 * 单精度的工具类
 */
public class FloatUtil {

   /**
    * 获取保留两位小数的float（四舍五入）
    */
   public static final float keepPoint2(float f){
      // The float's shortest decimal form is rounded, so 1.005f gives 1.01 although its stored
      // value lies below 1.005.
      BigDecimal bigDecimal=new BigDecimal(String.valueOf(f));
      return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
   }

   public static final float keepPointNum(float f,int point){
      BigDecimal bigDecimal=new BigDecimal(String.valueOf(f));
      return bigDecimal.setScale(point, BigDecimal.ROUND_HALF_UP).floatValue();
   }
}
