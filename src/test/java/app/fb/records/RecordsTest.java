package app.fb.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

/**
 * Each record of app.fb.records built through its create method and read back field by field.
 */
public class RecordsTest {

    private static SlotReader finish(FlatBufferBuilder b, int root) {
        b.finish(root);
        return SlotReader.root(b.dataBuffer());
    }

    @Test
    public void configRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int alpha = b.createString("alpha");
        int buffer = ConfigRecord.createIntVector(b, new int[]{b.createString("x"), b.createString("y")});
        int tail = b.createString("tail");
        SlotReader r = finish(b, ConfigRecord.createConfigRecord(b, alpha, 0, 7, 0, 0, 0, 0, 0, 0, buffer, 0, 11L, 12L, 0, (byte) 3, 0, tail));
        assertEquals("alpha", r.stringAt(0));
        assertEquals(7, r.intAt(2));
        assertEquals(2, r.vectorLength(9));
        assertEquals("y", r.stringInVector(9, 1));
        assertEquals(11L, r.longAt(11));
        assertEquals(12L, r.longAt(12));
        assertEquals(3, r.byteAt(14));
        assertEquals("tail", r.stringAt(16));
        assertFalse(r.has(1));
    }

    @Test
    public void flagRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.finish(FlagRecord.createFlagRecord(b, (byte) 1, 42L, (byte) 0));
        FlagRecord r = FlagRecord.getRootAs(b.dataBuffer());
        assertEquals(1, r.getFlagA());
        assertEquals(42L, r.getVersion());
        assertEquals(0, r.getFlagB());
    }

    @Test
    public void indexRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int origin = b.createString("origin");
        int limit = b.createString("limit");
        SlotReader r = finish(b, IndexRecord.createIndexRecord(b, 99L, origin, 0, 0, 0, 0, limit));
        assertEquals(99L, r.longAt(0));
        assertEquals("origin", r.stringAt(1));
        assertEquals("limit", r.stringAt(6));
        assertFalse(r.has(2));
    }

    @Test
    public void intListRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int count = IntListRecord.createIntVector(b, new int[]{b.createString("c")});
        int header = IntListRecord.createIntArray(b, new int[]{b.createString("h1"), b.createString("h2")});
        SlotReader r = finish(b, IntListRecord.createIntListRecord(b, count, header));
        assertEquals("c", r.stringInVector(0, 0));
        assertEquals(2, r.vectorLength(1));
        assertEquals("h2", r.stringInVector(1, 1));
    }

    @Test
    public void measureRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int kind = b.createString("kind");
        int code = b.createString("code");
        int label = b.createString("label");
        b.finish(MeasureRecord.createMeasureRecord(b, 5, kind, 1.5, 2.5, 2.0, 0.5f, 0.25f, (byte) -1, 8, 0.75f, code, 1234567890123L, label));
        MeasureRecord r = MeasureRecord.getRootAs(b.dataBuffer());
        assertEquals(5, r.getRevision());
        assertEquals("kind", r.getTitle());
        assertEquals(1.5, r.getLowerLimit(), 0);
        assertEquals(2.5, r.getUpperLimit(), 0);
        assertEquals(2.0, r.getOffsetValue(), 0);
        assertEquals(0.5f, r.getGain(), 0);
        assertEquals(0.25f, r.getRatioValue(), 0);
        assertEquals(-1, r.getFlag());
        assertEquals(8, r.getStampVersion());
        assertEquals(0.75f, r.getAverageValue(), 0);
        assertEquals("code", r.getNote());
        assertEquals(1234567890123L, r.getTotal());
        assertEquals("label", r.getDescription());
    }

    @Test
    public void namedRecordKeepsItsTagsAndLabel() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int name = b.createString("name");
        int label = b.createString("label");
        int tags = NamedRecord.createTagsVector(b, new int[]{3, 1, 4});
        b.finish(NamedRecord.createNamedRecord(b, name, label, 77L, tags));
        NamedRecord r = NamedRecord.getRootAs(b.dataBuffer());
        assertEquals("name", r.getName());
        assertEquals(77L, r.getCreated());
        assertEquals("label", r.getLabel());
        assertEquals(3, r.getTagsLength());
        assertEquals(4, r.getTag(2));
    }

    @Test
    public void pairRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int start = b.createString("start");
        int second = PairRecord.createIntVector(b, new int[]{b.createString("s")});
        SlotReader r = finish(b, PairRecord.createPairRecord(b, start, 0, (short) 9, 0, second));
        assertEquals("start", r.stringAt(0));
        assertEquals(9, r.shortAt(2));
        assertEquals("s", r.stringInVector(4, 0));
        assertFalse(r.has(1));
    }

    @Test
    public void sampleRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int batch = b.createString("batch");
        b.finish(SampleRecord.createSampleRecord(b, 1.5f, 0f, 0.5, 3, 4, 5, 6, 70L, batch));
        SampleRecord r = SampleRecord.getRootAs(b.dataBuffer());
        assertEquals(1.5f, r.getPrimaryValue(), 0);
        assertEquals(0f, r.getSecondaryValue(), 0);
        assertEquals(0.5, r.getRatio(), 0);
        assertEquals(3, r.getDepth());
        assertEquals(4, r.getRank());
        assertEquals(5, r.getCount());
        assertEquals(6, r.getScore());
        assertEquals(70L, r.getTimestamp());
        assertEquals("batch", r.getLabel());
    }

    @Test
    public void shortListRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int shorts = ShortListRecord.createShortVector(b, new short[]{10, 20, 30});
        SlotReader r = finish(b, ShortListRecord.createShortListRecord(b, 2.5f, shorts));
        assertEquals(2.5f, r.floatAt(0), 0);
        assertEquals(3, r.vectorLength(1));
        assertEquals(30, r.shortInVector(1, 2));
    }

    @Test
    public void absentStringReadsNull() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.finish(NamedRecord.createNamedRecord(b, 0, 0, 0L, 0));
        NamedRecord r = NamedRecord.getRootAs(b.dataBuffer());
        assertNull(r.getName());
        assertEquals(0, r.getTagsLength());
    }
}
