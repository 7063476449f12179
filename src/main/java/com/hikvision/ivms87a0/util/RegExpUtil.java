/*
 * Tests strings against fixed regular expressions. Each is* method compiles its pattern on every
 * call and uses matches(), so the whole string must fit, not just a part. A null argument throws
 * NullPointerException when toString is called on it. Several patterns are declared only as
 * constants for other code to read.
 */
package com.hikvision.ivms87a0.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证工具类
 */
public class RegExpUtil{
    private static final String TAG=RegExpUtil.class.getSimpleName();

    /**
     * 汉字正则表达式
     */
    private static final String CHINESE = "^[\\u4E00-\\u9FA5]+$";

    /**
     * 数字和英文字符正则表达式
     */
    private static final String REG_NUM_AND_ENG_CHAR = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";

    /**
     * 纯数字正则表达式
     */
    private static final String REG_NUM = "^[0-9]+$";

    /**
     * 特殊字符正则表达式~`@#$%^&*()-_+={}[]|:;'<,.>?/、
     */
    private static final String REG_SPECIAL_CHAR = "^[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$";

    /**
     * 大写字母
     */
    private static final String REG_HIGHER_ENG = "^[A-Z]+$";

    /**
     * 小写字母
     */
    private static final String REG_LOWWER_ENG = "^[a-z]+$";

    /**
     * 汉字、字母和数字正则表达式
     */
    private static final String CHAIN_VALID_SUGGESTION = "^[a-zA-Z0-9\\.\\,\\，\\。\\u4E00-\\u9FA5]+$";

    /**
     * 汉字、字母、数字和特定的标点符号的正则表达式
     */
    private static final String CHAIN_VALID_ASSESSMENT = "^[a-zA-Z0-9\\-_\\.\\,\\，\\。\\;\\；\\u4E00-\\u9FA5]+$";

    /**
     * 判断是否全为大写字母
     *
     * @param str
     * @return
     */
    public static boolean isHigherEngCharater(String str){
        // Patterns ending in + reject the empty string, so "" returns false here. "ABC" passes,
        // but "AbC" fails.
        Pattern p_string=Pattern.compile(REG_HIGHER_ENG);
        Matcher m=p_string.matcher(str.toString());
        return m.matches();
    }

    /**
     * 判断是否全为小写字母
     *
     * @param str
     * @return
     */
    public static boolean isLowwerEngCharater(String str){
        Pattern p_string=Pattern.compile(REG_LOWWER_ENG);
        Matcher m=p_string.matcher(str.toString());
        return m.matches();
    }

    /**
     * 判断是否只包含数字和字符组合
     *
     * @param str
     * @return
     */
    public static boolean isOnlyEngAndNum(String str){
        // REG_EXP_NUM_ENG ends in *, so the empty string matches here, unlike in isNum. "ab12" and
        // "abc" both pass.
        Pattern p_string=Pattern.compile(REG_EXP_NUM_ENG);
        Matcher m=p_string.matcher(str.toString());
        return m.matches();
    }

    /**
     * 判断是否纯数字
     *
     * @param str
     * @return
     */
    public static boolean isNum(String str){
        // Only ASCII digits 0 to 9 count, so "" and "-1" return false.
        Pattern p_string=Pattern.compile(REG_NUM);
        Matcher m=p_string.matcher(str.toString());
        return m.matches();
    }

    /**
     * Returns true only when every character comes from the listed punctuation set. A string
     * mixing letters and symbols, such as "a#", fails.
     */
    public static boolean isSpecialChar(String str){
        Pattern p_string=Pattern.compile(REG_SPECIAL_CHAR);
        Matcher m=p_string.matcher(str.toString());
        return m.matches();
    }

    //数字、字母和中文组合验证规则
    private static final String REG_EXP_CHN_NUM_ENG = "^[\u4E00-\u9FA5a-zA-Z0-9]*";

    //设备/资源名称验证规则
    public static final String REG_deveice="^[a-zA-Z0-9（）\\(\\)\\ \\-\\_\\u4E00-\\u9FA5]+$";

    //手机号或空字符串
    private static final String REG_EXP_MOBIL_PHONE = "(^1[3|4|5|7|8][0-9]\\d{8}$)|(^$)";

    //数字和英文字符
    private static final String REG_EXP_NUM_ENG = "^[a-zA-Z0-9]*";

    /**
     * Accepts three forms. The first is an empty string. The second is seven characters: a CJK
     * character, a letter, four letters, digits or underscores, then one letter, digit, underscore
     * or CJK character. The third is nine characters: two letters, two digits, then five letters,
     * digits or underscores.
     */
    private static final String REG_EXP_CAR_NUM = "(^$)|" +
            "^[\u4e00-\u9fa5]{1}" +
            "[a-zA-Z]{1}" +
            "[a-zA-Z_0-9]{4}" +
            "[a-zA-Z_0-9_\u4e00-\u9fa5]$" +
            "|" +
            "^[a-zA-Z]{2}\\d{2}" +
            "[a-zA-Z_0-9]{5}$";
}
