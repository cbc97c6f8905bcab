/*
 * Builds a seven-slot FlatBuffers table with an 8-byte key in slot 0 and six 4-byte values in
 * slots 1 to 6. createIndexRecord opens the table, adds every slot and returns the table offset
 * from endIndexRecord for a parent table or a finish call.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IndexRecord extends Table {
  /**
   * Each offset argument must come from this same builder and must be created before startObject.
   * Nested objects cannot be started while a table is open.
   */
  public static void addSizeValue(FlatBufferBuilder builder, int sizeValue) { builder.addOffset(5, sizeValue, 0); }
  public static void addBucket(FlatBufferBuilder builder, int bucket) { builder.addOffset(3, bucket, 0); }
  public static void addSpan(FlatBufferBuilder builder, int span) { builder.addOffset(4, span, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addOffset(6, limit, 0); }
  public static int endIndexRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addStart(FlatBufferBuilder builder, int start) { builder.addOffset(2, start, 0); }
  public static void addOrigin(FlatBufferBuilder builder, int origin) { builder.addOffset(1, origin, 0); }
  public static int createIndexRecord(FlatBufferBuilder builder,
      long key,
      int origin,
      int start,
      int bucket,
      int span,
      int sizeValue,
      int limit) {
    // Fails if a table or vector is already open in this builder.
    builder.startObject(7);
    // The 8-byte key comes before the 4-byte fields so it is aligned with the least padding.
    IndexRecord.addKey(builder, key);
    IndexRecord.addLimit(builder, limit);
    IndexRecord.addSizeValue(builder, sizeValue);
    IndexRecord.addSpan(builder, span);
    IndexRecord.addBucket(builder, bucket);
    IndexRecord.addStart(builder, start);
    IndexRecord.addOrigin(builder, origin);
    return IndexRecord.endIndexRecord(builder);
  }

  /**
   * Slot 0 is skipped when key is 0L, unless the builder forces defaults.
   */
  public static void addKey(FlatBufferBuilder builder, long key) { builder.addLong(0, key, 0L); }
}
