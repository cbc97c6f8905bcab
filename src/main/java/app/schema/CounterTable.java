/*
 * Builds a two-slot FlatBuffers table: slot 0 can hold a vector made by createValuesVector, and
 * slot 1 holds another offset.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with two fields and an int vector helper.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class CounterTable extends Table {
  /**
   * Elements are added from last to first because the builder writes backward, so data[0] ends up
   * first. Each is written with addOffset, so each must be an offset this builder already
   * returned; an empty array gives an empty vector.
   */
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * An offset of 0 counts as absent and is not stored.
   */
  public static void addSlot0(FlatBufferBuilder builder, int valuesOffset) { builder.addOffset(0, valuesOffset, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int tagLabelOffset) { builder.addOffset(1, tagLabelOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int valuesOffset, int tagLabelOffset) {
    builder.startObject(2);
    CounterTable.addSlot1(builder, tagLabelOffset);
    CounterTable.addSlot0(builder, valuesOffset);
    return CounterTable.endTable(builder);
  }
}
// @formatter:off
