package app.bootstrap.notify;

// A module handed to SdkFacade.registerModule at start (AppContextHolder carries the Application).
public interface InitCallback {
}
