package app.core.startup;

import java.util.Observable;
import java.util.Observer;

public final class StateObservable extends Observable {
    public static final StateObservable INSTANCE = new StateObservable();

    public final void notifyState(AppState.State state) {
        this.setChanged();
        this.notifyObservers(state);
    }

    public final void addStateObserver(StateObserver observer) {
        this.addObserver(observer);
    }

    public abstract static class StateObserver implements Observer {
        public abstract void update(StateObservable stateObservable, AppState.State state);

        @Override
        public final void update(Observable observable, Object arg) {
            AppState.State state = (AppState.State) arg;
            update((StateObservable) observable, state);
        }
    }
}
