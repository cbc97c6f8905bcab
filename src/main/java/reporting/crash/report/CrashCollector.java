package reporting.crash.report;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * What a crash report offers the collectors: a writer for meta values and file contents, a directory for
 * whole files, and a caching strategy per entry name prefix. Serializable, as the report writes itself
 * into its archive file when it is parcelled.
 */
public interface CrashCollector extends Serializable {

    DirectoryPort getDirectory();

    EntrySink getWriter();

    void setStrategy(String path, CacheStrategy strategy);

    /**
     * How an entry that was already sent is recognised and left out: by the stack hash, by the content
     * hash, by both, or by either. UPLOAD entries are always sent.
     */
    enum CacheStrategy {
        NAME_ONLY, HASH_ONLY, NAME_AND_HASH, NAME_OR_HASH, UPLOAD
    }

    interface DirectoryPort extends Serializable {
        void store(String name, File file) throws IOException;

        File fileFor(String name);
    }

    interface EntrySink extends Serializable {
        void putFile(String filename, File file) throws FileNotFoundException;

        void putMeta(String key, String value);

        byte[] getBlob(String filename);

        void putStream(String filename, InputStream inputStream);

        void putText(String filename, String content);

        void putBytes(String filename, byte[] content);
    }
}
