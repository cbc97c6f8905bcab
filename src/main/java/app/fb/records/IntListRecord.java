/*
 * Builds a two-slot FlatBuffers table and int vectors in a caller-owned builder; the vectors must
 * be created before createIntListRecord opens the table.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntListRecord extends Table {
  public static void addHeader(FlatBufferBuilder builder, int header) { builder.addOffset(1, header, 0); }
  public static int endIntListRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * createIntVector and createIntArray run the same code. Elements are pushed last to first so
   * data[0] reads as index 0, and each goes through addOffset, which stores it relative to its own
   * position.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createIntArray(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createIntListRecord(FlatBufferBuilder builder,
      int count,
      int header) {
    builder.startObject(2);
    IntListRecord.addHeader(builder, header);
    IntListRecord.addCount(builder, count);
    return IntListRecord.endIntListRecord(builder);
  }

  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(0, count, 0); }
}
