package app.bundle.payload;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

public class ChatParams extends ActionParams {

  private static final String ACTION = decode("");
  private static final int VERSION = 67244405;
  private static final String TITLE = decode("");
  private static final String GROUP_ID = decode("");
  private static final String SUBJECT = decode("");
  private static final String COUNT = decode("");
  private static final String DURATION = decode("");
  private static final String NOTE = decode("");
  private static final String PRIORITY = decode("");
  private static final String MEDIA_URL = decode("");
  private static final String THUMBNAIL = decode("");
  private static final String EXTRA = decode("");
  private static final String MESSAGE = decode("");
  private static final String SENDER = decode("");
  private static final String LOCALE = decode("");
  private static final String REPLY_ID = decode("");
  private static final String TOTAL = decode("");
  private static final String TOPIC = decode("");
  private static final String RECIPIENT = decode("");
  private static final String FOOTER = decode("");
  private static final String TAG = decode("");
  @Nullable public String mediaUrl;
  @Nullable public String thumbnail;
  @Nullable public String groupId;
  @Nullable public String title;
  @Nullable public String tag;
  @Nullable public String subject;
  @Nullable public Integer count;
  @Nullable public Integer duration;
  @Nullable public String note;
  @Nullable public Integer priority;
  @Nullable public String extra;
  @Nullable public String message;
  @Nullable public String sender;
  @Nullable public String locale;
  @Nullable public Integer replyId;
  @Nullable public String footer;
  @Nullable public String recipient;
  @Nullable public Integer total;
  @Nullable public String topic;

  @Override
  public int getVersion() {
    return VERSION;
  }

  @Override
  @NonNull
  public String getAction() {
    return ACTION;
  }

  @Override
  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (!Strings.isNullOrEmpty(title)) {
      bundle.putString(TITLE, title);
    }
    if (!Strings.isNullOrEmpty(tag)) {
      bundle.putString(TAG, tag);
    }
    if (!Strings.isNullOrEmpty(groupId)) {
      bundle.putString(GROUP_ID, groupId);
    }
    if (!Strings.isNullOrEmpty(subject)) {
      bundle.putString(SUBJECT, subject);
    }
    if (count != null) {
      bundle.putInt(COUNT, count);
    }
    if (duration != null) {
      bundle.putInt(DURATION, duration);
    }
    if (!Strings.isNullOrEmpty(note)) {
      bundle.putString(NOTE, note);
    }
    if (priority != null) {
      bundle.putInt(PRIORITY, priority);
    }
    if (!Strings.isNullOrEmpty(mediaUrl)) {
      bundle.putString(MEDIA_URL, mediaUrl);
    }
    if (!Strings.isNullOrEmpty(thumbnail)) {
      bundle.putString(THUMBNAIL, thumbnail);
    }
    if (!Strings.isNullOrEmpty(extra)) {
      bundle.putString(EXTRA, extra);
    }
    if (!Strings.isNullOrEmpty(message)) {
      bundle.putString(MESSAGE, message);
    }
    if (!Strings.isNullOrEmpty(sender)) {
      bundle.putString(SENDER, sender);
    }
    if (!Strings.isNullOrEmpty(locale)) {
      bundle.putString(LOCALE, locale);
    }
    if (replyId != null) {
      bundle.putInt(REPLY_ID, replyId);
    }
    if (total != null) {
      bundle.putInt(TOTAL, total);
    }
    if (!Strings.isNullOrEmpty(topic)) {
      bundle.putString(TOPIC, topic);
    }
    if (!Strings.isNullOrEmpty(recipient)) {
      bundle.putString(RECIPIENT, recipient);
    }
    if (!Strings.isNullOrEmpty(footer)) {
      bundle.putString(FOOTER, footer);
    }
    return bundle;
  }

  @NonNull
  public ChatParams setTag(@Nullable String tag) {
    this.tag = tag;
    return this;
  }

  @NonNull
  public ChatParams setGroupId(@Nullable String groupId) {
    this.groupId = groupId;
    return this;
  }

  @NonNull
  public ChatParams setReplyId(@Nullable Integer replyId) {
    this.replyId = replyId;
    return this;
  }

  @NonNull
  public ChatParams setSubject(@Nullable String subject) {
    this.subject = subject;
    return this;
  }

  @NonNull
  public ChatParams setNote(@Nullable String note) {
    this.note = note;
    return this;
  }

  @NonNull
  public ChatParams setMessage(@Nullable String message) {
    this.message = message;
    return this;
  }

  @NonNull
  public ChatParams setRecipient(@Nullable String recipient) {
    this.recipient = recipient;
    return this;
  }

  @NonNull
  public ChatParams setThumbnail(@Nullable String thumbnail) {
    this.thumbnail = thumbnail;
    return this;
  }

  @NonNull
  public ChatParams setTitle(@Nullable String title) {
    this.title = title;
    return this;
  }
}
