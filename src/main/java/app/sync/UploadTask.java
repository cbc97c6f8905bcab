package app.sync;

import common.util.codec.StringDecoder;
import app.filecache.PackageNameProvider;

public class UploadTask extends BatchUploader {

    public UploadTask() {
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
    public String getSourceName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getTaskId() {
        return 6;
    }

    public static UploadTask create() {
        return new UploadTask();
    }
}
