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

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import app.crash.report.ReportUtils;
import app.sdk.core.util.DeviceIds;
import common.util.codec.StringDecoder;
import app.renrodex.PrefsHelper;
import app.detect.ContextInspector;
import app.renrodex.CrashHandler;
import app.util.CrashUtils;

public class CrashInfoCollector extends CrashPlugin {
	
	public static final String STACK_TRACE_KEY = StringDecoder.decode("");

	public Context context;
	public ChannelProvider channelProvider;
	
	public CrashInfoCollector(Context context, ChannelProvider channelProvider) {
		this.context = context;
		this.channelProvider = channelProvider;
	}

	@Override
	public void onReportCreated(CrashReport report, Thread thread, Throwable e) {
		CrashReport.EntrySink entries = report.getWriter();
		StringBuilder locationBuilder = new StringBuilder(400);
		String packageName = this.context.getPackageName();
		entries.putMeta(StringDecoder.decode(""), packageName);
		
		entries.putMeta(StringDecoder.decode(""), ReportUtils.getChannelName(this.channelProvider));
		entries.putMeta(StringDecoder.decode(""), this.context.getApplicationInfo().dataDir);
		entries.putMeta(StringDecoder.decode(""), TimeZone.getDefault().getDisplayName());
		entries.putMeta(StringDecoder.decode(""), CrashUtils.currentProcessName());
		entries.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
		entries.putMeta(StringDecoder.decode(""), PrefsHelper.getStringPref(context, StringDecoder.decode(""))
				+ StringDecoder.decode("")
				+ PrefsHelper.getIntPref(context, StringDecoder.decode(""), -1));
		entries.putMeta(StringDecoder.decode(""), CrashUtils.currentProcessName());
		
		locationBuilder.append(StringDecoder.decode("") + CrashUtils.currentProcessName());
		
		entries.putMeta(StringDecoder.decode(""), String.valueOf(PrefsHelper.getSessionCount(context)));
		
		try {
			String androidId = DeviceIds.getAndroidId(context);
			entries.putMeta(StringDecoder.decode(""), androidId);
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
			entries.putMeta(STACK_TRACE_KEY, stackTrace);
		} catch (Throwable t) {
			Writer stackWriter = new StringWriter();
			PrintWriter writer1 = new PrintWriter(stackWriter);
			t.printStackTrace(writer1);
			entries.putMeta(STACK_TRACE_KEY, StringDecoder.decode("") + stackWriter.toString());
			writer1.close();
		}

		entries.putMeta(StringDecoder.decode(""), String.valueOf(CrashUtils.isAppDebuggable(this.context)));

		String userId = ReportUtils.getUserId(this.channelProvider);
		if (!TextUtils.isEmpty(userId)) {
			entries.putMeta(StringDecoder.decode(""), userId);
		}
		entries.putMeta(StringDecoder.decode(""), this.channelProvider.getUserName());

		locationBuilder.append(StringDecoder.decode("") + userId);
		locationBuilder.append(StringDecoder.decode("") + this.channelProvider.getUserName());
		
		try {
			PackageManager pm = this.context.getPackageManager();
			// 64 = PackageManager.GET_SIGNATURES
			PackageInfo info = pm.getPackageInfo(packageName, 64);
			entries.putMeta(StringDecoder.decode(""), pm.getInstallerPackageName(packageName));
			if (info != null) {
				entries.putMeta(StringDecoder.decode(""), String.valueOf(info.versionCode));
				locationBuilder.append(StringDecoder.decode("") + info.versionCode);
				// 1 = ApplicationInfo.FLAG_SYSTEM
				boolean systemApp = (info.applicationInfo.flags & 1) == 1;
				entries.putMeta(StringDecoder.decode(""), String.valueOf(systemApp));

				try {
					String signatureHex = CrashUtils.toHexString(CrashUtils.getSignatureBytes(info.signatures));
					entries.putMeta(StringDecoder.decode(""), signatureHex);
					locationBuilder.append(StringDecoder.decode("") + signatureHex);
				} catch (Throwable sig) {
				}

				try {
					Signature[] inf = info.signatures;
					String signatures = computeCertificateIssuers(inf);
					entries.putMeta(StringDecoder.decode(""), URLEncoder.encode(String.valueOf(signatures), StringDecoder.decode("")));
				} catch (Throwable sig) {
				}

				if (TextUtils.isEmpty(info.applicationInfo.publicSourceDir)) {
					entries.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
				} else {
					File apkFile = new File(info.applicationInfo.publicSourceDir);
					if (apkFile.isFile() && apkFile.canRead()) {
						entries.putMeta(StringDecoder.decode(""), String.valueOf(CrashUtils.getFileChecksum(apkFile)));
					} else {
						entries.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
					}
				}
			}
		} catch (Throwable infoError) {
		}

		this.addDeviceInfo(report);
		this.addAppVersionInfo(report.getWriter());
		this.addSessionTiming(report);

		Log.e(StringDecoder.decode(""), locationBuilder.toString());
	}

	public final void addAppVersionInfo(CrashReport.EntrySink attrib) {
		try {
			PackageManager pm = this.context.getPackageManager();
			try {
				PackageInfo pbs = pm.getPackageInfo(StringDecoder.decode(""), 0);
				String verAPP = pbs.versionName + StringDecoder.decode("") + pbs.versionCode;
				attrib.putMeta(StringDecoder.decode(""), verAPP);
			} catch (Throwable t) {
			}
			PackageInfo imkn = pm.getPackageInfo(StringDecoder.decode(""), 0);
			String verMKN = imkn.versionName + StringDecoder.decode("") + imkn.versionCode;
			attrib.putMeta(StringDecoder.decode(""), verMKN);
		} catch (Throwable t) {
		}
	}

	public final void addDeviceInfo(CrashReport report) {
		try {
			CrashReport.EntrySink entries = report.getWriter();
			entries.putMeta(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
			entries.putMeta(StringDecoder.decode(""), Build.MODEL);
			entries.putMeta(StringDecoder.decode(""), String.valueOf(Build.MANUFACTURER));
			entries.putMeta(StringDecoder.decode(""), Build.CPU_ABI);
		} catch (Throwable t) {
		}
	}

	public final void addSessionTiming(CrashReport report) {
		try {
			CrashReport.EntrySink entries = report.getWriter();
			String timestamp = this.channelProvider.getSessionId();
			entries.putMeta(StringDecoder.decode(""), timestamp);
			entries.putMeta(StringDecoder.decode(""), String.valueOf(CrashHandler.startTimeSeconds));
			entries.putMeta(StringDecoder.decode(""), String.valueOf(android.os.Process.myPid()));
			entries.putMeta(StringDecoder.decode(""), String.valueOf(StringDecoder.decode(new ContextInspector(context).isRooted() ? "" : "")));
			entries.putMeta(StringDecoder.decode(""), String.valueOf((PrefsHelper.getSavedLong(this.context) / 1000L)));
			// -2: timestamp not numeric, -1: timestamp or start time unknown
			long sessionDuration = -2L;
			try {
				long timestampLong = Long.parseLong(timestamp);
				if (timestampLong > 1L && CrashHandler.startTimeSeconds > 1L) {
					sessionDuration = timestampLong - CrashHandler.startTimeSeconds;
				} else {
					sessionDuration = -1L;
				}
			} catch (NumberFormatException ignore) {
			}
			entries.putMeta(StringDecoder.decode(""), String.valueOf(sessionDuration));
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
