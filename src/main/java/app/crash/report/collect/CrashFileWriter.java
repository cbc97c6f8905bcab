package app.crash.report.collect;

import java.io.File;

import app.crash.report.CrashHandler;
import app.crash2.CrashReport;
import common.util.codec.StringDecoder;

public class CrashFileWriter extends CrashHandler {

	@Override
	public void handleUncaughtException(CrashReport report, Thread thread, Throwable e) {
		File crashLog = new File(StringDecoder.decode(""));
		try {
			report.entrySink().addFile(StringDecoder.decode(""), crashLog);
		} catch (Throwable ignored) {
		}
	}
}
