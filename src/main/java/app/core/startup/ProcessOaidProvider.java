package app.core.startup;

import common.util.codec.StringDecoder;

import app.id.OaidProvider;

// OAID provider registered by ProcessHelper.
public final class ProcessOaidProvider extends OaidProvider {
    @Override
    public String getPrimaryKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSecondaryKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTertiaryKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getQuaternaryKey() {
        return StringDecoder.decode("");
    }
}
