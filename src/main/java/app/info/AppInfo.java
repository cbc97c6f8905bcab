/*
 * Plain holder of app, device, locale, network and session strings, all public and filled by
 * callers, with a toString that writes most of them into one formatted line.
 */
package app.info;

import androidx.annotation.NonNull;

import common.util.codec.StringDecoder;

public class AppInfo {
    public String appKey;
    public String packageName;
    public String versionName;
    public String versionCode;

    public String osVersion;
    public String deviceModel;
    public String manufacturer;
    public String brand;

    public String sdkVersion;
    public String sessionId;
    public String userAgent;

    public String locale;
    public String timeZone;
    public String country;
    public String language;

    public String screenSize;
    public String deviceId;
    public String buildId;

    public String installTime;
    public String updateTime;
    public String carrier;
    public String network;

    public String channel;
    public String extraValue;

    @NonNull
    @Override
    public String toString() {
        // The 22 values are passed by position, so reordering them changes which value lands in
        // each slot of the decoded format; sessionId and extraValue are not passed and never
        // appear; a null field is formatted as the text null by String.format.
        return String.format(StringDecoder.decode("PBMRHAcTCzcGNwoRD1ZfUzAECiILBwcATktCVhhJThcGNw4WDQQLAx8MARhCTktAHVpCEg8oCxILEj4XAlZfU04WQlYDFygkOiIHCx9FU1ZHAEdFDxIgEgULCwQ1Gg8RBj4HGgwNGlZfU04WQlYDFyIGARg1Gg8RBj4HGgwNGlZfU04WQlYDFzgGAQQHU1ZFSwVOUwoBLRkPHg4LGjgXHktYTlMRX0sECjcSAzgMFBNCTktAHVpCEg8kHgYsEgYATktCVhhJThcGNwQSABoNEg8wHBpCTktAHVpCEg82AQMQEA5FU1ZHAEdFDxI0Gg8AATUNBQ4XOwQOU1ZFSwVOUwoBPh0FPQoIC1ZfU04WQlYDFz0MChMNIQ4WARoXBwIKAFZfU04WQlYDFz0MChMNNx4XDwILHAVFU1ZHAEdFDxI0Gg8AASMQH0tYTlMRX0sECjIHFhspBxgJJhkJTktCVhhJThcGIwMKABMsBgZFU1ZHAEdFDxI0Gg8AATUNBQ4XOR8GBwMtCx8FGx9FU1ZHAEdFDxIyAQIGC1ZfU04WQlYDFyIGARg3AQdFU1ZHADY="),
                packageName, versionName, versionCode,
                buildId, osVersion,
                deviceModel, manufacturer,
                brand, locale, timeZone,
                country, language, screenSize,
                deviceId, sdkVersion,
                carrier, network,
                channel, appKey,
                installTime, updateTime, userAgent);
    }
}
