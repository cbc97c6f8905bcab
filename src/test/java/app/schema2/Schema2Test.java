package app.schema2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import app.fb.records.SlotReader;

/**
 * The app.schema2 builders and readers: each table built and read back with its fields.
 */
public class Schema2Test {

    private static SlotReader finish(FlatBufferBuilder b, int root) {
        b.finish(root);
        return SlotReader.root(b.dataBuffer());
    }

    @Test
    public void documentHoldsRecord() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int key = b.createString("key");
        int unit = b.createString("unit");
        int tag = b.createString("tag");
        int url = b.createString("url");
        int source = b.createString("source");
        b.startObject(19);
        b.addOffset(0, key, 0);
        b.addLong(3, 5L, 0L);
        b.addShort(4, (short) 6, 0);
        b.addOffset(15, unit, 0);
        b.addOffset(16, tag, 0);
        b.addOffset(17, url, 0);
        b.addOffset(18, source, 0);
        int record = b.endObject();
        b.startObject(4);
        b.addOffset(3, record, 0);
        b.finish(b.endObject());
        Record r = Document.getRootAs(b.dataBuffer()).record();
        assertEquals("key", r.key());
        assertEquals(5L, r.size());
        assertEquals(6, r.kind());
        assertEquals("unit", r.unit());
        assertEquals("tag", r.tag());
        assertEquals("url", r.url());
        assertEquals("source", r.source());
        assertNull(r.host());
    }

    @Test
    public void label() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int text = b.createString("text");
        b.startObject(2);
        b.addOffset(0, text, 0);
        b.finish(b.endObject());
        Label label = Label.getRootAs(b.dataBuffer());
        assertEquals("text", label.text());
        assertNull(label.hint());
    }

    @Test
    public void nodePairAndValue() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int value = b.createString("value");
        int weight = NodeBuilder.createChildrenVector(b, new int[]{b.createString("child")});
        SlotReader r = finish(b, NodeBuilder.createNode(b, value, 0, weight));
        assertEquals("value", r.stringAt(0));
        assertEquals("child", r.stringInVector(2, 0));

        b = new FlatBufferBuilder();
        int first = b.createString("first");
        r = finish(b, PairBuilder.createPair(b, first, 0, true));
        assertEquals("first", r.stringAt(0));
        assertEquals(1, r.byteAt(2));

        b = new FlatBufferBuilder();
        int extra = b.createString("extra");
        r = finish(b, ValueBuilder.createValue(b, 0, extra));
        assertEquals("extra", r.stringAt(1));
    }

    @Test
    public void recordBuilder() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int head = b.createString("head");
        int scores = RecordBuilder.createScoresVector(b, new short[]{4, 5});
        int path = RecordBuilder.createNamesVector(b, new int[]{b.createString("a"), b.createString("b")});
        SlotReader r = finish(b, RecordBuilder.createRecord(b,
                head, 0, 2L, (short) 3, 0, 0, 0, 7, 0, 9L,
                0L, 0, 0, 0, 0, 15, 0, 0, 18L, scores,
                (short) 20, 0, 0, 0, true, false, false, false, false, false,
                30, 0, path, 0, 0, 0, 0, 37L, 38L, 0,
                0, (short) 41, 0, 0, (short) 44, 0, true));
        assertEquals("head", r.stringAt(0));
        assertEquals(2L, r.longAt(2));
        assertEquals(3, r.shortAt(3));
        assertEquals(7, r.intAt(7));
        assertEquals(9L, r.longAt(9));
        assertEquals(15, r.intAt(15));
        assertEquals(18L, r.longAt(18));
        assertEquals(5, r.shortInVector(19, 1));
        assertEquals(20, r.shortAt(20));
        assertEquals(1, r.byteAt(24));
        assertEquals(30, r.intAt(30));
        assertEquals("b", r.stringInVector(32, 1));
        assertEquals(37L, r.longAt(37));
        assertEquals(38L, r.longAt(38));
        assertEquals(41, r.shortAt(41));
        assertEquals(44, r.shortAt(44));
        assertEquals(1, r.byteAt(46));
    }
}
