/*
 * Builds a one-slot FlatBuffers table whose slot points to a vector made with createValuesVector,
 * which must be finished before createTable opens the table.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A simple `IndexVector` FlatBuffers Table.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class IndexVectorTable extends Table {
  /**
   * Adds from last to first since the builder writes backward; each element goes through
   * addOffset, so each must be an offset this builder has already returned.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int segmentArrayOffset) { builder.addOffset(0, segmentArrayOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int segmentArrayOffset) {
    builder.startObject(1);
    IndexVectorTable.addSlot0(builder, segmentArrayOffset);
    return IndexVectorTable.endTable(builder);
  }
}
// @formatter:off
