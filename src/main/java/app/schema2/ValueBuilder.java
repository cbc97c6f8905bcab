/*
 * Writes a FlatBuffers table holding two reference fields, either in one createValue call or field
 * by field between startObject(2) and endValue.
 */
package app.schema2;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ValueBuilder extends Table {
  public static void addNumber(FlatBufferBuilder builder, int number) { builder.addOffset(0, number, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extra) { builder.addOffset(1, extra, 0); }
  public static int endValue(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  public static int createValue(FlatBufferBuilder builder,
      int number,
      int extra) {
    // Both offsets must be finished before this call, and a 0 argument omits that field.
    builder.startObject(2);
    addExtra(builder, extra);
    addNumber(builder, number);
    return endValue(builder);
  }
}
