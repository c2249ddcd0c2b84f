/*
 * Static helpers over the message-record DAO, which is fetched on each call from the app-wide
 * session returned by AppContext.getDaoInstant(). The helpers can insert or replace a record,
 * delete one by key or delete all, update one, filter by type, load all, or read one page with the
 * newest id first.
 */
package com.quanonor.dbmanager;

import com.quanonor.AppContext;
import com.quanonor.db.MsgRecordDao;
import com.quanonor.ui.activity.HomeControl;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MsgManager {
    /**
     * 插入一条记录
     *
     * @param msgRecord
     */
    public static void insertMsgRecord(MsgRecord msgRecord) {
        // If a row with the same key already exists, it is overwritten rather than raising a
        // conflict.
        AppContext.getDaoInstant().getMsgRecordDao().insertOrReplace(msgRecord);
    }

    /**
     * 删除一条记录
     *
     * @param id
     */
    public static void deleteMsgRecord(long id) {
        AppContext.getDaoInstant().getMsgRecordDao().deleteByKey(id);
    }

    /**
     * 删除所有记录
     */
    public static void deleteALL() {
        AppContext.getDaoInstant().getMsgRecordDao().deleteAll();
    }


    /**
     * 更新一条记录
     *
     * @param msgRecord
     */
    public static void updateMsgRecord(MsgRecord msgRecord) {
        // The row to change is found by the record's primary key.
        AppContext.getDaoInstant().getMsgRecordDao().update(msgRecord);
    }

    /**
     * 查询记录
     *
     * @return
     */
    public static List<MsgRecord> queryMsgRecord(int type) {
        // Matches type by equality and returns an empty list when no record has that type.
        return AppContext.getDaoInstant().getMsgRecordDao().queryBuilder().where(MsgRecordDao.Properties.Type.eq(type)).list();
    }

    /**
     * 查询所有记录
     *
     * @return
     */
    public static List<MsgRecord> queryAll() {
        return AppContext.getDaoInstant().getMsgRecordDao().loadAll();
    }

    /**
     * 分页查询
     *
     * @param page
     * @return
     */
    public static List<MsgRecord> getPageData(int page) {
        // page counts from zero. With HomeControl.pageNum at 10 and page 2, the offset is 20 and
        // the limit is 10, so the query returns the 21st to 30th records in descending Id order.
        // The limit is needed because greenDAO accepts an offset only together with a limit.
        MsgRecordDao msgRecordDao = AppContext.getDaoInstant().getMsgRecordDao();
        QueryBuilder<MsgRecord> qb = msgRecordDao.queryBuilder();
        // 设置页码参数
        List<MsgRecord> listMsg = qb.offset(HomeControl.pageNum * page).limit(HomeControl.pageNum).orderDesc(MsgRecordDao.Properties.Id).list();
        return listMsg;
    }
}
