package org.zaltero;

import servicekit.command.handler.ServiceCommandHandler;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Binding returns an empty binder; all start commands go to protocolHandler.
 */
public class ProtocolService  extends Service {
    public final ServiceCommandHandler protocolHandler = new ServiceCommandHandler(ProtocolService.this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The handler's return value is the restart mode reported back to the system.
        return protocolHandler.handleStartCommand(intent, flags, startId);
    }

    public static class ServiceBinder extends Binder {
    }
}
