package com.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.history.dao.PictureHistoryDao;
import app.core.history.entity.PictureHistoryRecord;

@Database(entities = {PictureHistoryRecord.class}, version = 1, exportSchema = false)
public abstract class AiDrawDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();
    public static volatile AiDrawDatabase instance;

    public abstract PictureHistoryDao pictureHistoryDao();

    public static final class Companion {
        public final AiDrawDatabase getInstance(Context context) {
            if (instance == null) {
                synchronized (AiDrawDatabase.class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(context.getApplicationContext(), AiDrawDatabase.class, "ai_draw.db").build();
                    }
                }
            }
            return instance;
        }
    }
}
