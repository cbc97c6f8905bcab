/*
 * Reads a root table that holds two optional strings, decoding each one from the buffer on every
 * call and returning null when that field was left out.
 */
package app.schema2;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Label extends Table {
  public static Label getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new Label()); }
  public static Label getRootAs(ByteBuffer _bb, Label obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * Rebinding lets one Label object read many tables without new allocations.
   */
  public Label init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public String text() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String hint() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
}
