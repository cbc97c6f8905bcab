package app.ads.core.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import app.info.AppInfo;
import app.check.impl.FlagChecker;
import ads.format.AdFormat;
import ads.model.AdBase;
import ads.model.AdRecord;
import app.ads.core.model.data.AdType;
import ads.util.DeviceIdHelper;
import app.check.api.StatusProbe;
import app.ranking.PercentileRanker;
import app.ads.bundle.IntSource;
import app.ads.bundle.QuotaRule;
import app.ads.bundle.ReportTask;
import app.ads.bundle.UsageRecord;
import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

public class AdExtrasBuilder extends ReportTask {
    public AdRecord adRequest;
    public AdBase<?> adContent;

    public AdExtrasBuilder(int code) {
        super(code);
    }

    public AdExtrasBuilder fillBundle(AdBase<?> adContent, AdRecord adRequest, long loadTime, boolean isTimeout) {
        if (adRequest == null) {
            return this;
        }
        if (adContent != null) {
            this.adContent = adContent;
        }
        this.adRequest = adRequest;
        extras.putString(StringDecoder.decode(""), adRequest.placement);
        extras.putString(StringDecoder.decode(""), adRequest.key);
        extras.putString(StringDecoder.decode(""), adRequest.zId);
        extras.putLong(StringDecoder.decode(""), loadTime);
        if (!TextUtils.isEmpty(adRequest.label)) {
            extras.putString(StringDecoder.decode(""), adRequest.label);
        } else {
            extras.putString(StringDecoder.decode(""), adRequest.fallbackLabel);
        }
        extras.putString(StringDecoder.decode(""), adRequest.extraTag);
        extras.putString(StringDecoder.decode(""), "" + adRequest.rank);
        extras.putString(StringDecoder.decode(""), "" + adRequest.format.id);
        extras.putString(StringDecoder.decode(""), StringDecoder.decode(isTimeout ? "" : ""));
        if (adRequest.format == AdFormat.SUB_FORMAT) {
            extras.putString(StringDecoder.decode(""), "" + adRequest.subFormat);
        }
        String deviceId = DeviceIdHelper.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            extras.putString(StringDecoder.decode(""), deviceId);
        }
        String oaid = DeviceIdHelper.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            extras.putString(StringDecoder.decode(""), oaid);
        }

        if (this.code == 84029557 || this.code == 84029813) {
            if (!TextUtils.isEmpty(adRequest.adTag)) {
                extras.putString(StringDecoder.decode(""), adRequest.adTag);
            }
            if (!TextUtils.isEmpty(adRequest.mediationTag)) {
                extras.putString(StringDecoder.decode(""), adRequest.mediationTag);
            }
            if (!TextUtils.isEmpty(adRequest.extraData)) {
                extras.putString(StringDecoder.decode(""), adRequest.extraData);
            }
            if (adRequest.bidPrice != 0)
                extras.putDouble(StringDecoder.decode(""), adRequest.bidPrice);
        }
        Optional<String> idOpt = adRequest.getOptionalId();
        if (idOpt.isPresent()) {
            extras.putString(StringDecoder.decode(""), idOpt.get());
        }

        Optional<String> titleOpt = adRequest.getOptionalTitle();
        if (titleOpt.isPresent()) {
            extras.putString(StringDecoder.decode(""), titleOpt.get());
        }
        if (code == 84029557) {
            int max = IntSource.resolveMax(SdkFacade.getContext(), adRequest.threshold);
            int min = IntSource.resolveMin(SdkFacade.getContext(), adRequest.threshold);
            extras.putInt(StringDecoder.decode(""), max);
            extras.putInt(StringDecoder.decode(""), min);
            UsageRecord usageRecord = new UsageRecord(Strings.nullToEmpty(adRequest.key), adRequest.threshold);
            Optional<Integer> dailyCounter = QuotaRule.dailyCounter().resolve(usageRecord);
            if (dailyCounter.isPresent()) {
                int intValue = dailyCounter.get();
                extras.putInt(StringDecoder.decode(""), intValue);
            }
            Optional<Integer> totalCounter = QuotaRule.totalCounter().resolve(usageRecord);
            if (totalCounter.isPresent()) {
                int intValue = totalCounter.get();
                extras.putInt(StringDecoder.decode(""), intValue);
            }
        }
        double purePosition = adRequest.threshold;
        if (adRequest.type == AdType.PROBE && adContent instanceof StatusProbe && ((StatusProbe) adContent).isEnabled()) {
            StatusProbe probe = (StatusProbe) adContent;
            purePosition = (Integer) probe.getStatusCode().or(0);
        }
        if (code == 84029557) {
            PercentileRanker.getInstance().recordValue(adRequest.key, purePosition);
        }
        if (code == 84029813 || code == 84029557) {
            int rankLevel = PercentileRanker.getInstance().getCurrentLevel();
            extras.putInt(StringDecoder.decode(""), rankLevel);
        }
        extras.putDouble(StringDecoder.decode(""), purePosition);
        int type = adRequest.type.getValue();
        extras.putInt(StringDecoder.decode(""), type);
        return this;
    }

    public final boolean hasRequest() {
        if (adRequest == null) {
            return false;
        }
        return FlagChecker.getInstance(SdkFacade.getContext()).checkFlag(adRequest.flagName);
    }

    // Adds the adapter's details for the two report codes when the record's flag is enabled;
    // numeric values that fail to parse are left out.
    @Override
    public void onSpecialCode() {
        if (adContent == null) {
            return;
        }
        if (this.code != 84029557 && this.code != 84029813) {
            return;
        }
        if (!this.hasRequest()) {
            return;
        }
        AppInfo info = adContent.getAdapterDeprecated();
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.packageName)) {
            extras.putString(StringDecoder.decode(""), info.packageName);
        }
        if (!TextUtils.isEmpty(info.versionName))
            extras.putString(StringDecoder.decode(""), info.versionName);
        if (!TextUtils.isEmpty(info.versionCode))
            extras.putString(StringDecoder.decode(""), info.versionCode);
        if (!TextUtils.isEmpty(info.buildId))
            extras.putString(StringDecoder.decode(""), info.buildId);
        if (!TextUtils.isEmpty(info.osVersion))
            extras.putString(StringDecoder.decode(""), info.osVersion);
        if (!TextUtils.isEmpty(info.deviceModel))
            extras.putString(StringDecoder.decode(""), info.deviceModel);
        if (!TextUtils.isEmpty(info.manufacturer)) {
            String key = StringDecoder.decode("");
            try {
                extras.putDouble(key, Double.parseDouble(info.manufacturer));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(info.brand)) {
            String key = StringDecoder.decode("");
            try {
                extras.putInt(key, Integer.parseInt(info.brand));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(info.locale)) {
            String key = StringDecoder.decode("");
            try {
                extras.putInt(key, Integer.parseInt(info.locale));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(info.extraValue))
            extras.putString(StringDecoder.decode(""), info.extraValue);
        if (!TextUtils.isEmpty(info.country))
            extras.putString(StringDecoder.decode(""), info.country);
        if (!TextUtils.isEmpty(info.language))
            extras.putString(StringDecoder.decode(""), info.language);
        if (!TextUtils.isEmpty(info.screenSize))
            extras.putString(StringDecoder.decode(""), info.screenSize);
        if (!TextUtils.isEmpty(info.deviceId))
            extras.putString(StringDecoder.decode(""), info.deviceId);
        if (!TextUtils.isEmpty(info.sessionId)) {
            String key = StringDecoder.decode("");
            try {
                extras.putInt(key, Integer.parseInt(info.sessionId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(info.sdkVersion))
            extras.putString(StringDecoder.decode(""), info.sdkVersion);
        if (!TextUtils.isEmpty(info.carrier)) {
            String key = StringDecoder.decode("");
            try {
                extras.putDouble(key, Double.parseDouble(info.carrier));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(info.network))
            extras.putString(StringDecoder.decode(""), info.network);
        if (!TextUtils.isEmpty(info.channel))
            extras.putString(StringDecoder.decode(""), info.channel);
        if (!TextUtils.isEmpty(info.appKey))
            extras.putString(StringDecoder.decode(""), info.appKey);
        if (!TextUtils.isEmpty(info.installTime))
            extras.putString(StringDecoder.decode(""), info.installTime);
        if (!TextUtils.isEmpty(info.updateTime)) {
            String key = StringDecoder.decode("");
            try {
                extras.putDouble(key, Double.parseDouble(info.updateTime));
            } catch (NumberFormatException e) {
            }
        }
    }
}
