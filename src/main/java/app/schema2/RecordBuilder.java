/*
 * Writes a 47-slot FlatBuffers table, either field by field between builder.startObject(47) and
 * endRecord or in one createRecord call, and packs arrays into vectors to use as fields. Reference
 * slots take offsets of strings, tables or vectors that must be finished before the table is
 * started, because the builder does not allow nesting. Scalar slots are written inline. Unless the
 * builder forces defaults, an argument equal to its default (0, 0L or false) is skipped, so a
 * reader cannot tell an explicit zero or false from a missing field.
 */
package app.schema2;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordBuilder extends Table {
  /**
   * Slot n here becomes vtable entry 4 + 2n for readers, so head at slot 0 is found at entry 4.
   */
  public static void addHead(FlatBufferBuilder builder, int head) { builder.addOffset(0, head, 0); }
  public static void addAlpha(FlatBufferBuilder builder, int alpha) { builder.addOffset(1, alpha, 0); }
  /**
   * An eight-byte scalar written inline; budget, deadline, revision, updated and created are the
   * other longs.
   */
  public static void addVersion(FlatBufferBuilder builder, long version) { builder.addLong(2, version, 0L); }
  /**
   * A two-byte slot; tier, flags and spacing are the other shorts.
   */
  public static void addPriority(FlatBufferBuilder builder, short priority) { builder.addShort(3, priority, 0); }
  public static void addRegion(FlatBufferBuilder builder, int region) { builder.addOffset(4, region, 0); }
  /**
   * Like most int slots here, depth goes through addOffset, so its argument must be the offset of
   * something already built, not a plain number.
   */
  public static void addDepth(FlatBufferBuilder builder, int depth) { builder.addOffset(5, depth, 0); }
  public static void addRetries(FlatBufferBuilder builder, int retries) { builder.addOffset(6, retries, 0); }
  /**
   * Writes a plain four-byte int at slot 7 through addInt, not a reference; it is a static method
   * separate from the builder's own addOffset.
   */
  public static void addOffset(FlatBufferBuilder builder, int offset) { builder.addInt(7, offset, 0); }
  public static void addWidth(FlatBufferBuilder builder, int width) { builder.addOffset(8, width, 0); }
  public static void addBudget(FlatBufferBuilder builder, long budget) { builder.addLong(9, budget, 0L); }
  public static void addDeadline(FlatBufferBuilder builder, long deadline) { builder.addLong(10, deadline, 0L); }
  public static void addLayer(FlatBufferBuilder builder, int layer) { builder.addOffset(11, layer, 0); }
  public static void addFrame(FlatBufferBuilder builder, int frame) { builder.addOffset(12, frame, 0); }
  public static void addChannel(FlatBufferBuilder builder, int channel) { builder.addOffset(13, channel, 0); }
  public static void addLabel(FlatBufferBuilder builder, int label) { builder.addOffset(14, label, 0); }
  /**
   * quota, like owner at slot 30, is an inline int rather than a reference.
   */
  public static void addQuota(FlatBufferBuilder builder, int quota) { builder.addInt(15, quota, 0); }
  public static void addStamp(FlatBufferBuilder builder, int stamp) { builder.addOffset(16, stamp, 0); }
  public static void addBase(FlatBufferBuilder builder, int base) { builder.addOffset(17, base, 0); }
  public static void addRevision(FlatBufferBuilder builder, long revision) { builder.addLong(18, revision, 0L); }
  public static void addBuffer(FlatBufferBuilder builder, int buffer) { builder.addOffset(19, buffer, 0); }
  public static void addTier(FlatBufferBuilder builder, short tier) { builder.addShort(20, tier, 0); }
  public static void addGroup(FlatBufferBuilder builder, int group) { builder.addOffset(21, group, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addOffset(22, limit, 0); }
  public static void addScale(FlatBufferBuilder builder, int scale) { builder.addOffset(23, scale, 0); }
  /**
   * Booleans take one byte each, and only true is stored because false is the default.
   */
  public static void addActive(FlatBufferBuilder builder, boolean active) { builder.addBoolean(24, active, false); }
  public static void addReady(FlatBufferBuilder builder, boolean ready) { builder.addBoolean(25, ready, false); }
  public static void addMuted(FlatBufferBuilder builder, boolean muted) { builder.addBoolean(26, muted, false); }
  public static void addHidden(FlatBufferBuilder builder, boolean hidden) { builder.addBoolean(27, hidden, false); }
  public static void addEnabled(FlatBufferBuilder builder, boolean enabled) { builder.addBoolean(28, enabled, false); }
  public static void addVisible(FlatBufferBuilder builder, boolean visible) { builder.addBoolean(29, visible, false); }
  public static void addOwner(FlatBufferBuilder builder, int owner) { builder.addInt(30, owner, 0); }
  public static void addRank(FlatBufferBuilder builder, int rank) { builder.addOffset(31, rank, 0); }
  public static void addPath(FlatBufferBuilder builder, int path) { builder.addOffset(32, path, 0); }
  public static void addSlot(FlatBufferBuilder builder, int slot) { builder.addOffset(33, slot, 0); }
  public static void addUnit(FlatBufferBuilder builder, int unit) { builder.addOffset(34, unit, 0); }
  public static void addMode(FlatBufferBuilder builder, int mode) { builder.addOffset(35, mode, 0); }
  public static void addOrder(FlatBufferBuilder builder, int order) { builder.addOffset(36, order, 0); }
  public static void addUpdated(FlatBufferBuilder builder, long updated) { builder.addLong(37, updated, 0L); }
  public static void addCreated(FlatBufferBuilder builder, long created) { builder.addLong(38, created, 0L); }
  public static void addWindow(FlatBufferBuilder builder, int window) { builder.addOffset(39, window, 0); }
  public static void addSpan(FlatBufferBuilder builder, int span) { builder.addOffset(40, span, 0); }
  public static void addFlags(FlatBufferBuilder builder, short flags) { builder.addShort(41, flags, 0); }
  public static void addSeed(FlatBufferBuilder builder, int seed) { builder.addOffset(42, seed, 0); }
  public static void addCode(FlatBufferBuilder builder, int code) { builder.addOffset(43, code, 0); }
  public static void addSpacing(FlatBufferBuilder builder, short spacing) { builder.addShort(44, spacing, 0); }
  public static void addExtent(FlatBufferBuilder builder, int extent) { builder.addOffset(45, extent, 0); }
  /**
   * Slot 46 is the highest index that startObject(47) reserves room for.
   */
  public static void addLocked(FlatBufferBuilder builder, boolean locked) { builder.addBoolean(46, locked, false); }
  /**
   * Closes the open table, writes its vtable or shares an identical one, and returns the table's
   * offset for a parent's reference slot or for builder.finish.
   */
  public static int endRecord(FlatBufferBuilder builder) {
    return builder.endObject();
  }
  /**
   * Every reference argument must already be built; passing 0 for one, or a scalar at its default,
   * omits that field.
   */
  public static int createRecord(FlatBufferBuilder builder,
      int head,
      int alpha,
      long version,
      short priority,
      int region,
      int depth,
      int retries,
      int offset,
      int width,
      long budget,
      long deadline,
      int layer,
      int frame,
      int channel,
      int label,
      int quota,
      int stamp,
      int base,
      long revision,
      int buffer,
      short tier,
      int group,
      int limit,
      int scale,
      boolean active,
      boolean ready,
      boolean muted,
      boolean hidden,
      boolean enabled,
      boolean visible,
      int owner,
      int rank,
      int path,
      int slot,
      int unit,
      int mode,
      int order,
      long updated,
      long created,
      int window,
      int span,
      short flags,
      int seed,
      int code,
      short spacing,
      int extent,
      boolean locked) {
    // Reserves vtable room for slots 0 through 46.
    builder.startObject(47);
    // Fields go in from widest to narrowest type.
    addCreated(builder, created);
    addUpdated(builder, updated);
    addRevision(builder, revision);
    addDeadline(builder, deadline);
    addBudget(builder, budget);
    addVersion(builder, version);
    // Four-byte values follow: the reference slots together with the inline ints owner, quota and
    // offset, which share that width and alignment.
    addExtent(builder, extent);
    addCode(builder, code);
    addSeed(builder, seed);
    addSpan(builder, span);
    addWindow(builder, window);
    addOrder(builder, order);
    addMode(builder, mode);
    addUnit(builder, unit);
    addSlot(builder, slot);
    addPath(builder, path);
    addRank(builder, rank);
    addOwner(builder, owner);
    addScale(builder, scale);
    addLimit(builder, limit);
    addGroup(builder, group);
    addBuffer(builder, buffer);
    addBase(builder, base);
    addStamp(builder, stamp);
    addQuota(builder, quota);
    addLabel(builder, label);
    addChannel(builder, channel);
    addFrame(builder, frame);
    addLayer(builder, layer);
    addWidth(builder, width);
    addOffset(builder, offset);
    addRetries(builder, retries);
    addDepth(builder, depth);
    addRegion(builder, region);
    addAlpha(builder, alpha);
    addHead(builder, head);
    // The two-byte shorts come next, ahead of the one-byte booleans, so fewer padding bytes are
    // inserted.
    addSpacing(builder, spacing);
    addFlags(builder, flags);
    addTier(builder, tier);
    addPriority(builder, priority);
    // The seven booleans close the table; reordering values of one width changes their layout but
    // not the table's size.
    addLocked(builder, locked);
    addVisible(builder, visible);
    addEnabled(builder, enabled);
    addHidden(builder, hidden);
    addMuted(builder, muted);
    addReady(builder, ready);
    addActive(builder, active);
    return endRecord(builder);
  }

  /**
   * Offsets are added from the last element down because the builder writes backwards, leaving
   * element 0 first when read; each element must be an offset already in the builder.
   */
  public static int createNamesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Lays out its vector the same way as createNamesVector.
   */
  public static int createIndexVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * Shorts use two-byte elements and alignment; for {1, 2, 3}, 3 is added first and the vector
   * reads 1, 2, 3.
   */
  public static int createScoresVector(FlatBufferBuilder builder, short[] data) { builder.startVector(2, data.length, 2); for (int i = data.length - 1; i >= 0; i--) builder.addShort(data[i]); return builder.endVector(); }
  /**
   * Lays out its vector the same way as createNamesVector.
   */
  public static int createTagsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
