/*
 * Builds a one-slot FlatBuffers table referring to a vector from createValuesVector, built first
 * because the table must be open alone.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A simple `IntVector` FlatBuffers Table.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class IntVectorTable extends Table {
  /**
   * The reverse loop leaves data[0] first in the finished vector; entries are written as offsets
   * relative to their own position, so each must come from this builder.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int valuesOffset) { builder.addOffset(0, valuesOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int valuesOffset) {
    builder.startObject(1);
    IntVectorTable.addSlot0(builder, valuesOffset);
    return IntVectorTable.endTable(builder);
  }
}
// @formatter:off
