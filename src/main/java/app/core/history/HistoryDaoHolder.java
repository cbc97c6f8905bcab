package app.core.history;

import com.db.AiDrawDatabase;

import app.sdk.core.SdkFacade;

import app.core.history.dao.PictureHistoryDao;

public final class HistoryDaoHolder {
    public static final HistoryDaoHolder INSTANCE = new HistoryDaoHolder();

    public final PictureHistoryDao getHistoryDao() {
        return AiDrawDatabase.Companion.getInstance(SdkFacade.getContext()).pictureHistoryDao();
    }
}
