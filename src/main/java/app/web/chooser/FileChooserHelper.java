package app.web.chooser;

import common.util.codec.StringDecoder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import browser.tersearch.res.StringIds;
import browser.tersearch.ui.WindowHelper;

public class FileChooserHelper {

	public boolean ignoreNextCancel;
	public Activity activity;
	public String outputPath;
	public ValueCallback<Uri> filePathCallback;
	public ValueCallback<Uri[]> filePathsCallback;
	public static boolean debugEnabled = false;
	public Uri outputUri;

	public FileChooserHelper(Activity activity) {
		this.activity = activity;
	}

	public static String getFileProviderAuthority(Context context) {
		return common.util.codec.StringDecoder.decode("") + context.getPackageName() + common.util.codec.StringDecoder.decode("");
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void showFileChooser(ValueCallback<Uri[]> filePathsCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		this.filePathsCallback = filePathsCallback;

		try {
			Intent[] intentArray;

			intentArray = buildIntents(fileChooserParams);

			assert intentArray != null;
			assert intentArray.length > 0;

			Intent intent;
			if (fileChooserParams.isCaptureEnabled() && intentArray.length == 1) {
				intent = intentArray[0];
			} else {
				intent = new Intent(common.util.codec.StringDecoder.decode(""));
				intent.putExtra(common.util.codec.StringDecoder.decode(""), intentArray);
				intent.putExtra(common.util.codec.StringDecoder.decode(""), fileChooserParams.createIntent());
			}

			startActivitySafely(intent);
		} catch (Exception e) {
			if (debugEnabled) {
				Log.e(common.util.codec.StringDecoder.decode(""), "", e);
			}
			if (this.filePathsCallback != null) {
				this.filePathsCallback.onReceiveValue(null);
				this.filePathsCallback = null;
			}
		}
	}

	public final Intent createSecondaryChoiceIntent() {
		return new Intent(common.util.codec.StringDecoder.decode(""));
	}

	public final Intent createTertiaryChoiceIntent() {
		return new Intent(common.util.codec.StringDecoder.decode(""));
	}

	public void detach() {
		activity = null;
	}

	@SuppressLint("NewApi")
	public final Intent createGrantedUriIntent(Uri output) {
		if (output == null) {
			throw new IllegalArgumentException();
		}

		outputUri = output;
		Intent intent = new Intent(common.util.codec.StringDecoder.decode(""));

		intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		intent.putExtra(
				common.util.codec.StringDecoder.decode(""),
				outputUri
		);

		intent.setClipData(
				ClipData.newUri(
						activity.getContentResolver(),
						getFileProviderAuthority(activity),
						outputUri
				)
		);

		return intent;
	}

	public void onActivityResult(int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_CANCELED && ignoreNextCancel) {
			ignoreNextCancel = false;
			return;
		}

		Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();

		if (result == null
				&& intent == null
				&& resultCode == Activity.RESULT_OK
				&& !TextUtils.isEmpty(outputPath)) {
			File outputFile = new File(outputPath);
			if (outputFile.exists()) {
				result = Uri.fromFile(outputFile);

				if (activity != null && !activity.isFinishing()) {
					activity.sendBroadcast(new Intent(
							common.util.codec.StringDecoder.decode(""),
							result
					));
				}
			}
		}

		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}

		ignoreNextCancel = false;
	}

	// Shows a toast instead when no activity can handle the intent.
	public final void startActivitySafely(Intent intent) {
		try {
			activity.startActivityForResult(intent, 4375);
		} catch (ActivityNotFoundException e) {
			if (filePathsCallback != null) {
				filePathsCallback.onReceiveValue(null);
				filePathsCallback = null;
			}
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			WindowHelper.showToast(
					activity,
					activity.getText(StringIds.uploads_disabled_toast)
			);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final Intent[] buildIntents(WebChromeClient.FileChooserParams params) {
		String type = common.util.codec.StringDecoder.decode("");
		String[] acceptTypes = params.getAcceptTypes();
		if (acceptTypes != null && acceptTypes.length > 0) {
			type = acceptTypes[0];
		}

		if(type.equals(common.util.codec.StringDecoder.decode(""))){
			return new Intent[]{createGrantedUriIntent(createTempFileUri(common.util.codec.StringDecoder.decode("")))};
		}
		else if(type.equals(common.util.codec.StringDecoder.decode(""))){
			return new Intent[] {createSecondaryChoiceIntent()};
		}
		else if(type.equals(common.util.codec.StringDecoder.decode(""))){
			return new Intent[] {createTertiaryChoiceIntent()};
		}else{
			return new Intent[]{createGrantedUriIntent(createTempFileUri(common.util.codec.StringDecoder.decode(""))),
					createSecondaryChoiceIntent(),
					createTertiaryChoiceIntent()};
		}
	}

	public final Uri createTempFileUri(String fileExt) {
		if (activity == null) {
			return null;
		}

		try {
			File tempDir = new File(activity.getFilesDir(), common.util.codec.StringDecoder.decode(""));
			if (!tempDir.exists()) {
				if (!tempDir.mkdir()) {
					throw new RuntimeException(common.util.codec.StringDecoder.decode(""));
				}
			}

			File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), fileExt, tempDir);
			return FileProvider.getUriForFile(
					activity,
					getFileProviderAuthority(activity),
					file
			);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public final Uri[] getResultUris(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_CANCELED) {
			return null;
		}

		Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();

		if (result == null && data == null && resultCode == Activity.RESULT_OK) {
			if (outputUri != null) {
				result = outputUri;
			}
		}

		if (result != null) {
			return new Uri[] {result};
		}

		return null;
	}

	public void deliverResult(int resultCode, Intent data) {
		Uri[] result = getResultUris(resultCode, data);

		if (filePathsCallback != null) {
			filePathsCallback.onReceiveValue(result);
			filePathsCallback = null;
		}
	}
}
