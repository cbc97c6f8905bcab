/*
 * Reads a FlatBuffers table reached through a parent table, whose record accessor supplies the
 * position; strings are decoded from the buffer and numbers read in place, and every absent field
 * yields null or zero.
 */
package app.schema2;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Record extends Table {
  /**
   * There is no root accessor here, so callers bind a table position and its buffer, and may
   * rebind one instance to read many records.
   */
  public Record init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Vtable entry 4 + 2n stands for slot n, so 4 is slot 0 and 40 is slot 18; a 0 entry means the
   * field was not written.
   */
  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String host() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String alias() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Reads eight bytes in the buffer's byte order, which is little-endian when the buffer came
   * through Document.getRootAs.
   */
  public long size() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public short kind() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String label() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public short count() { int o = __offset(16); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public short level() { int o = __offset(18); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String type() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String detail() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public String name() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public String title() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public String note() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public String owner() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public String path() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * tag and unit, and likewise source and url, are listed out of vtable order; only the offset in
   * each body decides which slot is read.
   */
  public String tag() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public String unit() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public String source() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public String url() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
}
