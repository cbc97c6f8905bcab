/*
 * Writes a three-field FlatBuffers table whose fields are all references to data already in the
 * builder, and packs arrays of such references into vectors.
 */
package app.schema2;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class NodeBuilder extends Table {
  public static void addValue(FlatBufferBuilder builder, int value) { builder.addOffset(0, value, 0); }
  public static void addParent(FlatBufferBuilder builder, int parent) { builder.addOffset(1, parent, 0); }
  public static void addWeight(FlatBufferBuilder builder, int weight) { builder.addOffset(2, weight, 0); }
  public static int endNode(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  public static int createNode(FlatBufferBuilder builder,
      int value,
      int parent,
      int weight) {
    // All three arguments must be offsets of objects finished before this call, because the
    // builder rejects starting another object while this one is open; a 0 argument leaves that
    // field out.
    builder.startObject(3);
    addWeight(builder, weight);
    addParent(builder, parent);
    addValue(builder, value);
    return endNode(builder);
  }
  /**
   * Elements go in back to front because the builder grows downward, so the vector reads in array
   * order; an empty array gives a zero-length vector.
   */
  public static int createChildrenVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
