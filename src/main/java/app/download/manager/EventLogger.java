package app.download.manager;

import common.util.codec.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.PercentageGate;

import static common.util.codec.StringDecoder.decode;

public class EventLogger {
	/**
	 * Dispatches the bundle only when the context passes the rollout gate for its channel.
	 */
	public static void sendBundle(Context ctx, Bundle extras) {
		if (ctx == null) {
			return;
		}

		int channel = AppInfo.getChannel(ctx);
		if (!PercentageGate.isInRollout(ctx, channel)) {
			return;
		}

		SdkFacade.dispatchEvent(decode(""), 67240821, extras);
	}

	/**
	 * Returns whether the event id is in the stored, separator-joined id list.
	 */
	public static boolean isFavorite(Context c, long reportEvent) {
		String val = PrefsHelper.getString(c, decode(""), "");
		List<Long> ids = new ArrayList<Long>();
		if (!TextUtils.isEmpty(val)) {
			String tmpKey[] = val.split(decode(""));
			if (tmpKey != null) {
				for (int i = 0; i < tmpKey.length; i++) {
					if (!TextUtils.isEmpty(tmpKey[i])) {
						ids.add(Long.parseLong(tmpKey[i]));
					}
				}
			}
		}

		return ids.contains(reportEvent);
	}

	/**
	 * Adds the event id to, or removes it from, the stored, separator-joined id list.
	 */
	public static void setFavorite(Context c, long reportEvent, boolean isFav) {
		String favoriteKey = decode("");
		String val = PrefsHelper.getString(c, favoriteKey, "");
		List<Long> ids = new ArrayList<Long>();
		if (!TextUtils.isEmpty(val)) {
			String tmpKey[] = val.split(decode(""));
			if (tmpKey != null) {
				for (int i = 0; i < tmpKey.length; i++) {
					if (!TextUtils.isEmpty(tmpKey[i])) {
						ids.add(Long.parseLong(tmpKey[i]));
					}
				}
			}
		}
		if (isFav) {
			ids.add(reportEvent);
		} else {
			ids.remove(reportEvent);
		}

		String tmpSave = "";
		for (int i = 0; i < ids.size(); i++) {
			tmpSave += ids.get(i) + decode("");
		}

		PrefsHelper.putString(c, decode(""), tmpSave);
	}

	public static void reportSimpleEvent(Context ctx, long reportEvent, String reportInfo, String timeUsed) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), timeUsed);
		sendBundle(ctx, b);
	}

	public static void reportBasicEvent(Context ctx, long reportEvent, String reportInfo, String timeUsed) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), timeUsed);
		sendBundle(ctx, b);
	}

	public static void reportTimedEvent(Context ctx, long reportEvent, String reportInfo, String reportRes, long timeUsed, int statuCode) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportRes);
		b.putLong(decode(""), timeUsed);
		String status = decode("");
		if(statuCode == 1) {
			status = decode("");
		}
		b.putString(decode(""), status);
		sendBundle(ctx, b);
	}

	/**
	 * Reports the event and removes its id from the stored id list.
	 * The error code is only sent when reportType is not 200.
	 *
	 * @param statusCode  1 成功；0失败
	 */
	public static void reportCodedEvent(Context ctx, long reportEvent, int reportType, String reportAction, String reportInfo, String reportRes, long timeUsed,
			long errcode, int statusCode) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), String.valueOf(reportType));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportAction);
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportRes);
		b.putLong(decode(""), timeUsed);
		if(reportType != 200){
			b.putLong(decode(""), errcode);
		}

		String status = decode("");
		if(statusCode == 1) {
			status = decode("");
		}
		b.putString(decode(""), status);
		sendBundle(ctx, b);
		setFavorite(ctx, reportEvent, false);
	}

	/**
	 * Reports the event and removes its id from the stored id list.
	 */
	public static void reportDetailedEvent(Context ctx, long reportEvent, String reportAction, long timeUsed, long errcode, double port, int retryNum, int statuCode, String reportInfo, String reportRes) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportAction);
		b.putLong(decode(""), timeUsed);
		b.putLong(decode(""), errcode);
		b.putDouble(decode(""), port);
		b.putInt(decode(""), retryNum);
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportRes);
		String status = decode("");
		if(statuCode == 1) {
			status = decode("");
		}
		b.putString(decode(""), status);
		sendBundle(ctx, b);
		setFavorite(ctx, reportEvent, false);
	}


	/**
	 * Reports the event and adds its id to the stored id list.
	 */
	public static void reportAndFavorite(Context ctx, long reportEvent, String reportInfo, String reportAction, String reportRes, int statuCode, long timeUsed) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportAction);
		b.putString(decode(""), reportRes);
		b.putLong(decode(""), timeUsed);
		String status = decode("");
		if(statuCode == 1) {
			status = decode("");
		}
		b.putString(decode(""), status);
		sendBundle(ctx, b);
		setFavorite(ctx, reportEvent, true);
	}

	/**
	 * Reports the event only if its id is in the stored id list, then removes it.
	 */
	public static void reportFullEvent(Context ctx, long reportEvent, String reportAction, long timeUsed, long errcode, double port, int retryNum, int reportType, String reportInfo, String reportRes, int statuCode) {
		if(!isFavorite(ctx, reportEvent)) {
			return;
		}

		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), reportAction);
		b.putLong(decode(""), timeUsed);
		b.putLong(decode(""), errcode);
		b.putString(decode(""), String.valueOf(reportType));
		b.putDouble(decode(""), port);
		b.putInt(decode(""), retryNum);
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportRes);
		String tmpStatus = decode("");
		if(statuCode == 1) {
			tmpStatus = decode("");
		}
		b.putString(decode(""), tmpStatus);
		sendBundle(ctx, b);
		setFavorite(ctx, reportEvent, false);
	}

	public static void reportAndUnfavorite(Context ctx, long reportEvent, int reportType, String reportInfo, String reportRes) {
		Bundle b = new Bundle();
		b.putString(decode(""), String.valueOf(reportEvent));
		b.putString(decode(""), decode(""));
		b.putString(decode(""), String.valueOf(reportType));
		b.putString(decode(""), reportInfo);
		b.putString(decode(""), reportRes);
		sendBundle(ctx, b);
		setFavorite(ctx, reportEvent, false);
	}

	public static void reportMessage(String message) {
		if(TextUtils.isEmpty(message)) {
			return;
		}

		Bundle b = new Bundle();
		b.putString(decode(""), decode(""));
		b.putString(decode(""), message);
		SdkFacade.dispatchEvent(decode(""), 67247477, b);
	}
}
