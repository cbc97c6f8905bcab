package org.zaltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.am.flatbuffer.InletRequest;
import org.lorvaria.mediation.am.flatbuffer.Response;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolRequest;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolResponse;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicekit.command.handler.ServiceCommandHandler;

@RunWith(RobolectricTestRunner.class)
public class ProtocolServiceTest {

    private static Response call(byte[] frame) throws Exception {
        final Bundle[] reply = new Bundle[1];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolService.class)
                .putExtra(ServiceCommandHandler.EXTRA_REQUEST, frame)
                .putExtra(ServiceCommandHandler.EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        reply[0] = resultData;
                    }
                });
        ProtocolService service = Robolectric.buildService(ProtocolService.class, intent).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        byte[] answer = reply[0].getByteArray(ServiceCommandHandler.EXTRA_RESPONSE);
        return (Response) new ProtocolRequest(answer, Response.class).deserialize(ServiceCommandHandler.KEY);
    }

    @Test
    public void requestIsAnsweredAsAnEmptyFill() throws Exception {
        FlatBufferBuilder b = new FlatBufferBuilder();
        InletRequest.finishInletRequestBuffer(b, InletRequest.createInletRequest(b, b.createString("slot=feed")));
        Response response = call(new ProtocolResponse(b.sizedByteArray()).serialize(ServiceCommandHandler.KEY));

        assertEquals(ServiceCommandHandler.CODE_OK, response.code());
        assertEquals(ServiceCommandHandler.RESULT_NO_FILL, response.result());
        assertNotNull(response.logId());
        assertEquals("", response.data().resultData());
    }

    @Test
    public void frameFailingItsCrcIsABadRequest() throws Exception {
        FlatBufferBuilder b = new FlatBufferBuilder();
        InletRequest.finishInletRequestBuffer(b, InletRequest.createInletRequest(b, b.createString("slot=feed")));
        byte[] frame = new ProtocolResponse(b.sizedByteArray()).serialize(ServiceCommandHandler.KEY);
        frame[frame.length - 1] ^= 1;
        Response response = call(frame);

        assertEquals(ServiceCommandHandler.CODE_BAD_REQUEST, response.code());
    }
}
