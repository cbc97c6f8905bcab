package app.callback2;

public class ListenerRegistry {

    public static RegistryHolder instance;

    public static synchronized RegistryHolder getInstance() {
        if (instance == null) {
            instance = new RegistryHolder();
        }
        return instance;
    }

    public static JsonCallback getListener() {
        RegistryHolder o = getInstance();
        return o.listener;
    }

    public static class RegistryHolder {
        public JsonCallback listener;
    }

}
