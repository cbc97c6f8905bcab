package app.core.history.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.history.entity.PictureHistoryRecord;

public final class PictureHistoryDaoImpl implements PictureHistoryDao {
    public final EntityDeletionOrUpdateAdapter<PictureHistoryRecord> deletionAdapter;
    public final RoomDatabase db;
    public final EntityInsertionAdapter<PictureHistoryRecord> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PictureHistoryRecord> updateAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public PictureHistoryDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PictureHistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_ai_selected_picture_history_record` (`AUTO_ID`,`CREATE_TIME`,`UPDATE_TIME`,`USER_LOCAL_FILE_PATH`,`NETWORK_URL`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PictureHistoryRecord entity) {
                statement.bindLong(1, entity.getAutoId());
                statement.bindLong(2, entity.getCreateTime());
                statement.bindLong(3, entity.getUpdateTime());
                if (entity.getUserLocalFilePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserLocalFilePath());
                }
                if (entity.getNetworkUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNetworkUrl());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PictureHistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_ai_selected_picture_history_record` WHERE `AUTO_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PictureHistoryRecord entity) {
                statement.bindLong(1, entity.getAutoId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PictureHistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `user_ai_selected_picture_history_record` SET `AUTO_ID` = ?,`CREATE_TIME` = ?,`UPDATE_TIME` = ?,`USER_LOCAL_FILE_PATH` = ?,`NETWORK_URL` = ? WHERE `AUTO_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PictureHistoryRecord entity) {
                statement.bindLong(1, entity.getAutoId());
                statement.bindLong(2, entity.getCreateTime());
                statement.bindLong(3, entity.getUpdateTime());
                if (entity.getUserLocalFilePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserLocalFilePath());
                }
                if (entity.getNetworkUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNetworkUrl());
                }
                statement.bindLong(6, entity.getAutoId());
            }
        };
    }

    @Override
    public void insert(PictureHistoryRecord picture) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(picture);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(PictureHistoryRecord picture) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(picture);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(PictureHistoryRecord picture) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handle(picture);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public PictureHistoryRecord findByPath(String path) {
        PictureHistoryRecord _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_ai_selected_picture_history_record WHERE USER_LOCAL_FILE_PATH = ? ORDER BY CREATE_TIME DESC", 1);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_ID");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATE_TIME");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATE_TIME");
            int _cursorIndexOfUserLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LOCAL_FILE_PATH");
            int _cursorIndexOfNetworkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "NETWORK_URL");
            if (_cursor.moveToFirst()) {
                _result = new PictureHistoryRecord(_cursor.getLong(_cursorIndexOfAutoId), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfUpdateTime), _cursor.isNull(_cursorIndexOfUserLocalFilePath) ? null : _cursor.getString(_cursorIndexOfUserLocalFilePath), _cursor.isNull(_cursorIndexOfNetworkUrl) ? null : _cursor.getString(_cursorIndexOfNetworkUrl));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PictureHistoryRecord> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_ID");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATE_TIME");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATE_TIME");
            int _cursorIndexOfUserLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LOCAL_FILE_PATH");
            int _cursorIndexOfNetworkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "NETWORK_URL");
            List<PictureHistoryRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new PictureHistoryRecord(_cursor.getLong(_cursorIndexOfAutoId), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfUpdateTime), _cursor.isNull(_cursorIndexOfUserLocalFilePath) ? null : _cursor.getString(_cursorIndexOfUserLocalFilePath), _cursor.isNull(_cursorIndexOfNetworkUrl) ? null : _cursor.getString(_cursorIndexOfNetworkUrl)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
