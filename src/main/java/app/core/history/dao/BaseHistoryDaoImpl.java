package app.core.history.dao;

import java.util.Collections;
import java.util.List;

public final class BaseHistoryDaoImpl implements BaseHistoryDao {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
