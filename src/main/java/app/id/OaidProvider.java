package app.id;

// The keys the device id service (MSA/OAID) needs for this app.
public abstract class OaidProvider {
    public abstract String getPrimaryKey();

    public abstract String getSecondaryKey();

    public abstract String getTertiaryKey();

    public abstract String getQuaternaryKey();
}
