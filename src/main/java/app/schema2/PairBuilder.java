/*
 * Writes a FlatBuffers table with two reference fields and a boolean flag, either in one
 * createPair call or field by field between startObject(3) and endPair.
 */
package app.schema2;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairBuilder extends Table {
  public static void addFirst(FlatBufferBuilder builder, int first) { builder.addOffset(0, first, 0); }
  public static void addSecond(FlatBufferBuilder builder, int second) { builder.addOffset(1, second, 0); }
  public static void addFlag(FlatBufferBuilder builder, boolean flag) { builder.addBoolean(2, flag, false); }
  public static int endPair(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  public static int createPair(FlatBufferBuilder builder,
      int first,
      int second,
      boolean flag) {
    builder.startObject(3);
    addSecond(builder, second);
    addFirst(builder, first);
    // The one-byte flag goes after the four-byte offsets to keep padding low; false equals the
    // default and is not stored.
    addFlag(builder, flag);
    return endPair(builder);
  }
}
