package data.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringTable extends Table {
  public static StringTable attachRoot(final ByteBuffer byteBuffer, final StringTable table) {
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    return (table.setPosition(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer));
  }

  public static StringTable fromBuffer(final ByteBuffer byteBuffer) {
    return StringTable.attachRoot(byteBuffer, new StringTable());
  }

  public String getTag() {
    final int o = this.__offset(12);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }

  public String getName() {
    final int o = this.__offset(8);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }

  public String getKey() {
    final int o = this.__offset(10);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }

  public String getValue() {
    final int o = this.__offset(14);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }

  public StringTable setPosition(final int position, final ByteBuffer buffer) {
    this.bb_pos = position;
    this.bb = buffer;

    return this;
  }

  public String getTitle() {
    final int o = this.__offset(6);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }

  public String getLabel() {
    final int o = this.__offset(4);
    return o != 0 ? this.__string(o + this.bb_pos) : null;
  }
}
