package app.crash.report.collect;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.crash2.CrashHandler;
import app.crash.report.CrashReport;
import common.util.codec.StringDecoder;

public class LogcatCollector extends CrashHandler {
    @Override
    public void onCrash(CrashReport data, Thread thread, Throwable exception) {
        List<String> commandLine = new ArrayList<>();
        commandLine.add(StringDecoder.decode(""));
        commandLine.add(StringDecoder.decode(""));
        commandLine.add(StringDecoder.decode(""));
        commandLine.add(StringDecoder.decode(""));
        commandLine.add(StringDecoder.decode(""));
        commandLine.add(StringDecoder.decode(""));

        try {
            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            InputStream output = process.getInputStream();
            data.getEntrySink().putEntryStream(StringDecoder.decode(""), output);
        } catch (Throwable ignored) {
        }
    }
}
