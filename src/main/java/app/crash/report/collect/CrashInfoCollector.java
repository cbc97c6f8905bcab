package app.crash.report.collect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

import app.crash.report.CrashHandler;
import app.crash2.CrashReport;
import app.crash.report.ReportUtils;
import app.sdk.core.util.DeviceIds;
import common.util.codec.StringDecoder;
import app.renrodex.PrefsHelper;
import common.cachebundle.SessionState;
import common.util.CrashUtils;

public class CrashInfoCollector extends CrashHandler {
	
	public static final String STACK_TRACE_KEY = StringDecoder.decode("");

	public Context context;
	public ChannelProvider channelProvider;
	
	public CrashInfoCollector(Context context, ChannelProvider channelProvider) {
		this.context = context;
		this.channelProvider = channelProvider;
	}

	@Override
	public void handleUncaughtException(CrashReport report, Thread thread, Throwable e) {
		CrashReport.EntrySink entries = report.entrySink();
		StringBuilder locationBuilder = new StringBuilder(400);
		String packageName = this.context.getPackageName();
		entries.put(StringDecoder.decode(""), packageName);
		
		entries.put(StringDecoder.decode(""), ReportUtils.getChannelName(this.channelProvider));
		entries.put(StringDecoder.decode(""), this.context.getApplicationInfo().dataDir);
		entries.put(StringDecoder.decode(""), TimeZone.getDefault().getDisplayName());
		entries.put(StringDecoder.decode(""), CrashUtils.getProcessName());
		entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.put(StringDecoder.decode(""), PrefsHelper.getStringPref(context, StringDecoder.decode(""))
				+ StringDecoder.decode("")
				+ PrefsHelper.getIntPref(context, StringDecoder.decode(""), -1));
		entries.put(StringDecoder.decode(""), CrashUtils.getProcessName());
		
		locationBuilder.append(StringDecoder.decode("") + CrashUtils.getProcessName());
		
		entries.put(StringDecoder.decode(""), String.valueOf(PrefsHelper.getSessionCount(context)));
		
		try {
			String androidId = DeviceIds.getAndroidId(context);
			entries.put(StringDecoder.decode(""), androidId);
		} catch (Throwable t) {
		}

		try {
			Writer stackWriter = new StringWriter();
			PrintWriter writer1 = new PrintWriter(stackWriter);
			e.printStackTrace(writer1);
			for (Throwable t = e.getCause(); t != null; t = t.getCause()) {
				t.printStackTrace(writer1);
			}
			String stackTrace = stackWriter.toString();
			writer1.close();
			entries.put(STACK_TRACE_KEY, stackTrace);
		} catch (Throwable t) {
			Writer stackWriter = new StringWriter();
			PrintWriter writer1 = new PrintWriter(stackWriter);
			t.printStackTrace(writer1);
			entries.put(STACK_TRACE_KEY, StringDecoder.decode("") + stackWriter.toString());
			writer1.close();
		}

		entries.put(StringDecoder.decode(""), String.valueOf(CrashUtils.isAppDebuggable(this.context)));

		String userId = ReportUtils.getUserId(this.channelProvider);
		if (!TextUtils.isEmpty(userId)) {
			entries.put(StringDecoder.decode(""), userId);
		}
		entries.put(StringDecoder.decode(""), this.channelProvider.getUserName());

		locationBuilder.append(StringDecoder.decode("") + userId);
		locationBuilder.append(StringDecoder.decode("") + this.channelProvider.getUserName());
		
		try {
			PackageManager pm = this.context.getPackageManager();
			// 64 = PackageManager.GET_SIGNATURES
			PackageInfo info = pm.getPackageInfo(packageName, 64);
			entries.put(StringDecoder.decode(""), pm.getInstallerPackageName(packageName));
			if (info != null) {
				entries.put(StringDecoder.decode(""), String.valueOf(info.versionCode));
				locationBuilder.append(StringDecoder.decode("") + info.versionCode);
				// 1 = ApplicationInfo.FLAG_SYSTEM
				boolean systemApp = (info.applicationInfo.flags & 1) == 1;
				entries.put(StringDecoder.decode(""), String.valueOf(systemApp));

				try {
					String signatureHex = CrashUtils.toHexString(CrashUtils.getSignatureBytes(info.signatures));
					entries.put(StringDecoder.decode(""), signatureHex);
					locationBuilder.append(StringDecoder.decode("") + signatureHex);
				} catch (Throwable sig) {
				}

				try {
					Signature[] inf = info.signatures;
					String signatures = computeCertificateIssuers(inf);
					entries.put(StringDecoder.decode(""), URLEncoder.encode(String.valueOf(signatures), StringDecoder.decode("")));
				} catch (Throwable sig) {
				}

				if (TextUtils.isEmpty(info.applicationInfo.publicSourceDir)) {
					entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
				} else {
					File apkFile = new File(info.applicationInfo.publicSourceDir);
					if (apkFile.isFile() && apkFile.canRead()) {
						entries.put(StringDecoder.decode(""), String.valueOf(CrashUtils.getFileChecksum(apkFile)));
					} else {
						entries.put(StringDecoder.decode(""), StringDecoder.decode(""));
					}
				}
			}
		} catch (Throwable infoError) {
		}

		this.addDeviceInfo(report);
		this.addAppVersionInfo(report.entrySink());
		this.addSessionTiming(report);

		Log.e(StringDecoder.decode(""), locationBuilder.toString());
	}

