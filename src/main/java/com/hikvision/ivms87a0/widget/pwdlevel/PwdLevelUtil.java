/*
 * Classifies a password, checked against a username, into a PasswordLevelView.Level, and maps
 * level codes to their display strings. calculatePswdLevel first applies the disqualifying checks,
 * then a single-case letters-and-digits test for LOW, then a letter-plus-digit pattern for HIGH,
 * and otherwise falls back to LOW. Patterns are compiled on each call. Callers get the instance
 * through a lazily created singleton, and username reversal uses one shared static buffer.
 */
package com.hikvision.ivms87a0.widget.pwdlevel;

import android.text.TextUtils;

import com.hikvision.ivms87a0.util.RegExpUtil;

import java.util.regex.Pattern;

/**
 * 描述：密码等级计算工具类
 */
public class PwdLevelUtil {
    //数字英文|字母|特殊字符
    private static final String REG_NUM_AND_LETTER_AND_SPECIAL1 = "^(?![^a-zA-Z]+$)(?![^0-9]+$).{8,16}$";
    //数字英文|字母|特殊字符
    private static final String REG_NUM_AND_LETTER_AND_SPECIAL = "^(?![a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{8,20}$";
    //小写字母+数字
    private static final String REG_NUM_AND_LOWWER_CHAR = "^(?![a-z]+$)(?![0-9]+$)[0-9a-z]+$";
    //大写字母+数字
    private static final String REG_NUM_AND_HIGHER_CHAR = "^(?![0-9]+$)(?![A-Z]+$)[0-9A-Z]+$";
    //大写字母+小写字母
    private static final String REG_HIGHER_AND_LOWWER_CHAR = "^(?![A-Z]+$)(?![a-z]+$)[a-zA-Z]+$";
    //小写字母+特殊字符
    private static final String REG_SPECIAL_AND_LOWWER_CHAR = "^(?![a-z]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、a-z]+$";
    //大写字母+特殊字符
    private static final String REG_SPECIAL_AND_HIGHER_CHAR = "^(?![A-Z]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、A-Z]+$";
    //数字+特殊字符
    private static final String REG_NUM_AND_SPECIAL_CHAR = "^(?![0-9]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、0-9]+$";

    private static PwdLevelUtil instance;
    private static final Object syncObj = new Object();

    private PwdLevelUtil() {

    }

    /**
     * The instance is created under syncObj on the first call; every later call returns the same
     * object.
     */
    public static PwdLevelUtil getIns() {
        synchronized (syncObj) {
            if (instance == null) {
                instance = new PwdLevelUtil();
            }
        }
        return instance;
    }

    /**
     * 计算密码强度等级：-1表示危险，0表示低，2表示高。
     * 密码为空、长度小于8或大于16、与用户名或用户名逆序相同、
     * 全为数字、全为大写字母或全为小写字母时为危险；
     * 小写字母和数字组合或大写字母和数字组合为低；
     * 符合高等级规则时为高；其它为低。
     */
    public PasswordLevelView.Level calculatePswdLevel(String userName ,String pswd) {
        PasswordLevelView.Level resultLevel = PasswordLevelView.Level.DANGEROUS;
        // Any one of these conditions makes the result DANGEROUS. StringBuffer.append turns a null
        // userName into the text "null", and equals(null) is false.
        if (TextUtils.isEmpty(pswd) ||  8 > pswd.length()
                || pswd.equals(userName) || pswd.equals(getReverseStr(userName))
                || RegExpUtil.isNum(pswd) || RegExpUtil.isHigherEngCharater(pswd)
                || RegExpUtil.isLowwerEngCharater(pswd) || 16 < pswd.length()) {// 8-16数字英文|字母|特殊字符
            resultLevel = PasswordLevelView.Level.DANGEROUS;
        }else if(8 <= pswd.length()
                && isPswdLevelLow(pswd)){
            // This branch is checked before HIGH, so once past the checks above "abc12345" is LOW
            // even though it would also pass the high pattern.
            resultLevel = PasswordLevelView.Level.LOW;
        }else if(isPswdLevelHigh(pswd)){
            // Once past the checks above, "Abc!1234" fails the low patterns because of its mixed
            // case and symbol, then matches the high one.
            resultLevel = PasswordLevelView.Level.HIGH;
        }else{
            // Reached when neither pattern matches; a password with no digit, for example, fails
            // the high pattern.
            resultLevel = PasswordLevelView.Level.LOW;
        }
        return resultLevel;
    }

    /**
     * 根据密码强度level返回对应的字符串
     * @param levelInt
     * @return
     */
    public String getLevelStrByValue(int levelInt){
        String levelString;
        switch (levelInt){
            case PwdLevelConstants.LEVEL_MID:
                levelString = PwdLevelConstants.LEVEL_MID_STR;
                break;
            case PwdLevelConstants.LEVEL_HIGH:
                levelString =PwdLevelConstants.LEVEL_HIGH_STR;
                break;
            case PwdLevelConstants.LEVEL_LOW:
            // LEVEL_LOW, LEVEL_DANGEROUS (-1) and any unknown code all map to the low string.
            default:
                levelString = PwdLevelConstants.LEVEL_LOW_STR;
                break;
        }
        return levelString;
    }

    //低则判断 小写字母和数字组合；大写字母和数字组合
    private boolean isPswdLevelLow(String pswd){
        boolean result = false;
        // Each alternative needs the whole string drawn from one two-kind alphabet and rejects a
        // string of only one kind, so "abc123" matches but "abcdef" and "Abc123" do not.
        if(Pattern.compile(REG_NUM_AND_LOWWER_CHAR)
                .matcher(pswd.toString()).matches()
                || Pattern.compile(REG_NUM_AND_HIGHER_CHAR)
                .matcher(pswd.toString()).matches()){// 判断是否数字和小写字母或数字和大写字母组合
            result = true;
        }
        return result;
    }

    //中等级判断：数字和特殊符号的组合；大字字母和特殊符号的组合；小写字母和特殊符号的组合；大写字母和小写字母的组合。
    private boolean isPswdLevelMid(String pswd){
        boolean result = false;
        if(Pattern.compile(REG_NUM_AND_SPECIAL_CHAR)
                .matcher(pswd.toString()).matches()
                || Pattern.compile(REG_SPECIAL_AND_HIGHER_CHAR)
                .matcher(pswd.toString()).matches()
                || Pattern.compile(REG_SPECIAL_AND_LOWWER_CHAR)
                .matcher(pswd.toString()).matches()
                || Pattern.compile(REG_HIGHER_AND_LOWWER_CHAR)
                .matcher(pswd.toString()).matches()){
            result = true;
        }
        return result;
    }

    //越级判断
    private boolean isPswdLevelHigh(String pswd){
        // The lookaheads require at least one letter and one digit. The length must be 8 to 16
        // characters of any kind other than line terminators.
        return Pattern.compile(REG_NUM_AND_LETTER_AND_SPECIAL1)
                .matcher(pswd.toString()).matches();
    }

    //复用的StringBuffer，用于求逆序字符串
    private static StringBuffer sbuffer = new StringBuffer();
    private String getReverseStr(String str){
        // Setting the length to zero clears the previous call's contents from the shared buffer
        // before appending.
        sbuffer.setLength(0);
        return sbuffer.append(str).reverse().toString();
    }
}
