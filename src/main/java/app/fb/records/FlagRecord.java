/*
 * Writes and reads a three-slot FlatBuffers table: createFlagRecord packs a long and two bytes,
 * and getRootAs wraps a finished buffer so that the getters read them back through the vtable.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlagRecord extends Table {
  public static void addVersion(FlatBufferBuilder builder, long version) { builder.addLong(1, version, 0L); }
  /**
   * Sets little-endian order, then adds the root offset stored at the buffer's position to that
   * position; a buffer at position 0 that holds 12 puts the table at byte 12.
   */
  public static FlagRecord initRoot(ByteBuffer index, FlagRecord instance) { index.order(ByteOrder.LITTLE_ENDIAN); return (instance.init(((index.getInt(index.position()) + index.position())), index)); }
  public static void addFlagA(FlatBufferBuilder builder, byte flagA) { builder.addByte(0, flagA, 0); }
  public static void addFlagB(FlatBufferBuilder builder, byte flagB) { builder.addByte(2, flagB, 0); }
  public static FlagRecord getRootAs(ByteBuffer index) {
    FlagRecord instance = new FlagRecord();
    initRoot(index, instance);
    return instance;
  }
  public static int createFlagRecord(FlatBufferBuilder builder,
      byte flagA,
      long version,
      byte flagB) {
    builder.startObject(3);
    FlagRecord.addVersion(builder, version);
    FlagRecord.addFlagB(builder, flagB);
    FlagRecord.addFlagA(builder, flagA);
    return FlagRecord.endFlagRecord(builder);
  }

  public static int endFlagRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Vtable offset 6 is slot 1, where addVersion writes; an omitted zero reads back as 0.
   */
  public long getVersion() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public byte getFlagA() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public FlagRecord init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  public byte getFlagB() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }
}
