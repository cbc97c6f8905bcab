package org.lorvaria.mediation.am.flatbuffer.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.am.flatbuffer.InletRequest;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolFrameTest {
    private static final byte KEY = 0x37;

    private static byte[] requestFrame(String data) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int root = InletRequest.createInletRequest(b, b.createString(data));
        InletRequest.finishInletRequestBuffer(b, root);
        return new ProtocolResponse(b.sizedByteArray()).serialize(KEY);
    }

    @Test
    public void requestSerializedAndReadBack() throws Exception {
        byte[] frame = requestFrame("placement=home");
        assertEquals(4, frame[0]);

        InletRequest fromBytes = (InletRequest) new ProtocolRequest(frame, InletRequest.class).deserialize(KEY);
        assertEquals("placement=home", fromBytes.data());

        InletRequest fromStream = (InletRequest) new ProtocolRequest(new ByteArrayInputStream(frame), InletRequest.class).deserialize(KEY);
        assertEquals("placement=home", fromStream.data());
    }

    @Test
    public void bodyChangedInTransitFailsTheCrc() throws Exception {
        byte[] frame = requestFrame("placement=home");
        frame[frame.length - 1] ^= 1;
        assertNull(new ProtocolRequest(frame, InletRequest.class).deserialize(KEY));
    }
}
