package app.core.history.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.core.history.entity.PictureHistoryRecord;

@Dao
public interface PictureHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PictureHistoryRecord picture);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(PictureHistoryRecord picture);

    @Delete
    void delete(PictureHistoryRecord picture);

    @Query("SELECT * FROM user_ai_selected_picture_history_record WHERE USER_LOCAL_FILE_PATH = :path ORDER BY CREATE_TIME DESC")
    PictureHistoryRecord findByPath(String path);

    @Query("SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC") // 按更新时间降序排列
    List<PictureHistoryRecord> getAll();
}
