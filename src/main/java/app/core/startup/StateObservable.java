package app.core.startup;

import com.common.app.Attribution;
import java.util.Observable;
import java.util.Observer;

public final class StateObservable extends Observable {
    public static final StateObservable INSTANCE = new StateObservable();

    public final void notifyState(Attribution.Type state) {
        this.setChanged();
        this.notifyObservers(state);
    }

    public final void addStateObserver(StateObserver observer) {
        this.addObserver(observer);
    }

    public abstract static class StateObserver implements Observer {
        public abstract void update(StateObservable stateObservable, Attribution.Type state);

        @Override
        public final void update(Observable observable, Object arg) {
            Attribution.Type state = (Attribution.Type) arg;
            update((StateObservable) observable, state);
        }
    }
}
