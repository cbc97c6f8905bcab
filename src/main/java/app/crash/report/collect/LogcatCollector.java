package app.crash.report.collect;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class LogcatCollector extends CrashPlugin {
    @Override
    public void onReportCreated(CrashReport data, Thread thread, Throwable exception) {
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
            data.getWriter().putStream(StringDecoder.decode(""), output);
        } catch (Throwable ignored) {
        }
    }
}