	public final void addAppVersionInfo(CrashReport.EntrySink attrib) {
		try {
			PackageManager pm = this.context.getPackageManager();
			try {
				PackageInfo pbs = pm.getPackageInfo(StringDecoder.decode(""), 0);
				String verAPP = pbs.versionName + StringDecoder.decode("") + pbs.versionCode;
				attrib.put(StringDecoder.decode(""), verAPP);
			} catch (Throwable t) {
			}
			PackageInfo imkn = pm.getPackageInfo(StringDecoder.decode(""), 0);
			String verMKN = imkn.versionName + StringDecoder.decode("") + imkn.versionCode;
			attrib.put(StringDecoder.decode(""), verMKN);
		} catch (Throwable t) {
		}
	}

	public final void addDeviceInfo(CrashReport report) {
		try {
			CrashReport.EntrySink entries = report.entrySink();
			entries.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			entries.put(StringDecoder.decode(""), Build.MODEL);
			entries.put(StringDecoder.decode(""), String.valueOf(Build.MANUFACTURER));
			entries.put(StringDecoder.decode(""), Build.CPU_ABI);
		} catch (Throwable t) {
		}
	}

	public final void addSessionTiming(CrashReport report) {
		try {
			CrashReport.EntrySink entries = report.entrySink();
			String timestamp = this.channelProvider.getSessionId();
			entries.put(StringDecoder.decode(""), timestamp);
			entries.put(StringDecoder.decode(""), String.valueOf(SessionState.startTime));
			entries.put(StringDecoder.decode(""), String.valueOf(SessionState.processId));
			entries.put(StringDecoder.decode(""), String.valueOf(StringDecoder.decode(SessionState.isRooted ? "" : "")));
			entries.put(StringDecoder.decode(""), String.valueOf((PrefsHelper.getSavedLong(this.context) / 1000L)));
			// -2: timestamp not numeric, -1: timestamp or start time unknown
			long sessionDuration = -2L;
			try {
				long timestampLong = Long.parseLong(timestamp);
				if (timestampLong > 1L && SessionState.startTime > 1L) {
					sessionDuration = timestampLong - SessionState.startTime;
				} else {
					sessionDuration = -1L;
				}
			} catch (NumberFormatException ignore) {
			}
			entries.put(StringDecoder.decode(""), String.valueOf(sessionDuration));
		} catch (Throwable t) {
		}
	}

	public final String computeCertificateIssuers(Signature[] arr) {
		try {
			CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(""));
			StringBuilder sb = new StringBuilder();
			for (Signature sig : arr) {
				byte[] b = sig.toByteArray();
				InputStream in = new ByteArrayInputStream(b);
				X509Certificate cert = (X509Certificate) cf.generateCertificate(in);
				sb.append(cert.getIssuerDN().toString());
				sb.append(StringDecoder.decode(""));
			}
			return sb.toString().trim();
		} catch (Throwable cf) {
			return null;
		}
	}

	public interface ChannelProvider {
		String getChannelId();
		String getUserName();
		String getAppKey();
		String getSessionId();
	}
}
