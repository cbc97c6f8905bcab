package app.tags.manager;

import common.util.codec.StringDecoder;

/** The broadcast action that tells of changed tags. */
public final class TagManager {
    public static final String tag = StringDecoder.decode("");
}
