package app.crash.report.collect;

import java.io.File;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class CrashFileWriter extends CrashPlugin {

	@Override
	public void onReportCreated(CrashReport report, Thread thread, Throwable e) {
		File crashLog = new File(StringDecoder.decode(""));
		try {
			report.getWriter().putFile(StringDecoder.decode(""), crashLog);
		} catch (Throwable ignored) {
		}
	}
}
