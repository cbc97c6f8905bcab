/*
 * Builds a four-slot FlatBuffers table whose slots all hold offsets, and each must be finished in
 * the same builder before createTable opens the object. createTable adds slots from 3 down to 0,
 * and endTable returns the new table's offset.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with four fields.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class ErrorTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  /**
   * Passing 0 marks the slot absent, and nothing is written for it.
   */
  public static void addSlot0(FlatBufferBuilder builder, int messageOffset) { builder.addOffset(0, messageOffset, 0); }
  public static void addSlot1(FlatBufferBuilder builder, int detailOffset) { builder.addOffset(1, detailOffset, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int locationOffset) { builder.addOffset(2, locationOffset, 0); }
  public static void addSlot3(FlatBufferBuilder builder, int stackOffset) { builder.addOffset(3, stackOffset, 0); }
  public static int createTable(FlatBufferBuilder builder, int messageOffset, int detailOffset, int locationOffset, int stackOffset) {
    builder.startObject(4);
    ErrorTable.addSlot3(builder, stackOffset);
    ErrorTable.addSlot2(builder, locationOffset);
    ErrorTable.addSlot1(builder, detailOffset);
    ErrorTable.addSlot0(builder, messageOffset);
    return ErrorTable.endTable(builder);
  }
}
// @formatter:off
