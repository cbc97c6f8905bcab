package app.config3;

public class ZeroIntSource implements ConfigProvider {
    @Override
    public int getMaxCount() {
        return 0;
    }
}
