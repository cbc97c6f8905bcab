package app.crash2;

public interface CrashCallback {

    boolean onUncaught(Thread thread, Throwable ex);

    void onReset();

}
