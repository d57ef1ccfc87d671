/*
 * Builds the open helper that creates the four tables on first open and records Room's identity
 * hash. It registers the same tables with Room's invalidation tracker and lazily creates one DAO
 * per kind, tied to this database. The TABLES array drives dropping, clearing and change tracking,
 * so a new entity table must be added there as well as in createAllTables.
 */
package top.melmenix.dictation.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.homework.db.CnSubjectLearnCountDao;
import app.homework.db.CnSubjectLearnCountDaoImpl;
import app.homework.db.EnSubjectLearnCountDao;
import app.homework.db.EnSubjectLearnCountDaoImpl;
import app.homework.db.HomeworkDictationRateDao;
import app.homework.db.HomeworkDictationRateDaoImpl;
import app.homework.db.HomeworkRemindDao;
import app.homework.db.HomeworkRemindDaoImpl;

/**
 * The database class Room.databaseBuilder looks up by name: it creates the four tables of the
 * entities in AppDatabase and hands out one DAO implementation of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // One list for dropAllTables, clearAllTables and the invalidation tracker, so all three always
  // cover the same tables.
  private static final String[] TABLES = {"cn_subject_learn_count", "en_subject_learn_count",
      "homework_dictation_rate", "homework_remind"};

  // volatile, so the double-checked locking in the accessors hands other threads a fully built
  // DAO.
  private volatile CnSubjectLearnCountDao _cnSubjectLearnCountDao;

  private volatile EnSubjectLearnCountDao _enSubjectLearnCountDao;

  private volatile HomeworkDictationRateDao _homeworkDictationRateDao;

  private volatile HomeworkRemindDao _homeworkRemindDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version, and it must equal the version in the @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cn_subject_learn_count` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `learnCount` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `en_subject_learn_count` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `learnCount` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here id autoincrements, unlike the two learn-count tables, where id is supplied by the
        // caller as a plain primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homework_dictation_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEn` INTEGER NOT NULL, `hwId` INTEGER NOT NULL, `sec` INTEGER NOT NULL, `rightWordList` TEXT NOT NULL, `errorWordList` TEXT NOT NULL, `yellowWordList` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homework_remind` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEn` INTEGER NOT NULL, `hwId` INTEGER NOT NULL, `cid` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the two strings passed to RoomOpenHelper
        // below, since that helper checks the stored value when it opens the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'top.melmenix.dictation.v1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }
    }, "top.melmenix.dictation.v1", "top.melmenix.dictation.v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views; only TABLES are watched for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All rows go in one transaction, so a failure leaves every table untouched.
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure; the checkpoint writes the WAL back to the main file, and VACUUM
      // runs only outside a transaction, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs, so Room can check they
    // were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CnSubjectLearnCountDao.class, CnSubjectLearnCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnSubjectLearnCountDao.class, EnSubjectLearnCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HomeworkDictationRateDao.class, HomeworkDictationRateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HomeworkRemindDao.class, HomeworkRemindDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CnSubjectLearnCountDao cnSubjectLearnCountDao() {
    // Double-checked locking: the unsynchronized read is the fast path, and the second check under
    // the lock keeps two threads from each creating a DAO.
    if (_cnSubjectLearnCountDao == null) {
      synchronized (this) {
        if (_cnSubjectLearnCountDao == null) {
          _cnSubjectLearnCountDao = new CnSubjectLearnCountDaoImpl(this);
        }
      }
    }
    return _cnSubjectLearnCountDao;
  }

  @Override
  public EnSubjectLearnCountDao enSubjectLearnCountDao() {
    if (_enSubjectLearnCountDao == null) {
      synchronized (this) {
        if (_enSubjectLearnCountDao == null) {
          _enSubjectLearnCountDao = new EnSubjectLearnCountDaoImpl(this);
        }
      }
    }
    return _enSubjectLearnCountDao;
  }

  @Override
  public HomeworkDictationRateDao homeworkDictationRateDao() {
    if (_homeworkDictationRateDao == null) {
      synchronized (this) {
        if (_homeworkDictationRateDao == null) {
          _homeworkDictationRateDao = new HomeworkDictationRateDaoImpl(this);
        }
      }
    }
    return _homeworkDictationRateDao;
  }

  @Override
  public HomeworkRemindDao homeworkRemindDao() {
    if (_homeworkRemindDao == null) {
      synchronized (this) {
        if (_homeworkRemindDao == null) {
          _homeworkRemindDao = new HomeworkRemindDaoImpl(this);
        }
      }
    }
    return _homeworkRemindDao;
  }
}
