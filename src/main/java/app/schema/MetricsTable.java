/*
 * Builds an eight-slot FlatBuffers table in one createTable call. Parameter slotN feeds slot N-1:
 * slot1 goes to slot 0 and slot4 to slot 3, both stored as plain ints, while the other six are
 * offsets to objects already finished in the same builder.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with eight int fields.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class MetricsTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * As a plain int, 0 is the default and is not written, so a reader sees 0 for both an explicit
   * zero and a missing value.
   */
  public static void addSlot0(FlatBufferBuilder builder, int slot1) { builder.addInt(0, slot1, 0); }
  /**
   * Offsets are stored relative to their position; 0 means no object and leaves the slot empty.
   */
  public static void addSlot1(FlatBufferBuilder builder, int slot2) { builder.addOffset(1, slot2, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int slot3) { builder.addOffset(2, slot3, 0); }
  public static void addSlot3(FlatBufferBuilder builder, int slot4) { builder.addInt(3, slot4, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int slot5) { builder.addOffset(4, slot5, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int slot6) { builder.addOffset(5, slot6, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int slot7) { builder.addOffset(6, slot7, 0); }
  public static void addSlot7(FlatBufferBuilder builder, int slot8) { builder.addOffset(7, slot8, 0); }
  public static int createTable(FlatBufferBuilder builder, int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7, int slot8) {
    // Every slot is 4 bytes wide, so adding from slot 7 down to 0 does not change alignment; the
    // vtable records where each slot landed.
    builder.startObject(8);
    MetricsTable.addSlot7(builder, slot8);
    MetricsTable.addSlot6(builder, slot7);
    MetricsTable.addSlot5(builder, slot6);
    MetricsTable.addSlot4(builder, slot5);
    MetricsTable.addSlot3(builder, slot4);
    MetricsTable.addSlot2(builder, slot3);
    MetricsTable.addSlot1(builder, slot2);
    MetricsTable.addSlot0(builder, slot1);
    return MetricsTable.endTable(builder);
  }
}
// @formatter:off
