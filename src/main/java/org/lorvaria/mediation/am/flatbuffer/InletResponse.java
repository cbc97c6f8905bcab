package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InletResponse extends Table {
  public static InletResponse getRootAsInletResponse(ByteBuffer _bb) { return getRootAsInletResponse(_bb, new InletResponse()); }
  /**
   * Sets little-endian order, then follows the root offset stored in the four bytes at the buffer
   * position.
   */
  public static InletResponse getRootAsInletResponse(ByteBuffer _bb, InletResponse obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public InletResponse __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot offset 4 is the only field; null when the sender left it out.
   */
  public String resultData() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer resultDataAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  /**
   * Builds a one-field table; resultDataOffset must already exist in this builder, because nested
   * objects cannot be made while this table is open.
   */
  public static int createInletResponse(FlatBufferBuilder builder,
      int resultDataOffset) {
    builder.startObject(1);
    InletResponse.addResultData(builder, resultDataOffset);
    return InletResponse.endInletResponse(builder);
  }

  public static void startInletResponse(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addResultData(FlatBufferBuilder builder, int resultDataOffset) { builder.addOffset(0, resultDataOffset, 0); }
  public static int endInletResponse(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishInletResponseBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
