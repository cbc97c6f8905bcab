/*
 * Reads the root table of a FlatBuffers buffer and hands out its one nested table as a Record view
 * over the same buffer.
 */
package app.schema2;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Document extends Table {
  public static Document getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Document()); }
  /**
   * Sets little-endian order on the caller's buffer, then adds the leading offset to the position:
   * position 0 holding 12 puts the table at 12.
   */
  public static Document getRootAs(ByteBuffer _bb, Document obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Document init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public Record record() { return record(new Record()); }
  /**
   * Vtable entry 10 is slot 3; when it is absent this returns null and leaves obj unbound.
   */
  public Record record(Record obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
}
