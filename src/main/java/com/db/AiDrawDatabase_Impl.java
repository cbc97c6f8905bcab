package com.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.core.history.dao.PictureHistoryDao;
import app.core.history.dao.PictureHistoryDaoImpl;

// Room's generated form of AiDrawDatabase (the build runs no annotation processor).
public final class AiDrawDatabase_Impl extends AiDrawDatabase {
    private volatile PictureHistoryDao _pictureHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ai_selected_picture_history_record` (`AUTO_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATE_TIME` INTEGER NOT NULL, `UPDATE_TIME` INTEGER NOT NULL, `USER_LOCAL_FILE_PATH` TEXT, `NETWORK_URL` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1d7c2e4b5f60718293a4b5c6d7e8f90')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_ai_selected_picture_history_record`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
                _columns.put("AUTO_ID", new TableInfo.Column("AUTO_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("CREATE_TIME", new TableInfo.Column("CREATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("UPDATE_TIME", new TableInfo.Column("UPDATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("USER_LOCAL_FILE_PATH", new TableInfo.Column("USER_LOCAL_FILE_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("NETWORK_URL", new TableInfo.Column("NETWORK_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("user_ai_selected_picture_history_record", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "user_ai_selected_picture_history_record");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_ai_selected_picture_history_record(app.core.history.entity.PictureHistoryRecord).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1d7c2e4b5f60718293a4b5c6d7e8f90", "5c0d3f5e9d2b1a6c7e8f9a0b1c2d3e4f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_ai_selected_picture_history_record");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_ai_selected_picture_history_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PictureHistoryDao pictureHistoryDao() {
        if (_pictureHistoryDao != null) {
            return _pictureHistoryDao;
        }
        synchronized (this) {
            if (_pictureHistoryDao == null) {
                _pictureHistoryDao = new PictureHistoryDaoImpl(this);
            }
            return _pictureHistoryDao;
        }
    }
}
