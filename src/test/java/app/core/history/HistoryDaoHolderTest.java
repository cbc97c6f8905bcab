package app.core.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.history.dao.PictureHistoryDao;
import app.core.history.entity.PictureHistoryRecord;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoHolderTest {

    @Test
    public void rowWrittenIsReadBackAndUpdated() throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses queries on the main thread
        try {
            io.submit(() -> {
                PictureHistoryDao dao = HistoryDaoHolder.INSTANCE.getHistoryDao();
                for (PictureHistoryRecord old : dao.getAll()) {
                    dao.delete(old); // the holder's database lives as long as the process: start from none
                }
                assertNull(dao.findByPath("/sdcard/a.jpg"));
                dao.insert(new PictureHistoryRecord(0L, 10L, 20L, "/sdcard/a.jpg", null));
                dao.insert(new PictureHistoryRecord(0L, 11L, 30L, "/sdcard/b.jpg", "https://x/b"));

                PictureHistoryRecord a = dao.findByPath("/sdcard/a.jpg");
                assertEquals(10L, a.getCreateTime());
                assertNull(a.getNetworkUrl());
                a.setNetworkUrl("https://x/a");
                dao.update(a);
                assertEquals("https://x/a", dao.findByPath("/sdcard/a.jpg").getNetworkUrl());

                List<PictureHistoryRecord> all = dao.getAll(); // newest update first
                assertEquals(2, all.size());
                assertEquals("/sdcard/b.jpg", all.get(0).getUserLocalFilePath());

                dao.delete(all.get(0));
                assertEquals(1, dao.getAll().size());
                return null;
            }).get();
        } finally {
            io.shutdown();
        }
    }
}
