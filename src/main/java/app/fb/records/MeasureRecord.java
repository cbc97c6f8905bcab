/*
 * Writes a 13-slot FlatBuffers table through createMeasureRecord and reads tables back through
 * getRootAs or initRoot and the getters. Writing adds the largest fields first (8-byte values,
 * then 4-byte, then the single byte) so little padding is needed, and endMeasureRecord returns the
 * table offset. Each getter turns its vtable offset n into slot (n - 4) / 2 and asks __offset for
 * that field's position. When the field is absent it returns a zero or null default, which also
 * covers zero values the add helpers left out.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MeasureRecord extends Table {
  /**
   * addFloat takes a double default, so a weight of exactly 0.0f is not written.
   */
  public static void addWeight(FlatBufferBuilder builder, float weight) { builder.addFloat(9, weight, 0.0); }
  public static void addCode(FlatBufferBuilder builder, int code) { builder.addOffset(10, code, 0); }
  public static void addLowBound(FlatBufferBuilder builder, double lowBound) { builder.addDouble(2, lowBound, 0.0); }
  public static void addHighBound(FlatBufferBuilder builder, double highBound) { builder.addDouble(3, highBound, 0.0); }
  /**
   * As a side effect, changes the buffer's byte order to little-endian. The table then starts at
   * the root offset read at the current position plus that position; with position 8 and a stored
   * 16, the table starts at 24.
   */
  public static MeasureRecord initRoot(ByteBuffer index, MeasureRecord instance) { index.order(ByteOrder.LITTLE_ENDIAN); return (instance.init(((index.getInt(index.position()) + index.position())), index)); }
  public static void addSign(FlatBufferBuilder builder, byte sign) { builder.addByte(7, sign, 0); }
  public static void addLabelRef(FlatBufferBuilder builder, int labelRef) { builder.addOffset(12, labelRef, 0); }
  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addOffset(1, kind, 0); }
  public static void addScaleA(FlatBufferBuilder builder, float scaleA) { builder.addFloat(5, scaleA, 0.0); }
  public static void addScaleB(FlatBufferBuilder builder, float scaleB) { builder.addFloat(6, scaleB, 0.0); }
  public static void addMidpoint(FlatBufferBuilder builder, double midpoint) { builder.addDouble(4, midpoint, 0.0); }
  public static void addBaseValue(FlatBufferBuilder builder, int baseValue) { builder.addInt(0, baseValue, 0); }
  public static void addRefCount(FlatBufferBuilder builder, int refCount) { builder.addInt(8, refCount, 0); }
  /**
   * Allocates a new accessor on each call, whereas initRoot reuses one.
   */
  public static MeasureRecord getRootAs(ByteBuffer index) {
    MeasureRecord instance = new MeasureRecord();
    initRoot(index, instance);
    return instance;
  }
  public static int createMeasureRecord(FlatBufferBuilder builder,
      int baseValue,
      int kind,
      double lowBound,
      double highBound,
      double midpoint,
      float scaleA,
      float scaleB,
      byte sign,
      int refCount,
      float weight,
      int code,
      long total,
      int labelRef) {
    // Fails if a table or vector is still open; the 13 slots cover indexes 0 to 12, which the
    // helpers use.
    builder.startObject(13);
    MeasureRecord.addTotal(builder, total);
    MeasureRecord.addMidpoint(builder, midpoint);
    MeasureRecord.addHighBound(builder, highBound);
    MeasureRecord.addLowBound(builder, lowBound);
    // labelRef and code are offsets. They must be created in this builder before startObject is
    // called.
    MeasureRecord.addLabelRef(builder, labelRef);
    MeasureRecord.addCode(builder, code);
    MeasureRecord.addWeight(builder, weight);
    MeasureRecord.addRefCount(builder, refCount);
    MeasureRecord.addScaleB(builder, scaleB);
    MeasureRecord.addScaleA(builder, scaleA);
    MeasureRecord.addKind(builder, kind);
    MeasureRecord.addBaseValue(builder, baseValue);
    MeasureRecord.addSign(builder, sign);
    return MeasureRecord.endMeasureRecord(builder);
  }

  public static int endMeasureRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addTotal(FlatBufferBuilder builder, long total) { builder.addLong(11, total, 0L); }
  /**
   * Offset 6 is slot 1. A string field holds a reference, which __string follows and decodes as
   * UTF-8; a missing field gives null rather than an empty string.
   */
  public String getTitle() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public float getAverageValue() { int o = __offset(22); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public String getNote() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public double getUpperLimit() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public String getDescription() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public double getLowerLimit() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  public int getRevision() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getStampVersion() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public byte getFlag() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public float getGain() { int o = __offset(14); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public double getOffsetValue() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0; }
  /**
   * Repositions this accessor on another table without allocating; initRoot and getRootAs use it
   * to set the accessor up.
   */
  public MeasureRecord init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  public float getRatioValue() { int o = __offset(16); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public long getTotal() { int o = __offset(26); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
}
