package app.feature.media.lyric;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import common.util.codec.StringDecoder;
import app.player.lyrics.online.search.LyricItem;

public final class LyricLines {

    public final List<LyricItem> lines;

    public final List<LyricItem> getLines() {
        return this.lines;
    }

    public LyricLines(List<LyricItem> lines) {
        Intrinsics.checkParameterIsNotNull(lines, StringDecoder.decode(""));
        this.lines = lines;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.lines + StringDecoder.decode("");
    }

    @Override
    public int hashCode() {
        List<LyricItem> list = this.lines;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LyricLines) {
                LyricLines that = (LyricLines) other;
                if (Intrinsics.areEqual(this.lines, that.lines)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }
}
