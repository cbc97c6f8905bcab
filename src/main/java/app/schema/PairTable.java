/*
 * Builds a two-slot FlatBuffers table of offsets: createTable opens it, adds slot 1 then slot 0,
 * and endObject returns the table's offset.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairTable extends Table {
    /**
     * s0 and s1 must be offsets finished earlier in h; a 0 leaves that slot empty.
     */
    public static int createTable(FlatBufferBuilder h, int s0, int s1) {
        h.startObject(2);
        addSlot1(h, s1);
        addSlot0(h, s0);
        return endTable(h);
    }

    public static void addSlot0(FlatBufferBuilder h, int v) {
        h.addOffset(0, v, 0);
    }

    public static void addSlot1(FlatBufferBuilder h, int v) {
        h.addOffset(1, v, 0);
    }

    public static int endTable(FlatBufferBuilder h) {
        return h.endObject();
    }
}
