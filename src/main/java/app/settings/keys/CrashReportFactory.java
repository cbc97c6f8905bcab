package app.settings.keys;

/** A session kind, the key of the SDK event hub's session status table. */
public final class CrashReportFactory {
}
