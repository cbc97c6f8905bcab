package app.sync;

import common.util.codec.StringDecoder;
import app.filecache.PackageNameProvider;

public class TraceUploader extends BatchUploader {
    public static TraceUploader create() {
        return new TraceUploader();
    }

    @Override // app.sync.UploaderBase
    public String getThreadName() {
        return StringDecoder.decode("");
    }

    @Override // app.sync.UploaderBase
    public String getFilePath() {
        return PackageNameProvider.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    @Override // app.sync.BatchUploader
    public String getSourceName() {
        return StringDecoder.decode("");
    }

    @Override // app.sync.UploaderBase
    public int getTaskId() {
        return 4;
    }
}
