/*
 * Reads a finished FlatBuffers buffer: getRootAs follows the root offset at the buffer's position
 * to the table, and value reads one int field from it.
 */
package app.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused") // Generated code doesn't always use all methods.
public final class EventRoot extends Table {
  public static EventRoot getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new EventRoot()); }
  /**
   * Switches the buffer to little-endian as a side effect; with position 0 and a stored root
   * offset of 12, the table starts at 12.
   */
  public static EventRoot getRootAs(ByteBuffer _bb, EventRoot obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public EventRoot init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  /**
   * Vtable entry 6 is field index 1 (4 + 2 × 1); when the field is absent, 0 is returned.
   */
  public int value() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
