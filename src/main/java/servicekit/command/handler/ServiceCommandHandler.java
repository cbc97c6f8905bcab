package servicekit.command.handler;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.util.UUID;

import org.lorvaria.mediation.am.flatbuffer.InletRequest;
import org.lorvaria.mediation.am.flatbuffer.InletResponse;
import org.lorvaria.mediation.am.flatbuffer.Response;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolRequest;
import org.lorvaria.mediation.am.flatbuffer.parser.ProtocolResponse;

/**
 * Serves the mediation protocol for a Service: a start intent carries a request frame
 * (EXTRA_REQUEST: an InletRequest framed by ProtocolResponse.serialize with KEY) and a
 * ResultReceiver (EXTRA_RECEIVER); the answer frame, a Response holding an InletResponse, goes
 * back under EXTRA_RESPONSE. No ad network runs here, so a well-formed request is answered as an
 * empty fill (RESULT_NO_FILL) and a frame that fails its check with CODE_BAD_REQUEST.
 */
public class ServiceCommandHandler {
    public static final String EXTRA_REQUEST = "request";
    public static final String EXTRA_RECEIVER = "receiver";
    public static final String EXTRA_RESPONSE = "response";
    public static final byte KEY = 0x5A;
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = 1;
    public static final int RESULT_NO_FILL = 0;

    public final Service service;

    public ServiceCommandHandler(Service service) {
        this.service = service;
    }

    public int handleStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            byte[] frame = intent.getByteArrayExtra(EXTRA_REQUEST);
            ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
            if (frame != null && receiver != null) {
                Bundle reply = new Bundle();
                reply.putByteArray(EXTRA_RESPONSE, answer(frame));
                receiver.send(CODE_OK, reply);
            }
        }
        service.stopSelf(startId);
        return Service.START_NOT_STICKY;
    }

    public static byte[] answer(byte[] frame) {
        Object request;
        try {
            request = new ProtocolRequest(frame, InletRequest.class).deserialize(KEY);
        } catch (IOException | RuntimeException e) {
            request = null;
        }
        boolean ok = request instanceof InletRequest;
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int logId = builder.createString(UUID.randomUUID().toString());
        int msg = builder.createString(ok ? "no fill" : "bad request");
        int data = InletResponse.createInletResponse(builder, builder.createString(""));
        int response = Response.createResponse(builder, logId, ok ? CODE_OK : CODE_BAD_REQUEST, RESULT_NO_FILL, msg, data);
        Response.finishResponseBuffer(builder, response);
        return new ProtocolResponse(builder.sizedByteArray()).serialize(KEY);
    }
}
