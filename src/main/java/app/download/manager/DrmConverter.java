package app.download.manager;

import android.content.Context;
import android.drm.DrmConvertedStatus;
import android.drm.DrmManagerClient;

import common.util.codec.StringDecoder;

public class DrmConverter {
    public DrmManagerClient client;
    public int sessionId;

    public DrmConverter(DrmManagerClient paramDrmManagerClient, int paramInt) {
        this.client = paramDrmManagerClient;
        this.sessionId = paramInt;
    }

    public static DrmConverter open(Context paramContext, String paramString) {
        DrmManagerClient client = null;
        int session = -1;
        boolean valid;
        if ((paramContext != null) && (paramString != null) && (!paramString.equals(""))) {
            valid = true;
        } else {
            valid = false;
        }

        if (valid) {
            DrmManagerClient created = null;
            try {
                created = new DrmManagerClient(paramContext);
                session = created.openConvertSession(paramString);
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalStateException ignored) {
            }
            client = created;
        }

        if (client != null && session >= 0) {
            return new DrmConverter(client, session);
        } else {
            return null;
        }

    }

    public byte[] convert(byte[] paramArrayOfByte, int paramInt) {
        if (paramArrayOfByte != null) {
            DrmConvertedStatus status = null;

            byte[] result;
            try {
                if (paramInt != paramArrayOfByte.length) {
                    // only the first paramInt bytes are passed to the converter
                    byte[] part = new byte[paramInt];
                    System.arraycopy(paramArrayOfByte, 0, part, 0, paramInt);
                    status = this.client.convertData(this.sessionId, part);
                } else {
                    status = this.client.convertData(this.sessionId, paramArrayOfByte);
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalStateException ignored) {
            }

            if ((status != null) && (status.statusCode == 1) && (status.convertedData != null)) {
                result = status.convertedData;
            } else {
                result = null;
            }

            return result;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }
}
