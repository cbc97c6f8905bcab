package app.core.ui.helper;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.corelab.fornax.Fornax;

import app.voice.H5PageActivity;

import core.base.stats.report.AnalyticsReporter;
import app.main.util.ToastUtils;
import common.util.codec.StringDecoder;

/**
 * 辅助类，链接的文本
 */
public final class LinkTextHelper {

    /**
     * 打开链接
     */
    public static final void openLink(Context context, String title, String url) {
        if (Fornax.INSTANCE.isEnabled()) {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(context, 2131820949);
            }
        } else {
            Intent intent = new Intent(context, H5PageActivity.class);
            intent.putExtra(StringDecoder.decode(""), title);
            intent.putExtra(StringDecoder.decode(""), url);
            intent.putExtra(StringDecoder.decode(""), false);
            context.startActivity(intent);
        }
    }

    public static final LinkTextHelper INSTANCE = new LinkTextHelper();

    /**
     * 设置链接的文本
     */
    public final void setLinkText(Context context, TextView textView, int type) {
        String sourceText = "";
        if (type == 1) {
            sourceText = context.getString(2131821144);
        } else {
            sourceText = context.getString(2131821145);
        }
        String labelUrl = StringDecoder.decode("");
        String contentUrl = StringDecoder.decode("");

        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
        String content = context.getString(2131821146);
        String label = context.getString(2131821143);
        setLinkSpan(ssb, sourceText, label, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null,
                        StringDecoder.decode(type == 1 ? "" : ""), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, 131060, null);
                openLink(context, label, labelUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, 2131099741));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        });
        setLinkSpan(ssb, sourceText, content, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null,
                        StringDecoder.decode(type == 1 ? "" : ""), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, 131060, null);
                openLink(context, content, contentUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, 2131099741));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        });
        // 设置超链接文本,并使其可以点击
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置触摸到超链接文字背景色为透明
        textView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * 设置带两个链接的文本
     */
    public final void setPrivacyText(Context context, TextView textView) {
        if (context == null || textView == null) return;
        String sourceText = context.getString(2131820637);
        String labelUrl = StringDecoder.decode("");
        String contentUrl = StringDecoder.decode("");

        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
        String content = context.getString(2131821265);
        String label = context.getString(2131821017);
        setLinkSpan(ssb, sourceText, label, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(context, label, labelUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(ContextCompat.getColor(context, 2131099738));
            }
        });
        setLinkSpan(ssb, sourceText, content, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(context, content, contentUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
                ds.setColor(ContextCompat.getColor(context, 2131099738));
            }
        });
        // 设置超链接文本,并使其可以点击
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置链接属性
     *
     * @param stringBuilder 带格式文本
     * @param wholeText     整个文本
     * @param typeText      需要设置链接的文本
     */
    public final void setLinkSpan(SpannableStringBuilder stringBuilder, String wholeText, String typeText, ClickableSpan clickableSpan) {
        // 先定位间隔文本的位置
        int start = StringsKt.indexOf(wholeText, typeText, 0, false);
        // 对跳转文字加点击事件
        stringBuilder.setSpan(clickableSpan, start, start + typeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
