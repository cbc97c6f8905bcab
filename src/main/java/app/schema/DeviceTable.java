/*
 * Builds an eleven-slot FlatBuffers table in one createTable call, which opens the object, adds
 * every slot and closes it with endTable, returning the table's offset. Slots 0, 1, 5, 7, 8, 9 and
 * 10 take offsets to objects finished earlier in the same builder. Slots 4 and 6 store their
 * values as plain ints, not offsets; slot 2 is a long and slot 3 a byte.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with eleven fields.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class DeviceTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * Each add call skips a value equal to its default (0 or 0L) unless the builder forces defaults,
   * so a zero argument leaves the slot absent and a reader gets 0.
   */
  public static void addSlot0(FlatBufferBuilder builder, int modelOffset) { builder.addOffset(0, modelOffset, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int osOffset) { builder.addOffset(1, osOffset, 0); }
  public static void addSlot2(FlatBufferBuilder builder, long serial) { builder.addLong(2, serial, 0L); }
  public static void addSlot3(FlatBufferBuilder builder, byte typeCode) { builder.addByte(3, typeCode, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int manufacturerOffset) { builder.addInt(4, manufacturerOffset, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int widthOffset) { builder.addOffset(5, widthOffset, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int pressureOffset) { builder.addInt(6, pressureOffset, 0); }
  public static void addSlot7(FlatBufferBuilder builder, int osVersionOffset) { builder.addOffset(7, osVersionOffset, 0); }
  public static void addSlot8(FlatBufferBuilder builder, int clockOffset) { builder.addOffset(8, clockOffset, 0); }
  public static void addSlot9(FlatBufferBuilder builder, int laneOffset) { builder.addOffset(9, laneOffset, 0); }
  public static void addSlot10(FlatBufferBuilder builder, int noteOffset) { builder.addOffset(10, noteOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int modelOffset, int osOffset, long serial, byte typeCode, int manufacturerOffset, int widthOffset, int pressureOffset, int osVersionOffset, int clockOffset, int laneOffset, int noteOffset) {
    // Values go in by size: the 8-byte slot 2 first, then the nine 4-byte slots from the highest
    // slot down, then the 1-byte slot 3. This keeps padding small, and the vtable ties each value
    // to its slot whatever the order.
    builder.startObject(11);
    DeviceTable.addSlot2(builder, serial);
    DeviceTable.addSlot10(builder, noteOffset);
    DeviceTable.addSlot9(builder, laneOffset);
    DeviceTable.addSlot8(builder, clockOffset);
    DeviceTable.addSlot7(builder, osVersionOffset);
    DeviceTable.addSlot6(builder, pressureOffset);
    DeviceTable.addSlot5(builder, widthOffset);
    DeviceTable.addSlot4(builder, manufacturerOffset);
    DeviceTable.addSlot1(builder, osOffset);
    DeviceTable.addSlot0(builder, modelOffset);
    DeviceTable.addSlot3(builder, typeCode);
    return DeviceTable.endTable(builder);
  }
}
// @formatter:off
