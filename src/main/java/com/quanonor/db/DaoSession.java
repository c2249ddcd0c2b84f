/*
 * Holds one greenDAO session over a database and builds the DAOs for the user and message-record
 * entities. Each DAO gets its own copy of the shared config, with an identity scope of the
 * requested type, and is registered under its entity class. clear() empties both identity caches,
 * and the getters return the same DAO instances for the life of the session.
 */
package com.quanonor.db;

import com.quanonor.dbmanager.MsgRecord;
import com.quanonor.dbmanager.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final UserBeanDao userBeanDao;
    private final MsgRecordDao msgRecordDao;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig msgRecordDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that setting up the identity scope changes only this session's
        // copy, not the shared map. If the map has no entry for the DAO class, get returns null
        // and clone throws a NullPointerException.
        msgRecordDaoConfig = daoConfigMap.get(MsgRecordDao.class).clone();
        msgRecordDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        msgRecordDao = new MsgRecordDao(msgRecordDaoConfig, this);

        // Registration maps each entity class to its DAO, so the session's generic entity methods
        // can find the right DAO.
        registerDao(MsgRecord.class, msgRecordDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * After this, loads read rows from the database again instead of returning cached entity
     * instances.
     */
    public void clear() {
        msgRecordDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public MsgRecordDao getMsgRecordDao() {
        return msgRecordDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
