package com.hikvision.ivms87a0.util;

import java.math.BigDecimal;

/**
 * 双精度的工具类
 */
public class DoubleUtil {

   /**
    * 获取保留两位小数的double（四舍五入）
    */
   public static final double keepPoint2(double f){
      // BigDecimal.valueOf uses the shortest decimal form of the double, so 2.675 rounds to 2.68; NaN or
      // infinity throws.
      BigDecimal bigDecimal=BigDecimal.valueOf(f);
      return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
   }

   public static final double keep(int bit,double value){
      BigDecimal bigDecimal=BigDecimal.valueOf(value);
      return bigDecimal.setScale(bit, BigDecimal.ROUND_HALF_UP).doubleValue();
   }

}
