/*
 * Wires a greenDAO session around one SQLiteDatabase with a single DAO for GestureData, built from
 * a config map supplied by the caller.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gestureDataDaoConfig;

    private final GestureDataDao gestureDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a GestureDataDao entry; cloning gives this session its own config and
        // identity scope instead of sharing the map's.
        gestureDataDaoConfig = daoConfigMap.get(GestureDataDao.class).clone();
        gestureDataDaoConfig.initIdentityScope(type);

        gestureDataDao = new GestureDataDao(gestureDataDaoConfig, this);

        registerDao(GestureData.class, gestureDataDao);
    }
    
    /**
     * Empties only the cached GestureData entities; database rows are left untouched.
     */
    public void clear() {
        gestureDataDaoConfig.getIdentityScope().clear();
    }

    public GestureDataDao getGestureDataDao() {
        return gestureDataDao;
    }

}
