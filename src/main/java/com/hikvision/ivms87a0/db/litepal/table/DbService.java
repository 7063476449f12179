package com.hikvision.ivms87a0.db.litepal.table;

import com.hikvision.ivms87a0.application.RoboApp;

import java.util.List;

public class DbService {
    private static DbService instance;

    private GestureDataDao gestureDataDao;

    private DaoSession mDaoSession;

    private DbService() {
    }

    /**
     * Synchronized lazy singleton. The session is fetched only on the first call, so RoboApp
     * must already have its DaoSession by then.
     */
    public static synchronized DbService getInstance() {
        if (null == instance) {
            instance = new DbService();
            instance.mDaoSession = RoboApp.getDaoSession();
            instance.gestureDataDao = instance.mDaoSession.getGestureDataDao();
        }
        return instance;
    }

    /**
     * 根据条件查询手势
     * @param sql 查询条件
     * @param arguments 动态参数
     */
    public List<GestureData> queryGestureData(String sql, String... arguments) throws Exception {
        // sql is the clause placed after the DAO's own SELECT, such as a WHERE condition. The
        // arguments bind to its ? placeholders in order.
        return gestureDataDao.queryRaw(sql, arguments);
    }

    /**
     * 保存手势密码
     */
    public long saveGestureData(GestureData entity) {
        // Inserts the entity, or replaces the row with the same key, and returns that row id.
        return gestureDataDao.insertOrReplace(entity);
    }

    /**
     * 删除手势密码
     */
    public void deleteGestureData(long key) {
        gestureDataDao.deleteByKey(key);
    }

    /**
     * 删除手势密码
     */
    public void deleteGestureData(GestureData entity) {
        gestureDataDao.delete(entity);
    }

    public GestureDataDao getGestureDataDao() {
        return gestureDataDao;
    }

}
