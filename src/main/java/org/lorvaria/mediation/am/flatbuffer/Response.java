package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Response extends Table {
  public static Response getRootAsResponse(ByteBuffer _bb) { return getRootAsResponse(_bb, new Response()); }
  public static Response getRootAsResponse(ByteBuffer _bb, Response obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public Response __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String logId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer logIdAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  /**
   * code and result read 0 when absent, the same default given to addInt, so a written 0 and a
   * missing field cannot be told apart.
   */
  public int code() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int result() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String msg() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer msgAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public InletResponse data() { return data(new InletResponse()); }
  /**
   * Slot 12 holds an offset to a nested table, reached through __indirect; null when not written.
   */
  public InletResponse data(InletResponse obj) { int o = __offset(12); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createResponse(FlatBufferBuilder builder,
      int logIdOffset,
      int code,
      int result,
      int msgOffset,
      int dataOffset) {
    // Reserves five slots; every offset passed in must be built beforehand, since strings and
    // nested tables cannot be created while this table is open.
    builder.startObject(5);
    Response.addData(builder, dataOffset);
    Response.addMsg(builder, msgOffset);
    Response.addResult(builder, result);
    Response.addCode(builder, code);
    Response.addLogId(builder, logIdOffset);
    return Response.endResponse(builder);
  }

  public static void startResponse(FlatBufferBuilder builder) { builder.startObject(5); }
  /**
   * Slot indexes 0 to 4 correspond to vtable offsets 4, 6, 8, 10 and 12 used by the readers above.
   */
  public static void addLogId(FlatBufferBuilder builder, int logIdOffset) { builder.addOffset(0, logIdOffset, 0); }
  public static void addCode(FlatBufferBuilder builder, int code) { builder.addInt(1, code, 0); }
  public static void addResult(FlatBufferBuilder builder, int result) { builder.addInt(2, result, 0); }
  public static void addMsg(FlatBufferBuilder builder, int msgOffset) { builder.addOffset(3, msgOffset, 0); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(4, dataOffset, 0); }
  public static int endResponse(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishResponseBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
