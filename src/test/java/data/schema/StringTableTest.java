package data.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

public class StringTableTest {

    @Test
    public void stringsReadBackFromTheirSlots() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int label = b.createString("label");
        int title = b.createString("title");
        int name = b.createString("name");
        int key = b.createString("key");
        int value = b.createString("value");
        b.startObject(6);
        b.addOffset(0, label, 0);
        b.addOffset(1, title, 0);
        b.addOffset(2, name, 0);
        b.addOffset(3, key, 0);
        b.addOffset(5, value, 0);
        b.finish(b.endObject());
        StringTable table = StringTable.fromBuffer(b.dataBuffer());
        assertEquals("label", table.getLabel());
        assertEquals("title", table.getTitle());
        assertEquals("name", table.getName());
        assertEquals("key", table.getKey());
        assertNull(table.getTag());
        assertEquals("value", table.getValue());
    }
}
