package app.id;

// Told whether the device's advertising id (OAID) could be read.
public interface IdCallback {
    void onIdResult(boolean found);
}
