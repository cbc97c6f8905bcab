/*
 * Builds a five-slot FlatBuffers table holding a name offset, two boolean flags, another offset
 * and an int, all written by createTable between startObject and endTable.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with five fields, two of them boolean flags.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class FlagTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  /**
   * A false flag equals the default and is not written, so readers see false when the slot is
   * absent.
   */
  public static void addSlot1(FlatBufferBuilder builder, boolean enabled) { builder.addBoolean(1, enabled, false); }
  public static void addSlot2(FlatBufferBuilder builder, boolean silent) { builder.addBoolean(2, silent, false); }
  public static void addSlot3(FlatBufferBuilder builder, int digest) { builder.addOffset(3, digest, 0); }
  public static void addSlot4(FlatBufferBuilder builder, int fallback) { builder.addInt(4, fallback, 0); }
  public static int createTable(FlatBufferBuilder builder, int nameOffset, boolean enabled, boolean silent, int digest, int fallback) {
    // Slots 4, 3 and 0 are 4 bytes wide and go first, and the two 1-byte booleans follow, which
    // keeps alignment padding small.
    builder.startObject(5);
    FlagTable.addSlot4(builder, fallback);
    FlagTable.addSlot3(builder, digest);
    FlagTable.addSlot0(builder, nameOffset);
    FlagTable.addSlot2(builder, silent);
    FlagTable.addSlot1(builder, enabled);
    return FlagTable.endTable(builder);
  }
}
// @formatter:off
