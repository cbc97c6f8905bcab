package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A simple `IntVector` FlatBuffers Table.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class IntVectorTable extends Table {
  public static int createValuesVector(FlatBufferBuilder builder, int[] data) { builder.TZzTTL(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.ETEEzFZEF(data[i]); return builder.E2F(); }
  public static int endTable(FlatBufferBuilder builder) { int o = builder.LLZTTz(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int valuesOffset) { builder.Z2Ez(0, valuesOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int valuesOffset) {
    builder.EETEzT(1);
    IntVectorTable.addSlot0(builder, valuesOffset);
    return IntVectorTable.endTable(builder);
  }
}
// @formatter:off
