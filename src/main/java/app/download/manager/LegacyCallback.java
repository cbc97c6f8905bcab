package app.download.manager;

// A part of TaskManager that TaskManager keeps a field of and hands out; nothing sets it.
public class LegacyCallback {
}
