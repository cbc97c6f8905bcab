package app.core.history.dao;

import androidx.room.Dao;

@Dao
public interface BaseHistoryDao {
}
