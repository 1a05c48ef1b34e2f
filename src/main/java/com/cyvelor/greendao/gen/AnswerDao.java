/*
 * Maps Answer objects to rows of the ANSWER table and back for greenDAO, with no primary key (the
 * key type is Void). One column order is shared by every part of the class: Property ordinals 0 to
 * 8, the CREATE TABLE column list, statement parameter indices (ordinal + 1) and cursor columns
 * (offset + ordinal). Because there is no key, readKey and getKey return null and hasKey is false.
 */
package com.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvelor.transtraining.bean.Answer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ANSWER".
*/
public class AnswerDao extends AbstractDao<Answer, Void> {

    /**
     * Bare table name; the SQL in createTable and dropTable writes it out in quotes rather than
     * reading this constant.
     */
    public static final String TABLENAME = "ANSWER";

    /**
     * Properties of entity Answer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, used as offset + ordinal when reading
         * and ordinal + 1 when binding; changing one requires changing createTable, both
         * bindValues and both readEntity.
         */
        public final static Property PROGRAMMINGEXERCISESOPID = new Property(0, String.class, "PROGRAMMINGEXERCISESOPID", false, "PROGRAMMINGEXERCISESOPID");
        public final static Property OPTIONNAME = new Property(1, String.class, "OPTIONNAME", false, "OPTIONNAME");
        public final static Property PICTURE = new Property(2, String.class, "PICTURE", false, "PICTURE");
        public final static Property EDITTIME = new Property(3, String.class, "EDITTIME", false, "EDITTIME");
        public final static Property ORDERS = new Property(4, int.class, "ORDERS", false, "ORDERS");
        public final static Property CONTENT = new Property(5, String.class, "CONTENT", false, "CONTENT");
        public final static Property ID = new Property(6, String.class, "ID", false, "ID");
        public final static Property CREATETIME = new Property(7, String.class, "CREATETIME", false, "CREATETIME");
        public final static Property VERSIONNUM = new Property(8, int.class, "VERSIONNUM", false, "VERSIONNUM");
    }


    /**
     * Builds the DAO without a session.
     */
    public AnswerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO linked to the session that owns it, as DaoSession does.
     */
    public AnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ANSWER" (...),
        // so an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDERS and VERSIONNUM are NOT NULL because they come from int getters that always have a
        // value; the other columns are TEXT that may hold NULL, and ID is a plain column with no
        // PRIMARY KEY or UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER\" (" + //
                "\"PROGRAMMINGEXERCISESOPID\" TEXT," + // 0: PROGRAMMINGEXERCISESOPID
                "\"OPTIONNAME\" TEXT," + // 1: OPTIONNAME
                "\"PICTURE\" TEXT," + // 2: PICTURE
                "\"EDITTIME\" TEXT," + // 3: EDITTIME
                "\"ORDERS\" INTEGER NOT NULL ," + // 4: ORDERS
                "\"CONTENT\" TEXT," + // 5: CONTENT
                "\"ID\" TEXT," + // 6: ID
                "\"CREATETIME\" TEXT," + // 7: CREATETIME
                "\"VERSIONNUM\" INTEGER NOT NULL );"); // 8: VERSIONNUM
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Answer entity) {
        // Clearing first matters because null strings are skipped below; a skipped parameter then
        // stays NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String PROGRAMMINGEXERCISESOPID = entity.getPROGRAMMINGEXERCISESOPID();
        // A null string is not bound, so its column is stored as NULL.
        if (PROGRAMMINGEXERCISESOPID != null) {
            stmt.bindString(1, PROGRAMMINGEXERCISESOPID);
        }
 
        String OPTIONNAME = entity.getOPTIONNAME();
        if (OPTIONNAME != null) {
            stmt.bindString(2, OPTIONNAME);
        }
 
        String PICTURE = entity.getPICTURE();
        if (PICTURE != null) {
            stmt.bindString(3, PICTURE);
        }
 
        String EDITTIME = entity.getEDITTIME();
        if (EDITTIME != null) {
            stmt.bindString(4, EDITTIME);
        }
        // ORDERS is ordinal 4, so it binds at parameter 5; int values are always bound.
        stmt.bindLong(5, entity.getORDERS());
 
        String CONTENT = entity.getCONTENT();
        if (CONTENT != null) {
            stmt.bindString(6, CONTENT);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(7, ID);
        }
 
        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(8, CREATETIME);
        }
        stmt.bindLong(9, entity.getVERSIONNUM());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both must
     * keep the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Answer entity) {
        stmt.clearBindings();
 
        String PROGRAMMINGEXERCISESOPID = entity.getPROGRAMMINGEXERCISESOPID();
        if (PROGRAMMINGEXERCISESOPID != null) {
            stmt.bindString(1, PROGRAMMINGEXERCISESOPID);
        }
 
        String OPTIONNAME = entity.getOPTIONNAME();
        if (OPTIONNAME != null) {
            stmt.bindString(2, OPTIONNAME);
        }
 
        String PICTURE = entity.getPICTURE();
        if (PICTURE != null) {
            stmt.bindString(3, PICTURE);
        }
 
        String EDITTIME = entity.getEDITTIME();
        if (EDITTIME != null) {
            stmt.bindString(4, EDITTIME);
        }
        stmt.bindLong(5, entity.getORDERS());
 
        String CONTENT = entity.getCONTENT();
        if (CONTENT != null) {
            stmt.bindString(6, CONTENT);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(7, ID);
        }
 
        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(8, CREATETIME);
        }
        stmt.bindLong(9, entity.getVERSIONNUM());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Answer readEntity(Cursor cursor, int offset) {
        // Column indices are offset plus ordinal, so with offset 3 ORDERS is read from column 7;
        // string columns are null-checked, int columns are read directly.
        Answer entity = new Answer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PROGRAMMINGEXERCISESOPID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // OPTIONNAME
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PICTURE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EDITTIME
            cursor.getInt(offset + 4), // ORDERS
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CONTENT
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CREATETIME
            cursor.getInt(offset + 8) // VERSIONNUM
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Answer entity, int offset) {
        // Refills an existing Answer in place, using the same offset rule as the constructor-based
        // read.
        entity.setPROGRAMMINGEXERCISESOPID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOPTIONNAME(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPICTURE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEDITTIME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setORDERS(cursor.getInt(offset + 4));
        entity.setCONTENT(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCREATETIME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVERSIONNUM(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Answer entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Answer entity) {
        // No key exists, so an Answer cannot be looked up by key.
        return null;
    }

    @Override
    public boolean hasKey(Answer entity) {
        // Always false, since Answer has no key field.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on this DAO.
        return true;
    }
    
}
