package app.sync;

import common.util.codec.StringDecoder;
import app.filecache.PackageNameProvider;

public class PrimaryUploader extends SyncService {
    public static PrimaryUploader create() {
        return new PrimaryUploader();
    }

    @Override // app.sync.UploaderBase
    public String getThreadName() {
        return StringDecoder.decode("");
    }

    @Override // app.sync.UploaderBase
    public String getFilePath() {
        return PackageNameProvider.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    @Override // app.sync.UploaderBase
    public int getTaskId() {
        return 1;
    }
}
