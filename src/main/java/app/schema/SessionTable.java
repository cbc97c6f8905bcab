/*
 * Builds a four-slot FlatBuffers table: slot 0 is an offset, slots 1 and 2 are plain ints and slot
 * 3 is a boolean, all added inside createTable.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Table with three int fields and a boolean flag.
 */
// @formatter:off
@SuppressWarnings("unused")
public final class SessionTable extends Table {
  public static int endTable(FlatBufferBuilder builder) { int o = builder.endObject(); return o; }
  public static void addSlot0(FlatBufferBuilder builder, int token) { builder.addOffset(0, token, 0); }
  /**
   * Stored as an int value, not an offset, so it is not made relative to its position; 0 is left
   * out.
   */
  public static void addSlot1(FlatBufferBuilder builder, int jwkOffset) { builder.addInt(1, jwkOffset, 0); }
  public static void addSlot2(FlatBufferBuilder builder, int fingerprintOffset) { builder.addInt(2, fingerprintOffset, 0); }
  public static void addSlot3(FlatBufferBuilder builder, boolean revoked) { builder.addBoolean(3, revoked, false); }
  public static int createTable(FlatBufferBuilder builder, int token, int jwkOffset, int fingerprintOffset, boolean revoked) {
    // The three 4-byte slots go in before the 1-byte boolean so padding stays small; a revoked
    // value of false is not written.
    builder.startObject(4);
    SessionTable.addSlot2(builder, fingerprintOffset);
    SessionTable.addSlot1(builder, jwkOffset);
    SessionTable.addSlot0(builder, token);
    SessionTable.addSlot3(builder, revoked);
    return SessionTable.endTable(builder);
  }
}
// @formatter:off
