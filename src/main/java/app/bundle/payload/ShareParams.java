package app.bundle.payload;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Strings;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShareParams extends ActionParams {

  private static final String ACTION = decode("");
  private static final int VERSION = 67240565;
  private static final String PATH = decode("");
  private static final String NAME = decode("");
  private static final String SUBTITLE = decode("");
  private static final String DESCRIPTION = decode("");
  private static final String TAG = decode("");
  private static final String CATEGORY = decode("");
  private static final String URL = decode("");
  private static final String MAX_COUNT = decode("");
  private static final String REQUEST_CODE = decode("");
  private static final String LABEL = decode("");
  @Nullable public String path;
  @Nullable public String name;
  @Nullable public String subtitle;
  @Nullable public String description;
  @Nullable public String tag;
  @Nullable public String category;
  @Nullable public String url;
  @Nullable public Integer maxCount;
  @Nullable public Integer requestCode;
  @Nullable public String label;

  @Override
  public int getVersion() {
    return VERSION;
  }

  public ShareParams setPath(@Nullable String path) {
    this.path = path;
    return this;
  }

  public ShareParams setName(@Nullable String name) {
    this.name = name;
    return this;
  }

  public ShareParams setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public ShareParams setDescription(@Nullable String description) {
    this.description = description;
    return this;
  }

  public ShareParams setTag(@Nullable String tag) {
    this.tag = tag;
    return this;
  }

  public ShareParams setCategory(@Nullable String category) {
    this.category = category;
    return this;
  }

  public ShareParams setUrl(@Nullable String url) {
    this.url = url;
    return this;
  }

  public ShareParams setLabel(@Nullable String label) {
    this.label = label;
    return this;
  }

  @NonNull
  @Override
  public String getAction() {
    return ACTION;
  }

  @Override
  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (!Strings.isNullOrEmpty(name)) {
      bundle.putString(NAME, name);
    }
    if (!Strings.isNullOrEmpty(tag)) {
      bundle.putString(TAG, tag);
    }
    if (!Strings.isNullOrEmpty(path)) {
      bundle.putString(PATH, path);
    }
    if (!Strings.isNullOrEmpty(label)) {
      bundle.putString(LABEL, label);
    }
    if (!Strings.isNullOrEmpty(category)) {
      bundle.putString(CATEGORY, category);
    }
    if (!Strings.isNullOrEmpty(url)) {
      bundle.putString(URL, url);
    }
    if (!Strings.isNullOrEmpty(description)) {
      bundle.putString(DESCRIPTION, description);
    }
    if (!Strings.isNullOrEmpty(subtitle)) {
      bundle.putString(SUBTITLE, subtitle);
    }
    if (requestCode != null) {
      bundle.putInt(REQUEST_CODE, requestCode);
    }
    if (maxCount != null) {
      bundle.putInt(MAX_COUNT, maxCount);
    }
    return bundle;
  }
}
