/*
 * Builds and checks the SQLite schema behind QuizDatabase through Room, and hands out one lazily
 * created DAO for each table. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks
 * create, drop, validate and open the five tables, then passes that delegate to the configured
 * factory to get the real open helper. createInvalidationTracker lists the same five tables, so
 * writes made through the DAOs can be reported to observers of those tables. Each DAO getter
 * builds its implementation on the first call, passing this database, and caches it in a volatile
 * field under a lock on this object. Table definitions appear three times, in the CREATE
 * statements, in onValidateSchema and in the tracker's table list, and all three must agree.
 */
package com.garnero.computer_science_notes.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quiz.data.dao.FavoriteQuestionDao;
import com.quiz.data.dao.MockTestDao;
import com.quiz.data.dao.MockTestDao_Impl;
import com.quiz.data.dao.MockTestQuestionsDao;
import com.quiz.data.dao.MockTestQuestionsDao_Impl;
import com.quiz.data.dao.QuizDetailsDao;
import com.quiz.data.dao.QuizDetailsDao_Impl;
import com.quiz.data.dao.WordFavoriteDao;
import com.quiz.data.dao.WordFavoriteDao_Impl;
import com.quiz.data.dao.FavoriteQuestionDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete QuizDatabase whose abstract DAO getters and schema hooks are filled in below, each
 * table being described by hand-written SQL and TableInfo maps.
 */
public final class QuizDatabase_Impl extends QuizDatabase {
    /**
     * Null until favoriteQuestionDao first runs. Being volatile lets the getter's unlocked null
     * check see an instance another thread wrote inside the lock.
     */
    public volatile FavoriteQuestionDao _favoriteQuestionDao;

    /**
     * Cache for mockTestDao, filled at most once under the lock on this object.
     */
    public volatile MockTestDao _mockTestDao;

    /**
     * Cache for mockTestQuestionsDao, set on its first call and reused afterwards.
     */
    public volatile MockTestQuestionsDao _mockTestQuestionsDao;

    /**
     * Cache for quizDetailsDao, set on its first call and reused afterwards.
     */
    public volatile QuizDetailsDao _quizDetailsDao;

