/*
 * Builds a five-slot FlatBuffers table. createTable opens the object, adds each field through its
 * addSlot method, and endTable closes it and returns the table's offset. Offset arguments must
 * come from objects already finished in the same builder, because no other object can be built
 * while this one is open.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with three byte fields and two int fields.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class BinaryTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * Like every byte slot here, a value equal to the default 0 is not written unless the builder
   * forces defaults, and readers then see 0.
   */
  public static void addSlot0(FlatBufferBuilder builder, byte prefixByte) { builder.addByte(0, prefixByte, 0); }
  public static void addSlot1(FlatBufferBuilder builder, byte sizeCode) { builder.addByte(1, sizeCode, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int bodyOffset) { builder.addOffset(2, bodyOffset, 0); }
  public static void addSlot3(FlatBufferBuilder builder, byte checksumOffset) { builder.addByte(3, checksumOffset, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int pressureOffset) { builder.addOffset(4, pressureOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, byte prefixByte, byte sizeCode, int bodyOffset, byte checksumOffset, int pressureOffset) {
    // Offsets go in before bytes, larger values first, so alignment padding stays small; the slot
    // numbers, not the call order, fix the layout.
    builder.startObject(5);
    BinaryTable.addSlot4(builder, pressureOffset);
    BinaryTable.addSlot2(builder, bodyOffset);
    BinaryTable.addSlot3(builder, checksumOffset);
    BinaryTable.addSlot1(builder, sizeCode);
    BinaryTable.addSlot0(builder, prefixByte);
    return BinaryTable.endTable(builder);
  }
}
// @formatter:off
