package app.sync;

import common.util.codec.StringDecoder;
import app.filecache.PackageNameProvider;

public class ReportTask extends SyncService {

    public ReportTask() {
        super();
    }

    @Override
    public String getThreadName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getFilePath() {
        return PackageNameProvider.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    @Override
    public int getTaskId() {
        return 0;
    }

    public static ReportTask create() {
        return new ReportTask();
    }
}
