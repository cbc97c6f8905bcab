/*
 * Builds a two-slot FlatBuffers table and short vectors inside a caller-owned builder.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ShortListRecord extends Table {
  public static int endShortListRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addOffset(1, length, 0); }
  /**
   * Elements are 2 bytes with 2-byte alignment and are written raw with addShort, last to first,
   * so data[0] reads as index 0; call this before the table is opened.
   */
  public static int createShortVector(FlatBufferBuilder builder, short[] data) { builder.startVector(2, data.length, 2); for (int i = data.length - 1; i >= 0; i--) builder.addShort(data[i]); return builder.endVector(); }
  public static int createShortListRecord(FlatBufferBuilder builder,
      float scale,
      int length) {
    builder.startObject(2);
    ShortListRecord.addLength(builder, length);
    ShortListRecord.addScale(builder, scale);
    return ShortListRecord.endShortListRecord(builder);
  }

  public static void addScale(FlatBufferBuilder builder, float scale) { builder.addFloat(0, scale, 0.0); }
}
