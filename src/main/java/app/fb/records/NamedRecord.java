/*
 * Writes and reads a four-slot FlatBuffers table. Callers build the name string and the tag vector
 * first, pass their offsets into createNamedRecord and finish the buffer. Readers wrap the buffer
 * with getRootAs, then use getName on slot 0, getTag and getTagsLength on slot 1, and getCreated
 * on slot 2.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NamedRecord extends Table {
  public static void addIndexValue(FlatBufferBuilder builder, int indexValue) { builder.addOffset(3, indexValue, 0); }
  public static NamedRecord getRootAs(ByteBuffer index) {
    NamedRecord instance = new NamedRecord();
    initRoot(index, instance);
    return instance;
  }
  public static NamedRecord initRoot(ByteBuffer index, NamedRecord instance) { index.order(ByteOrder.LITTLE_ENDIAN); return (instance.init(((index.getInt(index.position()) + index.position())), index)); }
  public static void addNameOffset(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addTagsOffset(FlatBufferBuilder builder, int tagsOffset) { builder.addOffset(1, tagsOffset, 0); }
  public static void addCreated(FlatBufferBuilder builder, long created) { builder.addLong(2, created, 0L); }
  public static int createNamedRecord(FlatBufferBuilder builder,
      int nameOffset,
      int indexValue,
      long created,
      int tagsOffset) {
    builder.startObject(4);
    NamedRecord.addCreated(builder, created);
    NamedRecord.addTagsOffset(builder, tagsOffset);
    NamedRecord.addIndexValue(builder, indexValue);
    NamedRecord.addNameOffset(builder, nameOffset);
    return NamedRecord.endNamedRecord(builder);
  }

  public static int endNamedRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Elements are written with addInt, so values are stored as given, not as offsets; the reverse
   * loop keeps data[0] at index 0.
   */
  public static int createTagsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public String getName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public long getCreated() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String getLabel() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * __vector follows the slot's reference to the first element, and element j lies j * 4 bytes
   * later. j is not checked, so keep it below getTagsLength(). With tags {7, 9}, getTag(1) returns
   * 9.
   */
  public int getTag(int j) { int o = __offset(6); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public NamedRecord init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  public int getTagsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
}
