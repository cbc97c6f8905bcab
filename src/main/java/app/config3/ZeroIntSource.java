package app.config3;

public abstract class ZeroIntSource implements ConfigProvider {
    @Override
    public int getMaxCount() {
        return 0;
    }
}
