/*
 * Builds a seventeen-slot FlatBuffers table through one createTable call. Its parameters map to
 * slots 0 through 16 in order, segA to slot 0 and tickE to slot 16. Slots 0, 4, 5, 6 and 11 hold
 * offsets, 9, 10 and 16 plain ints, 7, 14 and 15 longs, 8 a short, 2 and 3 bytes, and 1, 12 and 13
 * booleans. Offsets must refer to objects finished earlier in the same builder.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A wide table with seventeen fields.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class WideRecordTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * An offset of 0 counts as no object and leaves slot 0 absent.
   */
  public static void addSlot0(FlatBufferBuilder builder, int identifier) { builder.addOffset(0, identifier, 0); }
  /**
   * Each scalar add here drops a value equal to its default (false, 0 or 0L) unless the builder
   * forces defaults, so readers cannot tell a default from an absent field.
   */
  public static void addSlot1(FlatBufferBuilder builder, boolean flagA) { builder.addBoolean(1, flagA, false); }
  public static void addSlot2(FlatBufferBuilder builder, byte code) { builder.addByte(2, code, 0); }
  public static void addSlot3(FlatBufferBuilder builder, byte codeB) { builder.addByte(3, codeB, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int levelA) { builder.addOffset(4, levelA, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int tickA) { builder.addOffset(5, tickA, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int tickB) { builder.addOffset(6, tickB, 0); }
  public static void addSlot7(FlatBufferBuilder builder, long tsLong) { builder.addLong(7, tsLong, 0L); }
  public static void addSlot8(FlatBufferBuilder builder, short offsetA) { builder.addShort(8, offsetA, 0); }
  public static void addSlot9(FlatBufferBuilder builder, int segHigh) { builder.addInt(9, segHigh, 0); }
  public static void addSlot10(FlatBufferBuilder builder, int segLow) { builder.addInt(10, segLow, 0); }
  public static void addSlot11(FlatBufferBuilder builder, int offSeg) { builder.addOffset(11, offSeg, 0); }
  public static void addSlot12(FlatBufferBuilder builder, boolean yes) { builder.addBoolean(12, yes, false); }
  public static void addSlot13(FlatBufferBuilder builder, boolean no) { builder.addBoolean(13, no, false); }
  public static void addSlot14(FlatBufferBuilder builder, long countLow) { builder.addLong(14, countLow, 0L); }
  public static void addSlot15(FlatBufferBuilder builder, long countHigh) { builder.addLong(15, countHigh, 0L); }
  public static void addSlot16(FlatBufferBuilder builder, int tick) { builder.addInt(16, tick, 0); }
  /**
   * For example, tsLong 0 with countA 5 writes slot 14 but leaves slot 7 out, and a reader gets 0
   * for it.
   */
  public static int createTable(FlatBufferBuilder builder, int segA, boolean yesB, byte codeC, byte codeD, int levelB, int tickC, int tickD, long tsLong, short shortA, int segH, int segL, int segOff, boolean yesC, boolean noC, long countA, long countB, int tickE) {
    // Values go in by width: three longs, then eight 4-byte ints and offsets, then the short, then
    // five 1-byte bytes and booleans. This keeps padding small, and the vtable records each slot's
    // position whatever the order.
    builder.startObject(17);
    WideRecordTable.addSlot15(builder, countB);
    WideRecordTable.addSlot14(builder, countA);
    WideRecordTable.addSlot7(builder, tsLong);
    WideRecordTable.addSlot16(builder, tickE);
    WideRecordTable.addSlot11(builder, segOff);
    WideRecordTable.addSlot10(builder, segL);
    WideRecordTable.addSlot9(builder, segH);
    WideRecordTable.addSlot6(builder, tickD);
    WideRecordTable.addSlot5(builder, tickC);
    WideRecordTable.addSlot4(builder, levelB);
    WideRecordTable.addSlot0(builder, segA);
    WideRecordTable.addSlot8(builder, shortA);
    WideRecordTable.addSlot13(builder, noC);
    WideRecordTable.addSlot12(builder, yesC);
    WideRecordTable.addSlot3(builder, codeD);
    WideRecordTable.addSlot2(builder, codeC);
    WideRecordTable.addSlot1(builder, yesB);
    return WideRecordTable.endTable(builder);
  }
}
// @formatter:off
