/*
 * Writes a nine-slot FlatBuffers table with createSampleRecord and reads tables back through
 * getRootAs and the getters. Fields are added largest first, the long and the double before the
 * 4-byte values, so each is aligned cheaply. Getters map vtable offset n to slot (n - 4) / 2 and
 * fall back to 0 or null when the slot is empty, which includes zero values the add helpers
 * skipped.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SampleRecord extends Table {
  public static void addSecondaryValue(FlatBufferBuilder builder, float secondaryValue) { builder.addFloat(1, secondaryValue, 0.0); }
  public static void addPrimaryValue(FlatBufferBuilder builder, float primaryValue) { builder.addFloat(0, primaryValue, 0.0); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addInt(4, level, 0); }
  /**
   * Sets little-endian order on the passed buffer and places the table at its current position
   * plus the root offset stored there.
   */
  public static SampleRecord initRoot(ByteBuffer index, SampleRecord instance) { index.order(ByteOrder.LITTLE_ENDIAN); return (instance.init(((index.getInt(index.position()) + index.position())), index)); }
  public static void addRatio(FlatBufferBuilder builder, double ratio) { builder.addDouble(2, ratio, 0.0); }
  public static void addPriority(FlatBufferBuilder builder, int priority) { builder.addInt(5, priority, 0); }
  public static void addCategory(FlatBufferBuilder builder, int category) { builder.addInt(3, category, 0); }
  public static void addFlags(FlatBufferBuilder builder, int flags) { builder.addInt(6, flags, 0); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(7, timestamp, 0L); }
  public static void addBatchSize(FlatBufferBuilder builder, int batchSize) { builder.addOffset(8, batchSize, 0); }
  public static SampleRecord getRootAs(ByteBuffer index) {
    SampleRecord instance = new SampleRecord();
    initRoot(index, instance);
    return instance;
  }
  public static int createSampleRecord(FlatBufferBuilder builder,
      float primaryValue,
      float secondaryValue,
      double ratio,
      int category,
      int level,
      int priority,
      int flags,
      long timestamp,
      int batchSize) {
    // Fails if a table or vector is already open in this builder.
    builder.startObject(9);
    SampleRecord.addTimestamp(builder, timestamp);
    SampleRecord.addRatio(builder, ratio);
    SampleRecord.addBatchSize(builder, batchSize);
    SampleRecord.addFlags(builder, flags);
    SampleRecord.addPriority(builder, priority);
    SampleRecord.addLevel(builder, level);
    SampleRecord.addCategory(builder, category);
    SampleRecord.addSecondaryValue(builder, secondaryValue);
    SampleRecord.addPrimaryValue(builder, primaryValue);
    return SampleRecord.endSampleRecord(builder);
  }

  public static int endSampleRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public int getRank() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getScore() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * __string follows the slot's reference and decodes the bytes as UTF-8; it returns null when the
   * slot is empty.
   */
  public String getLabel() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public int getCount() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getDepth() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Lets one accessor be pointed at successive tables without allocation.
   */
  public SampleRecord init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  public float getSecondaryValue() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  /**
   * Offset 4 is slot 0, the slot addPrimaryValue writes.
   */
  public float getPrimaryValue() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public double getRatio() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Offset 18 is slot 7, where addTimestamp writes an 8-byte long; an omitted zero reads back as
   * 0.
   */
  public long getTimestamp() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
}
