package app.cynodex.base.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image handed to ApiRequestExecutor.postWithImage as bytes instead of a file path.
 */
public interface ImageInput {
    InputStream open() throws IOException;
}
