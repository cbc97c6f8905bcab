package app.core.history.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A picture the user picked: its local path and the server's answer for it. */
@Entity(tableName = "user_ai_selected_picture_history_record")
public final class PictureHistoryRecord {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "AUTO_ID")
    public long autoId;

    @ColumnInfo(name = "CREATE_TIME")
    public long createTime;

    @ColumnInfo(name = "UPDATE_TIME")
    public long updateTime;

    @ColumnInfo(name = "USER_LOCAL_FILE_PATH")
    public String userLocalFilePath;

    @ColumnInfo(name = "NETWORK_URL")
    public String networkUrl;

    public PictureHistoryRecord(long autoId, long createTime, long updateTime, String userLocalFilePath, String networkUrl) {
        this.autoId = autoId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userLocalFilePath = userLocalFilePath;
        this.networkUrl = networkUrl;
    }

    public final long getAutoId() {
        return this.autoId;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUserLocalFilePath() {
        return this.userLocalFilePath;
    }

    public final String getNetworkUrl() {
        return this.networkUrl;
    }

    public final void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }
}
