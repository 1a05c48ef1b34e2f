/*
 * Builds one DAO per entity type (Answer, Exercise, StudyRecord) over a single database and
 * registers each one under its entity class. Each DAO gets a cloned config whose identity scope is
 * created with the given type. clear() empties all three scopes.
 */
package com.cyvelor.greendao.gen;

import com.cyvelor.transtraining.bean.Answer;
import com.cyvelor.transtraining.bean.Exercise;
import com.cyvelor.transtraining.bean.StudyRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig answerDaoConfig;
    private final DaoConfig exerciseDaoConfig;
    private final DaoConfig studyRecordDaoConfig;

    private final AnswerDao answerDao;
    private final ExerciseDao exerciseDao;
    private final StudyRecordDao studyRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or get returns null and clone throws.
        // Cloning gives this session its own identity scope without changing the shared config.
        answerDaoConfig = daoConfigMap.get(AnswerDao.class).clone();
        answerDaoConfig.initIdentityScope(type);

        exerciseDaoConfig = daoConfigMap.get(ExerciseDao.class).clone();
        exerciseDaoConfig.initIdentityScope(type);

        studyRecordDaoConfig = daoConfigMap.get(StudyRecordDao.class).clone();
        studyRecordDaoConfig.initIdentityScope(type);

        // The DAOs are made only after their configs have identity scopes, and each is given this
        // session.
        answerDao = new AnswerDao(answerDaoConfig, this);
        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);
        studyRecordDao = new StudyRecordDao(studyRecordDaoConfig, this);

        // Registration links each entity class to its DAO, so the session's generic methods can
        // find the right DAO for an object.
        registerDao(Answer.class, answerDao);
        registerDao(Exercise.class, exerciseDao);
        registerDao(StudyRecord.class, studyRecordDao);
    }
    
    /**
     * Drops cached entities from every identity scope, so later loads read rows from the database
     * again.
     */
    public void clear() {
        answerDaoConfig.clearIdentityScope();
        exerciseDaoConfig.clearIdentityScope();
        studyRecordDaoConfig.clearIdentityScope();
    }

    public AnswerDao getAnswerDao() {
        return answerDao;
    }

    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

    public StudyRecordDao getStudyRecordDao() {
        return studyRecordDao;
    }

}
