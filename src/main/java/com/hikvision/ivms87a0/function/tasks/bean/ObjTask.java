package com.hikvision.ivms87a0.function.tasks.bean;

/**
 * @Description: 任务对象
 */

public class ObjTask {
    /**
     * 任务id
     */
    public String taskId;
    /**
     * 任务名称
     */
    public String taskName;
    /**
     * 任务类型 0 在线  1 离线  2 计划
     */
    public String taskType;
    /**
     * 适老店id
     */
    public String storeId;
    /**
     * 任务类型  0巡查  1整改
     */
    public String type;
    /**
     * 巡查角色 0店经理 1主管
     */
    public String operationType;
    /**
     * 0 在线任务
     */
    public static final String TASK_TYPE_ONLINE = "0";
    /**
     * 1 离线任务
     */
    public static final String TASK_TYPE_OFFLINE = "1";
    /**
     * 2 计划任务
     */
    public static final String TASK_TYPE_PLAN = "2";
    /**
     * 店经理
     */
    public static final String OPERATION_TYPE_PATROLLER = "0";
    /**
     * 主管
     */
    public static final String OPERATION_TYPE_MANAGER = "1";
    /**
     * 巡查类型  0 巡查  1 整改
     */
    public static final String TYPE_APPRAISAL = "0";
    /**
     * "1" is also TASK_TYPE_OFFLINE and OPERATION_TYPE_MANAGER, so compare each field only against
     * its own constants. A bare "1" does not show which field it came from.
     */
    public static final String TYPE_ABARTUNG = "1";

    public long startTime;
}
