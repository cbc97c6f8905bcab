/*
 * Builds a five-slot FlatBuffers table of four 4-byte values and one short, plus an int vector
 * helper, all in a caller-owned builder.
 */
package app.fb.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairRecord extends Table {
  public static void addSecondValue(FlatBufferBuilder builder, int secondValue) { builder.addOffset(4, secondValue, 0); }
  public static void addFirstValue(FlatBufferBuilder builder, int firstValue) { builder.addOffset(1, firstValue, 0); }
  public static void addThirdValue(FlatBufferBuilder builder, int thirdValue) { builder.addOffset(3, thirdValue, 0); }
  public static int endPairRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void addShortValue(FlatBufferBuilder builder, short shortValue) { builder.addShort(2, shortValue, 0); }
  /**
   * The reverse order keeps data[0] at index 0, and addOffset stores each element relative to its
   * own position, so call this before startObject.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createPairRecord(FlatBufferBuilder builder,
      int startValue,
      int firstValue,
      short shortValue,
      int thirdValue,
      int secondValue) {
    // The short goes last, after the 4-byte values, so its 2-byte alignment needs no padding
    // between them.
    builder.startObject(5);
    PairRecord.addSecondValue(builder, secondValue);
    PairRecord.addThirdValue(builder, thirdValue);
    PairRecord.addFirstValue(builder, firstValue);
    PairRecord.addStartValue(builder, startValue);
    PairRecord.addShortValue(builder, shortValue);
    return PairRecord.endPairRecord(builder);
  }

  public static void addStartValue(FlatBufferBuilder builder, int startValue) { builder.addOffset(0, startValue, 0); }
}