    /**
     * Cache for wordFavoriteDao, set on its first call and reused afterwards.
     */
    public volatile WordFavoriteDao _wordFavoriteDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(5) gives the schema version. Of the two strings passed after the delegate, the
        // first is the identity hash that createAllTables also writes into room_master_table. On
        // open, RoomOpenHelper compares the stored hash with these, and it refuses a file whose
        // hash matches neither.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These statements and the column maps in onValidateSchema describe the same tables.
                // A column changed in one place but not the other makes onValidateSchema return
                // false for that table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_details` (`quiz_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `category_file_name` TEXT, `quiz_type` TEXT, `is_random_mcqs` INTEGER NOT NULL, `number_of_questions` INTEGER NOT NULL, `quiz_time` INTEGER NOT NULL, `negative_marks` REAL NOT NULL, `difficulty` TEXT, `quiz_start_date_time` TEXT, `quiz_finish_date_time` TEXT, `attempted_questions` INTEGER NOT NULL, `unattempted_questions` INTEGER NOT NULL, `skipped_questions` INTEGER NOT NULL, `questions_answered_right` INTEGER NOT NULL, `questions_answered_wrong` INTEGER NOT NULL, `score` REAL NOT NULL, `percentage` REAL NOT NULL, `grade` TEXT, `mcq_category_type` INTEGER NOT NULL)");
                // mock_test keeps a header row per test. total_questions is stored here and is not
                // computed from mock_test_questions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mock_test_category_id` INTEGER NOT NULL, `mock_test_title` TEXT, `total_questions` INTEGER NOT NULL, `creation_date_time` TEXT)");
                // Each row ties one question_id and category_id to a mock_test_id. No FOREIGN KEY
                // clause is declared, so SQLite does not check mock_test_id against mock_test.id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `mock_test_id` INTEGER NOT NULL)");
                // word_favorite and favorite_question have the same shape: an autoincrement id,
                // two required integer ids and an optional creation_date_time text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `word_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_question` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                // room_master_table is left out of dropAllTables and of the invalidation tracker's
                // table list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 with INSERT OR REPLACE keeps a single row in room_master_table,
                // so running this again overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f5c2dc83fa37239c70b16f87de5dd82')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps this from failing when a table is already gone. Every table
                // created in createAllTables except room_master_table is dropped.
                _db.execSQL("DROP TABLE IF EXISTS `quiz_details`");
                _db.execSQL("DROP TABLE IF EXISTS `mock_test`");
                _db.execSQL("DROP TABLE IF EXISTS `mock_test_questions`");
                _db.execSQL("DROP TABLE IF EXISTS `word_favorite`");
                _db.execSQL("DROP TABLE IF EXISTS `favorite_question`");
                // mCallbacks may be null when no callback was registered. Each callback hears
                // onDestructiveMigration only after all five tables are already dropped.
                if (QuizDatabase_Impl.this.mCallbacks != null) {
                    int _size = QuizDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards to registered callbacks. The tables themselves were made by
                // createAllTables, so a callback here can already write to them.
                if (QuizDatabase_Impl.this.mCallbacks != null) {
                    int _size = QuizDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing _db in mDatabase comes first, so internalInitInvalidationTracker and every
                // entry of mCallbacks run with mDatabase already set.
                QuizDatabase_Impl.this.mDatabase = _db;
                QuizDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (QuizDatabase_Impl.this.mCallbacks != null) {
                    int _size = QuizDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing is done after migrations finish. Validation of the migrated schema happens
            // in onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step touches the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The third argument mirrors NOT NULL in the CREATE statement and the fourth is
                // the primary-key position. For example, quiz_id gives true and 1, being NOT NULL
                // and the only key, while title gives false and 0. The capacity 21 equals the
                // column count.
                final HashMap<String, TableInfo.Column> _columnsQuizDetails = new HashMap<>(21);
                _columnsQuizDetails.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 1, null, 1));
                _columnsQuizDetails.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("category_file_name", new TableInfo.Column("category_file_name", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_type", new TableInfo.Column("quiz_type", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("is_random_mcqs", new TableInfo.Column("is_random_mcqs", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("number_of_questions", new TableInfo.Column("number_of_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("quiz_time", new TableInfo.Column("quiz_time", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("negative_marks", new TableInfo.Column("negative_marks", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("difficulty", new TableInfo.Column("difficulty", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_start_date_time", new TableInfo.Column("quiz_start_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_finish_date_time", new TableInfo.Column("quiz_finish_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("attempted_questions", new TableInfo.Column("attempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("unattempted_questions", new TableInfo.Column("unattempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("skipped_questions", new TableInfo.Column("skipped_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_right", new TableInfo.Column("questions_answered_right", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_wrong", new TableInfo.Column("questions_answered_wrong", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("mcq_category_type", new TableInfo.Column("mcq_category_type", "INTEGER", true, 0, null, 1));
                // Empty sets state that quiz_details is expected to have no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizDetails = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesQuizDetails = new HashSet<>(0);
                final TableInfo _infoQuizDetails = new TableInfo("quiz_details", _columnsQuizDetails, _foreignKeysQuizDetails, _indicesQuizDetails);
                // Reads the table as it exists in the opened file, and this is compared against
                // the expected description built above.
                final TableInfo _existingQuizDetails = TableInfo.read(_db, "quiz_details");
                // The checks run table by table, and the first mismatch returns at once, so tables
                // after it are not checked on that open.
                if (!_infoQuizDetails.equals(_existingQuizDetails)) {
                    // The message holds both the expected and the found description, so the
                    // differing column can be read straight from the failure text.
                    return new RoomOpenHelper.ValidationResult(false, "quiz_details(app.notes.core.results.QuizResultData).\n Expected:\n" + _infoQuizDetails + "\n Found:\n" + _existingQuizDetails);
                }
                // Five entries: id as the only key column (position 1), and mock_test_category_id
                // and total_questions as NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsMockTest = new HashMap<>(5);
                _columnsMockTest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMockTest.put("mock_test_category_id", new TableInfo.Column("mock_test_category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("mock_test_title", new TableInfo.Column("mock_test_title", "TEXT", false, 0, null, 1));
                _columnsMockTest.put("total_questions", new TableInfo.Column("total_questions", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMockTest = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMockTest = new HashSet<>(0);
                final TableInfo _infoMockTest = new TableInfo("mock_test", _columnsMockTest, _foreignKeysMockTest, _indicesMockTest);
                final TableInfo _existingMockTest = TableInfo.read(_db, "mock_test");
                if (!_infoMockTest.equals(_existingMockTest)) {
                    return new RoomOpenHelper.ValidationResult(false, "mock_test(com.garnero.computer_science_notes.database.entity.MockTestEntity).\n Expected:\n" + _infoMockTest + "\n Found:\n" + _existingMockTest);
                }
                // All four columns are NOT NULL integers, matching the CREATE statement, where
                // every column carries NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMockTestQuestions = new HashMap<>(4);
                _columnsMockTestQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMockTestQuestions.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("mock_test_id", new TableInfo.Column("mock_test_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMockTestQuestions = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMockTestQuestions = new HashSet<>(0);
                final TableInfo _infoMockTestQuestions = new TableInfo("mock_test_questions", _columnsMockTestQuestions, _foreignKeysMockTestQuestions, _indicesMockTestQuestions);
                final TableInfo _existingMockTestQuestions = TableInfo.read(_db, "mock_test_questions");
                if (!_infoMockTestQuestions.equals(_existingMockTestQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "mock_test_questions(com.garnero.computer_science_notes.database.entity.McqEntity).\n Expected:\n" + _infoMockTestQuestions + "\n Found:\n" + _existingMockTestQuestions);
                }
                // creation_date_time is the only nullable column here, matching the missing NOT
                // NULL on it in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsWordFavorite = new HashMap<>(4);
                _columnsWordFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWordFavorite.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWordFavorite = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesWordFavorite = new HashSet<>(0);
                final TableInfo _infoWordFavorite = new TableInfo("word_favorite", _columnsWordFavorite, _foreignKeysWordFavorite, _indicesWordFavorite);
                final TableInfo _existingWordFavorite = TableInfo.read(_db, "word_favorite");
                if (!_infoWordFavorite.equals(_existingWordFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "word_favorite(app.favorites.data.entity.FavoriteEntry).\n Expected:\n" + _infoWordFavorite + "\n Found:\n" + _existingWordFavorite);
                }
                // Same column set as word_favorite except that question_id takes the place of
                // word_id.
                final HashMap<String, TableInfo.Column> _columnsFavoriteQuestion = new HashMap<>(4);
                _columnsFavoriteQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteQuestion.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
                _columnsFavoriteQuestion.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsFavoriteQuestion.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteQuestion = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteQuestion = new HashSet<>(0);
                final TableInfo _infoFavoriteQuestion = new TableInfo("favorite_question", _columnsFavoriteQuestion, _foreignKeysFavoriteQuestion, _indicesFavoriteQuestion);
                final TableInfo _existingFavoriteQuestion = TableInfo.read(_db, "favorite_question");
                if (!_infoFavoriteQuestion.equals(_existingFavoriteQuestion)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorite_question(app.favorites.entity.FavoriteQuestionEntity).\n Expected:\n" + _infoFavoriteQuestion + "\n Found:\n" + _existingFavoriteQuestion);
                }
                // Reached only when all five tables equal their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1f5c2dc83fa37239c70b16f87de5dd82", "4cdc1740da83126717a3cd5cceaa188a");
        // The context is checked before the factory is called, so a configuration without one
        // fails here with IllegalArgumentException.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The wrapped RoomOpenHelper becomes the SQLite callback, so create, open and migrate
        // events from the factory's helper reach the delegate above. A null name gives an
        // in-memory database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No table is mapped as a shadow table and no view is registered, so the tracker watches
        // only the tables in the array.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // This array names all five tables created in createAllTables and leaves out
        // room_master_table. A table added in createAllTables is added here too.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "quiz_details","mock_test","mock_test_questions","word_favorite","favorite_question" });
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the five DAO interfaces maps to an empty list, so none of them declares a
        // required type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(QuizDetailsDao.class, Collections.emptyList());
        _typeConvertersMap.put(MockTestDao.class, Collections.emptyList());
        _typeConvertersMap.put(MockTestQuestionsDao.class, Collections.emptyList());
        _typeConvertersMap.put(WordFavoriteDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoriteQuestionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FavoriteQuestionDao favoriteQuestionDao() {
        // Fast path without locking once the DAO exists.
        if (_favoriteQuestionDao != null) {
            return _favoriteQuestionDao;
        } else {
            // The lock on this object is shared by all five getters, so first calls to different
            // DAOs wait on one another.
            synchronized(this) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock. Without this, two
                // instances could be built.
                if(_favoriteQuestionDao == null) {
                    _favoriteQuestionDao = new FavoriteQuestionDao_Impl(this);
                }
                return _favoriteQuestionDao;
            }
        }
    }

    @Override
    public MockTestDao mockTestDao() {
        // Same double-checked pattern as favoriteQuestionDao, here for MockTestDao_Impl.
        if (_mockTestDao != null) {
            return _mockTestDao;
        } else {
            synchronized(this) {
                // Second check under the lock, so only one MockTestDao_Impl is ever stored in the
                // field.
                if(_mockTestDao == null) {
                    _mockTestDao = new MockTestDao_Impl(this);
                }
                return _mockTestDao;
            }
        }
    }

    @Override
    public MockTestQuestionsDao mockTestQuestionsDao() {
        // Returns the cached MockTestQuestionsDao when present, and otherwise falls into the
        // locked creation path.
        if (_mockTestQuestionsDao != null) {
            return _mockTestQuestionsDao;
        } else {
            synchronized(this) {
                // Recheck under the lock, so concurrent first calls still share one instance.
                if(_mockTestQuestionsDao == null) {
                    _mockTestQuestionsDao = new MockTestQuestionsDao_Impl(this);
                }
                return _mockTestQuestionsDao;
            }
        }
    }

    @Override
    public QuizDetailsDao quizDetailsDao() {
        // Returns the cached QuizDetailsDao when present, and otherwise falls into the locked
        // creation path.
        if (_quizDetailsDao != null) {
            return _quizDetailsDao;
        } else {
            synchronized(this) {
                // The constructor receives this database, so the DAO runs its queries against the
                // helper built in createOpenHelper.
                if(_quizDetailsDao == null) {
                    _quizDetailsDao = new QuizDetailsDao_Impl(this);
                }
                return _quizDetailsDao;
            }
        }
    }

    @Override
    public WordFavoriteDao wordFavoriteDao() {
        // Returns the cached WordFavoriteDao when present, and otherwise falls into the locked
        // creation path.
        if (_wordFavoriteDao != null) {
            return _wordFavoriteDao;
        } else {
            synchronized(this) {
                // Created at most once, and every later call returns this same instance.
                if(_wordFavoriteDao == null) {
                    _wordFavoriteDao = new WordFavoriteDao_Impl(this);
                }
                return _wordFavoriteDao;
            }
        }
    }
}
