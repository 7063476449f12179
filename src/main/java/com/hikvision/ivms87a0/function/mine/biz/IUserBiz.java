package com.hikvision.ivms87a0.function.mine.biz;

/**
 * 用户资料相关
 */
public interface IUserBiz {

    /**
     * 获取用户资料。
     *
     * @param sessionId       用户session
     * @param iOnGetUserLsn
     */
    void getUser(String sessionId, IOnGetUserLsn iOnGetUserLsn);

    /**
     * 更新用户资料。
     *
     * @param sessionId       用户session
     * @param email           邮箱
     * @param gender          性别
     * @param name            名字
     * @param phoneNumber     手机号码
     * @param iOnPutUserLsn
     */
    void putUser(String sessionId, String email, String gender,
                 String name, String phoneNumber, IOnPutUserLsn iOnPutUserLsn);

    /**
     * 更换用户头像。
     *
     * @param picPath 图片绝对路径
     */
    void changeUserPic(String picPath, IOnChangeUserPicLsn iOnChangeUserPicLsn);
}
