/*
 * Maps Exercise objects to and from the EXERCISE SQLite table for greenDAO, with a text ID column
 * as primary key. One fixed sequence of 21 columns governs the Properties ordinals, the column
 * order in createTable, the 1-based bind indices in both bindValues overloads and the cursor
 * offsets in both readEntity methods. A column that is added or moved must therefore change in all
 * of them together. The answers list is the only field not stored as it is: a shared
 * ExerciseConverter turns it into one TEXT column on write and back into a list on read. The
 * primary key always comes from the entity itself, never from the SQLite row id.
 */
package com.cyvelor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvelor.transtraining.bean.Answer;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.ExerciseConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXERCISE".
*/
public class ExerciseDao extends AbstractDao<Exercise, String> {

    /**
     * Matches the quoted table name written directly into createTable and dropTable, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "EXERCISE";

    /**
     * Properties of entity Exercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor offset used in readEntity and
         * one less than the bind index used in bindValues. Ordinals 0 to 20 must stay unique and
         * contiguous.
         */
        public final static Property Index = new Property(0, int.class, "index", false, "INDEX");
        public final static Property Done = new Property(1, int.class, "done", false, "DONE");
        public final static Property Wrong = new Property(2, int.class, "wrong", false, "WRONG");
        public final static Property Fav = new Property(3, int.class, "fav", false, "FAV");
        public final static Property Hide = new Property(4, int.class, "hide", false, "HIDE");
        /**
         * Upper-case property names match the entity's upper-case getters and setters and are also
         * the column names.
         */
        public final static Property CORRECTRESPONSE = new Property(5, String.class, "CORRECTRESPONSE", false, "CORRECTRESPONSE");
        public final static Property PICTURE = new Property(6, String.class, "PICTURE", false, "PICTURE");
        public final static Property EDITTIME = new Property(7, String.class, "EDITTIME", false, "EDITTIME");
        public final static Property DIFFICULTY = new Property(8, String.class, "DIFFICULTY", false, "DIFFICULTY");
        public final static Property AGENT = new Property(9, String.class, "AGENT", false, "AGENT");
        public final static Property AGENTTIME = new Property(10, String.class, "AGENTTIME", false, "AGENTTIME");
        public final static Property TRAINPRO = new Property(11, String.class, "TRAINPRO", false, "TRAINPRO");
        public final static Property EXPLAIN = new Property(12, String.class, "EXPLAIN", false, "EXPLAIN");
        public final static Property MEDIA = new Property(13, String.class, "MEDIA", false, "MEDIA");
        public final static Property CONTENT = new Property(14, String.class, "CONTENT", false, "CONTENT");
        /**
         * ID is the only property flagged as primary key, and readKey relies on it sitting at
         * ordinal 15.
         */
        public final static Property ID = new Property(15, String.class, "ID", true, "ID");
        public final static Property CREATETIME = new Property(16, String.class, "CREATETIME", false, "CREATETIME");
        /**
         * Like the five ints at ordinals 0 to 4, TYPE and VERSIONNUM are primitive ints, so their
         * columns are NOT NULL and are always bound.
         */
        public final static Property TYPE = new Property(17, int.class, "TYPE", false, "TYPE");
        public final static Property VERSIONNUM = new Property(18, int.class, "VERSIONNUM", false, "VERSIONNUM");
        /**
         * answers is a List<Answer> on the entity but is declared as String here because the
         * column holds the converter's text form.
         */
        public final static Property Answers = new Property(19, String.class, "answers", false, "ANSWERS");
        public final static Property ISUSED = new Property(20, String.class, "ISUSED", false, "ISUSED");
    }

    ;

    /**
     * One converter instance handles both writes in bindValues and reads in readEntity, so both
     * directions of the answers mapping go through the same object.
     */
    private final ExerciseConverter answersConverter = new ExerciseConverter();

    public ExerciseDao(DaoConfig config) {
        super(config);
    }

    public ExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column name is double-quoted, which lets INDEX, an SQL keyword, serve as a column
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE\" (" +
                "\"INDEX\" INTEGER NOT NULL ," + // 0: index
                "\"DONE\" INTEGER NOT NULL ," + // 1: done
                "\"WRONG\" INTEGER NOT NULL ," + // 2: wrong
                "\"FAV\" INTEGER NOT NULL ," + // 3: fav
                "\"HIDE\" INTEGER NOT NULL ," + // 4: hide
                "\"CORRECTRESPONSE\" TEXT," + // 5: CORRECTRESPONSE
                "\"PICTURE\" TEXT," + // 6: PICTURE
                "\"EDITTIME\" TEXT," + // 7: EDITTIME
                "\"DIFFICULTY\" TEXT," + // 8: DIFFICULTY
                "\"AGENT\" TEXT," + // 9: AGENT
                "\"AGENTTIME\" TEXT," + // 10: AGENTTIME
                "\"TRAINPRO\" TEXT," + // 11: TRAINPRO
                "\"EXPLAIN\" TEXT," + // 12: EXPLAIN
                "\"MEDIA\" TEXT," + // 13: MEDIA
                "\"CONTENT\" TEXT," + // 14: CONTENT
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 15: ID
                "\"CREATETIME\" TEXT," + // 16: CREATETIME
                "\"TYPE\" INTEGER NOT NULL ," + // 17: TYPE
                "\"VERSIONNUM\" INTEGER NOT NULL ," + // 18: VERSIONNUM
                "\"ANSWERS\" TEXT," + // 19: answers
                "\"ISUSED\" TEXT);"); // 20: ISUSED
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Exercise entity) {
        // Clearing resets every parameter to NULL. A null string skipped below is then stored as
        // NULL rather than keeping a value left from an earlier use of this statement.
        stmt.clearBindings();

        // Bind indices are 1-based, so property ordinal n goes to index n+1. For example, index
        // (ordinal 0) binds at 1 and CONTENT (ordinal 14) binds at 15.
        stmt.bindLong(1, entity.getIndex());
        stmt.bindLong(2, entity.getDone());
        stmt.bindLong(3, entity.getWrong());
        stmt.bindLong(4, entity.getFav());
        stmt.bindLong(5, entity.getHide());

        // Each nullable string is bound only when it is non-null; otherwise its parameter keeps
        // the NULL set by clearBindings.
        String CORRECTRESPONSE = entity.getCORRECTRESPONSE();
        if (CORRECTRESPONSE != null) {
            stmt.bindString(6, CORRECTRESPONSE);
        }

        String PICTURE = entity.getPICTURE();
        if (PICTURE != null) {
            stmt.bindString(7, PICTURE);
        }

        String EDITTIME = entity.getEDITTIME();
        if (EDITTIME != null) {
            stmt.bindString(8, EDITTIME);
        }

        String DIFFICULTY = entity.getDIFFICULTY();
        if (DIFFICULTY != null) {
            stmt.bindString(9, DIFFICULTY);
        }

        String AGENT = entity.getAGENT();
        if (AGENT != null) {
            stmt.bindString(10, AGENT);
        }

        String AGENTTIME = entity.getAGENTTIME();
        if (AGENTTIME != null) {
            stmt.bindString(11, AGENTTIME);
        }

        String TRAINPRO = entity.getTRAINPRO();
        if (TRAINPRO != null) {
            stmt.bindString(12, TRAINPRO);
        }

        String EXPLAIN = entity.getEXPLAIN();
        if (EXPLAIN != null) {
            stmt.bindString(13, EXPLAIN);
        }

        String MEDIA = entity.getMEDIA();
        if (MEDIA != null) {
            stmt.bindString(14, MEDIA);
        }

        String CONTENT = entity.getCONTENT();
        if (CONTENT != null) {
            stmt.bindString(15, CONTENT);
        }

        // ID, ordinal 15, binds at 16, which is the column readKey reads back at offset 15.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(16, ID);
        }

        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(17, CREATETIME);
        }
        // TYPE and VERSIONNUM are primitives bound without a check, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(18, entity.getTYPE());
        stmt.bindLong(19, entity.getVERSIONNUM());

        // The converter turns the list into one string. A null list leaves parameter 20 NULL,
        // while an empty list is non-null and still goes through the converter.
        List<Answer> answers = entity.getAnswers();
        if (answers != null) {
            stmt.bindString(20, answersConverter.convertToDatabaseValue(answers));
        }

        String ISUSED = entity.getISUSED();
        if (ISUSED != null) {
            stmt.bindString(21, ISUSED);
        }
    }

    /**
     * Applies the same bindings as the DatabaseStatement overload above, but to a raw Android
     * SQLiteStatement. The two overloads must stay in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Exercise entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getIndex());
        stmt.bindLong(2, entity.getDone());
        stmt.bindLong(3, entity.getWrong());
        stmt.bindLong(4, entity.getFav());
        stmt.bindLong(5, entity.getHide());

        String CORRECTRESPONSE = entity.getCORRECTRESPONSE();
        if (CORRECTRESPONSE != null) {
            stmt.bindString(6, CORRECTRESPONSE);
        }

        String PICTURE = entity.getPICTURE();
        if (PICTURE != null) {
            stmt.bindString(7, PICTURE);
        }

        String EDITTIME = entity.getEDITTIME();
        if (EDITTIME != null) {
            stmt.bindString(8, EDITTIME);
        }

        String DIFFICULTY = entity.getDIFFICULTY();
        if (DIFFICULTY != null) {
            stmt.bindString(9, DIFFICULTY);
        }

        String AGENT = entity.getAGENT();
        if (AGENT != null) {
            stmt.bindString(10, AGENT);
        }

        String AGENTTIME = entity.getAGENTTIME();
        if (AGENTTIME != null) {
            stmt.bindString(11, AGENTTIME);
        }

        String TRAINPRO = entity.getTRAINPRO();
        if (TRAINPRO != null) {
            stmt.bindString(12, TRAINPRO);
        }

        String EXPLAIN = entity.getEXPLAIN();
        if (EXPLAIN != null) {
            stmt.bindString(13, EXPLAIN);
        }

        String MEDIA = entity.getMEDIA();
        if (MEDIA != null) {
            stmt.bindString(14, MEDIA);
        }

        String CONTENT = entity.getCONTENT();
        if (CONTENT != null) {
            stmt.bindString(15, CONTENT);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(16, ID);
        }

        String CREATETIME = entity.getCREATETIME();
        if (CREATETIME != null) {
            stmt.bindString(17, CREATETIME);
        }
        stmt.bindLong(18, entity.getTYPE());
        stmt.bindLong(19, entity.getVERSIONNUM());

        List<Answer> answers = entity.getAnswers();
        if (answers != null) {
            stmt.bindString(20, answersConverter.convertToDatabaseValue(answers));
        }

        String ISUSED = entity.getISUSED();
        if (ISUSED != null) {
            stmt.bindString(21, ISUSED);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column, ordinal 15, counted from offset. With offset 0 that is cursor
        // column 15; if this entity's columns start at 21 in a joined row, it is column 36. A NULL
        // column gives a null key.
        return cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Exercise readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, whose parameter order must
        // match ordinals 0 to 20. Integer columns are read with getInt without a null check,
        // relying on their NOT NULL constraints, while text columns map NULL to null.
        Exercise entity = new Exercise(
                cursor.getInt(offset + 0), // index
                cursor.getInt(offset + 1), // done
                cursor.getInt(offset + 2), // wrong
                cursor.getInt(offset + 3), // fav
                cursor.getInt(offset + 4), // hide
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CORRECTRESPONSE
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PICTURE
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // EDITTIME
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DIFFICULTY
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // AGENT
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AGENTTIME
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TRAINPRO
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // EXPLAIN
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MEDIA
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CONTENT
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ID
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // CREATETIME
                cursor.getInt(offset + 17), // TYPE
                cursor.getInt(offset + 18), // VERSIONNUM
                cursor.isNull(offset + 19) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 19)), // answers
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // ISUSED
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Exercise entity, int offset) {
        // Overwrites every field of an existing instance using the same offsets as the
        // constructor-based readEntity, so the two must change together.
        entity.setIndex(cursor.getInt(offset + 0));
        entity.setDone(cursor.getInt(offset + 1));
        entity.setWrong(cursor.getInt(offset + 2));
        entity.setFav(cursor.getInt(offset + 3));
        entity.setHide(cursor.getInt(offset + 4));
        entity.setCORRECTRESPONSE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPICTURE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEDITTIME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDIFFICULTY(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAGENT(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAGENTTIME(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTRAINPRO(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEXPLAIN(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMEDIA(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCONTENT(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCREATETIME(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTYPE(cursor.getInt(offset + 17));
        entity.setVERSIONNUM(cursor.getInt(offset + 18));
        // A NULL column sets answers to null; otherwise the stored text goes back through the same
        // converter that produced it in bindValues.
        entity.setAnswers(cursor.isNull(offset + 19) ? null : answersConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setISUSED(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(Exercise entity, long rowId) {
        // Returns the entity's own text ID and ignores rowId, because the key is not the SQLite
        // row id. An entity inserted with a null ID therefore reports a null key.
        return entity.getID();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Exercise entity) {
        // A null entity yields a null key instead of a dereference.
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Exercise entity) {
        // True exactly when the entity's ID is non-null.
        return entity.getID() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Exercise instances may be written in place, which is what the
        // setter-based readEntity does.
        return true;
    }

}
