package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InletRequest extends Table {
  public static InletRequest getRootAsInletRequest(ByteBuffer _bb) { return getRootAsInletRequest(_bb, new InletRequest()); }
  /**
   * Sets the buffer to little-endian as FlatBuffers needs, then follows the root offset in the
   * four bytes at the current position.
   */
  public static InletRequest getRootAsInletRequest(ByteBuffer _bb, InletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public InletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot offset 4 is the first vtable entry; null when the field was never written.
   */
  public String data() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  /**
   * Builds a one-field table; dataOffset must be a string already created in this builder, since
   * no object can be built while a table is open.
   */
  public static int createInletRequest(FlatBufferBuilder builder,
      int dataOffset) {
    builder.startObject(1);
    InletRequest.addData(builder, dataOffset);
    return InletRequest.endInletRequest(builder);
  }

  public static void startInletRequest(FlatBufferBuilder builder) { builder.startObject(1); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(0, dataOffset, 0); }
  public static int endInletRequest(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishInletRequestBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
