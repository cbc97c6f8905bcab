package app.fb.records;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads any field slot of a finished table (slot n sits at vtable offset 4 + 2n), for tables whose
 * classes only build.
 */
public final class SlotReader extends Table {

    public static SlotReader root(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        SlotReader reader = new SlotReader();
        reader.bb_pos = bb.getInt(bb.position()) + bb.position();
        reader.bb = bb;
        return reader;
    }

    private int at(int slot) {
        return __offset(4 + 2 * slot);
    }

    public boolean has(int slot) {
        return at(slot) != 0;
    }

    public int intAt(int slot) {
        int o = at(slot);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public long longAt(int slot) {
        int o = at(slot);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public short shortAt(int slot) {
        int o = at(slot);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public byte byteAt(int slot) {
        int o = at(slot);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public float floatAt(int slot) {
        int o = at(slot);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0f;
    }

    public String stringAt(int slot) {
        int o = at(slot);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int vectorLength(int slot) {
        int o = at(slot);
        return o != 0 ? __vector_len(o) : 0;
    }

    public short shortInVector(int slot, int j) {
        return bb.getShort(__vector(at(slot)) + j * 2);
    }

    public int intInVector(int slot, int j) {
        return bb.getInt(__vector(at(slot)) + j * 4);
    }

    public String stringInVector(int slot, int j) {
        return __string(__vector(at(slot)) + j * 4);
    }

    public SlotReader tableAt(int slot) {
        SlotReader reader = new SlotReader();
        reader.bb_pos = __indirect(at(slot) + bb_pos);
        reader.bb = bb;
        return reader;
    }
}
