/*
 * Maps StudyRecord objects to and from the STUDYRECORD SQLite table for greenDAO; the table has no
 * primary key. One sequence of nine columns governs the Properties ordinals, the createTable
 * column order, the bind indices (ordinal plus one) in both bindValues overloads and the cursor
 * offsets in both readEntity methods, so all of them must change together. Because the key type is
 * Void, every key method returns null or false. Rows are therefore written and read only as whole
 * records, never identified by key. The ID column is ordinary nullable text, not a key.
 */
package com.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvelor.transtraining.bean.StudyRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STUDYRECORD".
*/
public class StudyRecordDao extends AbstractDao<StudyRecord, Void> {

    /**
     * Matches the quoted table name written directly into createTable and dropTable.
     */
    public static final String TABLENAME = "STUDYRECORD";

    /**
     * Properties of entity StudyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property here is flagged as primary key, including Id at ordinal 1, which is why the
         * DAO's key type is Void.
         */
        public final static Property StudentId = new Property(0, String.class, "studentId", false, "STUDENT_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Iscomplete = new Property(3, int.class, "iscomplete", false, "ISCOMPLETE");
        public final static Property BusinessId = new Property(4, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property Time = new Property(5, int.class, "time", false, "TIME");
        public final static Property Trainingscenarios = new Property(6, String.class, "trainingscenarios", false, "TRAININGSCENARIOS");
        public final static Property IP = new Property(7, String.class, "IP", false, "IP");
        /**
         * The column name doubles each underscore of the property name. Conditions built from this
         * Property therefore refer to TASK__PLANS__ID, the spelling createTable declares.
         */
        public final static Property TASK_PLANS_ID = new Property(8, String.class, "TASK_PLANS_ID", false, "TASK__PLANS__ID");
    }

    ;


    public StudyRecordDao(DaoConfig config) {
        super(config);
    }

    public StudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ISCOMPLETE and TIME are NOT NULL, backing the two primitive int fields. Every other
        // column accepts NULL, ID included.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDYRECORD\" (" +
                "\"STUDENT_ID\" TEXT," + // 0: studentId
                "\"ID\" TEXT," + // 1: id
                "\"TYPE\" TEXT," + // 2: type
                "\"ISCOMPLETE\" INTEGER NOT NULL ," + // 3: iscomplete
                "\"BUSINESS_ID\" TEXT," + // 4: businessId
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"TRAININGSCENARIOS\" TEXT," + // 6: trainingscenarios
                "\"IP\" TEXT," + // 7: IP
                "\"TASK__PLANS__ID\" TEXT);"); // 8: TASK_PLANS_ID
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDYRECORD\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyRecord entity) {
        // Resetting all parameters to NULL first means a skipped null string is stored as NULL,
        // not a value left from an earlier use of the statement.
        stmt.clearBindings();

        // Each bind index is the ordinal plus one, from studentId (0) at 1 up to TASK_PLANS_ID (8)
        // at 9.
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        // iscomplete and time are primitives bound without a check, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getIscomplete());

        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(5, businessId);
        }
        stmt.bindLong(6, entity.getTime());

        String trainingscenarios = entity.getTrainingscenarios();
        if (trainingscenarios != null) {
            stmt.bindString(7, trainingscenarios);
        }

        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(8, IP);
        }

        String TASK_PLANS_ID = entity.getTASK_PLANS_ID();
        if (TASK_PLANS_ID != null) {
            stmt.bindString(9, TASK_PLANS_ID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyRecord entity) {
        // Applies the same binding order as the DatabaseStatement overload to a raw Android
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getIscomplete());

        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(5, businessId);
        }
        stmt.bindLong(6, entity.getTime());

        String trainingscenarios = entity.getTrainingscenarios();
        if (trainingscenarios != null) {
            stmt.bindString(7, trainingscenarios);
        }

        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(8, IP);
        }

        String TASK_PLANS_ID = entity.getTASK_PLANS_ID();
        if (TASK_PLANS_ID != null) {
            stmt.bindString(9, TASK_PLANS_ID);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, and null is the only value a Void can hold.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public StudyRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 8. With offset 0, businessId comes from
        // cursor column 4; with offset 10 it comes from column 14. NULL text becomes null, and the
        // two int columns are read without a null check because they are NOT NULL.
        StudyRecord entity = new StudyRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // studentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.getInt(offset + 3), // iscomplete
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // businessId
                cursor.getInt(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // trainingscenarios
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // IP
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // TASK_PLANS_ID
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StudyRecord entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor-based readEntity
        // above, so both must change together.
        entity.setStudentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIscomplete(cursor.getInt(offset + 3));
        entity.setBusinessId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getInt(offset + 5));
        entity.setTrainingscenarios(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIP(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTASK_PLANS_ID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(StudyRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(StudyRecord entity) {
        // Always null, so no StudyRecord can be identified by key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(StudyRecord entity) {
        // Always false, even when the id field holds a value, because that field is not a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that StudyRecord instances may be written in place, which is what
        // the setter-based readEntity does.
        return true;
    }

}
