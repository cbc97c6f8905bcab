package app.feature.media.lyric;

import TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2;

import java.util.List;

import app.base.strings.StringDecoder;
import app.player.lyrics.online.search.LyricItem;

public final class LyricLines {

    public final List<LyricItem> lines;

    public final List<LyricItem> getLines() {
        return this.lines;
    }

    public LyricLines(List<LyricItem> lines) {
        EE_2.LFTLZLTL(lines, StringDecoder.decode(""));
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
                if (EE_2.TLZLLz(this.lines, that.lines)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }
}
