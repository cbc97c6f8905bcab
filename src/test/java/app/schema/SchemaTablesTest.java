package app.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import app.fb.records.SlotReader;

/**
 * Each table of app.schema built through its createTable and read back slot by slot: offsets
 * (strings, vectors) in the addOffset slots, numbers in the others.
 */
public class SchemaTablesTest {

    private static SlotReader finish(FlatBufferBuilder b, int root) {
        b.finish(root);
        return SlotReader.root(b.dataBuffer());
    }

    @Test
    public void binaryTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int body = b.createString("body");
        int pressure = b.createString("pressure");
        SlotReader r = finish(b, BinaryTable.createTable(b, (byte) 1, (byte) 2, body, (byte) 3, pressure));
        assertEquals(1, r.byteAt(0));
        assertEquals(2, r.byteAt(1));
        assertEquals("body", r.stringAt(2));
        assertEquals(3, r.byteAt(3));
        assertEquals("pressure", r.stringAt(4));
    }

    @Test
    public void vectorTables() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int values = CounterTable.createValuesVector(b, new int[]{b.createString("v0"), b.createString("v1")});
        int tag = b.createString("tag");
        SlotReader r = finish(b, CounterTable.createTable(b, values, tag));
        assertEquals(2, r.vectorLength(0));
        assertEquals("v1", r.stringInVector(0, 1));
        assertEquals("tag", r.stringAt(1));

        b = new FlatBufferBuilder();
        r = finish(b, IntVectorTable.createTable(b, IntVectorTable.createValuesVector(b, new int[]{b.createString("i")})));
        assertEquals("i", r.stringInVector(0, 0));

        b = new FlatBufferBuilder();
        r = finish(b, IndexVectorTable.createTable(b, IndexVectorTable.createValuesVector(b, new int[]{b.createString("s")})));
        assertEquals("s", r.stringInVector(0, 0));
    }

    @Test
    public void deviceTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int model = b.createString("model");
        int note = b.createString("note");
        SlotReader r = finish(b, DeviceTable.createTable(b, model, 0, 123L, (byte) 4, 5, 0, 6, 0, 0, 0, note));
        assertEquals("model", r.stringAt(0));
        assertEquals(123L, r.longAt(2));
        assertEquals(4, r.byteAt(3));
        assertEquals(5, r.intAt(4));
        assertEquals(6, r.intAt(6));
        assertEquals("note", r.stringAt(10));
        assertFalse(r.has(1));
    }

    @Test
    public void errorAndPairTables() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int message = b.createString("message");
        int stack = b.createString("stack");
        SlotReader r = finish(b, ErrorTable.createTable(b, message, 0, 0, stack));
        assertEquals("message", r.stringAt(0));
        assertEquals("stack", r.stringAt(3));

        b = new FlatBufferBuilder();
        int first = b.createString("first");
        int second = b.createString("second");
        r = finish(b, PairTable.createTable(b, first, second));
        assertEquals("first", r.stringAt(0));
        assertEquals("second", r.stringAt(1));
    }

    @Test
    public void eventRoot() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        b.startObject(2);
        b.addInt(1, 17, 0);
        b.finish(b.endObject());
        assertEquals(17, EventRoot.getRootAs(b.dataBuffer()).value());
    }

    @Test
    public void flagAndSessionTables() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int name = b.createString("flag");
        int digest = b.createString("digest");
        SlotReader r = finish(b, FlagTable.createTable(b, name, true, false, digest, 9));
        assertEquals("flag", r.stringAt(0));
        assertEquals(1, r.byteAt(1));
        assertFalse(r.has(2));
        assertEquals("digest", r.stringAt(3));
        assertEquals(9, r.intAt(4));

        b = new FlatBufferBuilder();
        int token = b.createString("token");
        r = finish(b, SessionTable.createTable(b, token, 10, 11, true));
        assertEquals("token", r.stringAt(0));
        assertEquals(10, r.intAt(1));
        assertEquals(11, r.intAt(2));
        assertTrue(r.byteAt(3) != 0);
    }

    @Test
    public void metricsTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int s2 = b.createString("s2");
        int s8 = b.createString("s8");
        SlotReader r = finish(b, MetricsTable.createTable(b, 100, s2, 0, 400, 0, 0, 0, s8));
        assertEquals(100, r.intAt(0));
        assertEquals("s2", r.stringAt(1));
        assertEquals(400, r.intAt(3));
        assertEquals("s8", r.stringAt(7));
    }

    @Test
    public void timingTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int values = TimingTable.createValuesVector(b, new int[]{b.createString("t")});
        int limit = b.createString("limit");
        SlotReader r = finish(b, TimingTable.createTable(b, values, 0, 0, 1000L, 2000L, (short) 3, 0, 0, limit));
        assertEquals("t", r.stringInVector(0, 0));
        assertEquals(1000L, r.longAt(3));
        assertEquals(2000L, r.longAt(4));
        assertEquals(3, r.shortAt(5));
        assertEquals("limit", r.stringAt(8));
    }

    @Test
    public void wideRecordTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int id = b.createString("id");
        SlotReader r = finish(b, WideRecordTable.createTable(b, id, true, (byte) 2, (byte) 3, 0, 0, 0, 7L, (short) 8, 9, 10, 0, true, false, 14L, 15L, 16));
        assertEquals("id", r.stringAt(0));
        assertEquals(1, r.byteAt(1));
        assertEquals(2, r.byteAt(2));
        assertEquals(3, r.byteAt(3));
        assertEquals(7L, r.longAt(7));
        assertEquals(8, r.shortAt(8));
        assertEquals(9, r.intAt(9));
        assertEquals(10, r.intAt(10));
        assertEquals(1, r.byteAt(12));
        assertFalse(r.has(13));
        assertEquals(14L, r.longAt(14));
        assertEquals(15L, r.longAt(15));
        assertEquals(16, r.intAt(16));
    }
}
