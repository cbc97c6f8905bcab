/*
 * Serializes one FlatBuffers table of 17 vtable slots, 0 to 16, into a caller-owned
 * FlatBufferBuilder. createConfigRecord opens the table, fills all 17 slots through the static add
 * helpers and closes it with endConfigRecord, returning the offset that a parent table or a finish
 * call needs. Helpers called by hand must sit between builder.startObject(17) and endConfigRecord.
 * Each helper drops a field equal to its zero default unless the builder forces defaults.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ConfigRecord extends Table {
  public static void addRetries(FlatBufferBuilder builder, int retries) { builder.addOffset(13, retries, 0); }
  public static void addTimeout(FlatBufferBuilder builder, int timeout) { builder.addOffset(5, timeout, 0); }
  public static void addVersionStamp(FlatBufferBuilder builder, long versionStamp) { builder.addLong(12, versionStamp, 0L); }
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addOffset(6, mode, 0); }
  public static void addSeed(FlatBufferBuilder builder, long seed) { builder.addLong(11, seed, 0L); }
  public static void addWidth(FlatBufferBuilder builder, int width) { builder.addOffset(1, width, 0); }
  public static void addDepthLimit(FlatBufferBuilder builder, int depthLimit) { builder.addOffset(8, depthLimit, 0); }
  /**
   * Slot 16 is the highest of the 17 slots that createConfigRecord opens.
   */
  public static void addTail(FlatBufferBuilder builder, int tailOffset) { builder.addOffset(16, tailOffset, 0); }
  public static void addHeight(FlatBufferBuilder builder, int height) { builder.addInt(2, height, 0); }
  public static void addBuffer(FlatBufferBuilder builder, int buffer) { builder.addOffset(9, buffer, 0); }
  public static int endConfigRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addChannel(FlatBufferBuilder builder, int channel) { builder.addOffset(7, channel, 0); }
  public static void addLimitValue(FlatBufferBuilder builder, int limitValue) { builder.addOffset(10, limitValue, 0); }
  public static void addLayer(FlatBufferBuilder builder, int layer) { builder.addOffset(3, layer, 0); }
  public static void addFlagsMask(FlatBufferBuilder builder, int flagsMask) { builder.addOffset(15, flagsMask, 0); }
  public static void addAlpha(FlatBufferBuilder builder, int alpha) { builder.addOffset(0, alpha, 0); }
  /**
   * Elements go in last to first because the builder writes backwards, so data[0] reads as index
   * 0. addOffset stores each element relative to its own position, so every entry must be an
   * offset already written to this builder, and the call must come before startObject.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createConfigRecord(FlatBufferBuilder builder,
      int alpha,
      int width,
      int height,
      int layer,
      int step,
      int timeout,
      int mode,
      int channel,
      int depthLimit,
      int buffer,
      int limitValue,
      long seed,
      long versionStamp,
      int retries,
      byte tail,
      int flagsMask,
      int tailOffset) {
    // Fails if a table or vector is still open in this builder.
    builder.startObject(17);
    // The largest fields go first: the two longs, then the 4-byte values, then the byte, so each
    // is aligned with little padding. The slot number, not the call order, decides where a reader
    // finds a field.
    ConfigRecord.addVersionStamp(builder, versionStamp);
    ConfigRecord.addSeed(builder, seed);
    ConfigRecord.addTail(builder, tailOffset);
    ConfigRecord.addFlagsMask(builder, flagsMask);
    ConfigRecord.addRetries(builder, retries);
    ConfigRecord.addLimitValue(builder, limitValue);
    ConfigRecord.addBuffer(builder, buffer);
    ConfigRecord.addDepthLimit(builder, depthLimit);
    ConfigRecord.addChannel(builder, channel);
    ConfigRecord.addMode(builder, mode);
    ConfigRecord.addTimeout(builder, timeout);
    ConfigRecord.addStep(builder, step);
    ConfigRecord.addLayer(builder, layer);
    ConfigRecord.addHeight(builder, height);
    ConfigRecord.addWidth(builder, width);
    ConfigRecord.addAlpha(builder, alpha);
    // The byte parameter named tail fills slot 14 through addToggle; slot 16 gets tailOffset.
    ConfigRecord.addToggle(builder, tail);
    return ConfigRecord.endConfigRecord(builder);
  }
  public static void addToggle(FlatBufferBuilder builder, byte toggle) { builder.addByte(14, toggle, 0); }
  public static void addStep(FlatBufferBuilder builder, int step) { builder.addOffset(4, step, 0); }
}
