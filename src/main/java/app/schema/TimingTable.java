/*
 * Builds a nine-slot FlatBuffers table with a helper for its vector slot. Slot 0 takes an offset
 * from createValuesVector; slots 1, 2, 6, 7 and 8 are also added as offsets, so each must name an
 * object already finished in the same builder. Slots 3 and 4 are longs and slot 5 a short.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with nine fields and an int vector helper.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class TimingTable extends Table {
  /**
   * The loop runs in reverse because the builder grows backward, leaving data[0] first; every
   * entry is written with addOffset and must be an earlier offset from this builder.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int valuesOffset) { builder.addOffset(0, valuesOffset, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int startMicros) { builder.addOffset(1, startMicros, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int durationMicros) { builder.addOffset(2, durationMicros, 0); }
  public static void addSlot3(FlatBufferBuilder builder, long epochMicros) { builder.addLong(3, epochMicros, 0L); }
  public static void addSlot4(FlatBufferBuilder builder, long offsetEpoch) { builder.addLong(4, offsetEpoch, 0L); }
  /**
   * 0 is the default and is skipped, so a zero short reads back the same as an absent one.
   */
  public static void addSlot5(FlatBufferBuilder builder, short tickOffset) { builder.addShort(5, tickOffset, 0); }
  public static void addSlot6(FlatBufferBuilder builder, int startStamp) { builder.addOffset(6, startStamp, 0); }
  public static void addSlot7(FlatBufferBuilder builder, int duration) { builder.addOffset(7, duration, 0); }
  public static void addSlot8(FlatBufferBuilder builder, int durationLimit) { builder.addOffset(8, durationLimit, 0); }
  public static int createTable(FlatBufferBuilder builder, int valuesOffset, int startMicros, int durationMicros, long epochMicros, long offsetEpoch, short tickOffset, int startStamp, int duration, int durationLimit) {
    // The two 8-byte longs come first, then the six 4-byte offsets from slot 8 down to 0, then the
    // 2-byte short; ordering by size keeps alignment padding minimal.
    builder.startObject(9);
    TimingTable.addSlot4(builder, offsetEpoch);
    TimingTable.addSlot3(builder, epochMicros);
    TimingTable.addSlot8(builder, durationLimit);
    TimingTable.addSlot7(builder, duration);
    TimingTable.addSlot6(builder, startStamp);
    TimingTable.addSlot2(builder, durationMicros);
    TimingTable.addSlot1(builder, startMicros);
    TimingTable.addSlot0(builder, valuesOffset);
    TimingTable.addSlot5(builder, tickOffset);
    return TimingTable.endTable(builder);
  }
}
// @formatter:off
