/*
 * Maps MsgRecord objects to rows of the MSG_RECORD SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into a statement, readEntity and
 * readKey rebuild it from a cursor, and updateKeyAfterInsert writes the new row id back.
 * Properties, the CREATE statement, the bind positions and the cursor offsets all share one column
 * order, so change a column in all four places together.
 */
package com.quanonor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanonor.dbmanager.MsgRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_RECORD".
*/
public class MsgRecordDao extends AbstractDao<MsgRecord, Long> {

    public static final String TABLENAME = "MSG_RECORD";

    /**
     * Properties of entity MsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in column _id; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Digest = new Property(4, String.class, "digest", false, "DIGEST");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        /**
         * type is a primitive int, so it can never be null, which matches its NOT NULL column.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }

    public MsgRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also receives the DaoSession that this DAO belongs to.
     */
    public MsgRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "MSG_RECORD", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TIME\" TEXT," + // 2: time
                "\"IMG\" TEXT," + // 3: img
                "\"DIGEST\" TEXT," + // 4: digest
                "\"URL\" TEXT," + // 5: url
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgRecord entity) {
        // Bindings are cleared first because the statement is reused. A null field is then left
        // unbound and stored as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        String digest = entity.getDigest();
        if (digest != null) {
            stmt.bindString(5, digest);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        // The bind position is the ordinal plus one: type has ordinal 6 and goes to position 7. It
        // is always bound, since an int has no null.
        stmt.bindLong(7, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgRecord entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement; keep the two in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        String digest = entity.getDigest();
        if (digest != null) {
            stmt.bindString(5, digest);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgRecord readEntity(Cursor cursor, int offset) {
        // Reads columns in ordinal order and turns SQL NULL into Java null for every field except
        // type.
        MsgRecord entity = new MsgRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // digest
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgRecord entity, int offset) {
        // Refills an existing entity in place, using the same reads as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDigest(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgRecord entity, long rowId) {
        // Stores the id SQLite assigned, so a later update or delete of the same object finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgRecord entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO apply updates and key write-back to MsgRecord objects.
        return true;
    }

}
