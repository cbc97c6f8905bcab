package client.main.ui.vip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

import app.main.common.display.DensityUtils;
import common.util.codec.StringDecoder;

public class SpanTagHandler implements Html.TagHandler {

    public final HashMap<String, String> attributes = new HashMap<>();
    public final Context context;
    public final ColorStateList linkColor;
    public int startPosition = 0;
    public int endPosition = 0;

    public SpanTagHandler(Context context, ColorStateList linkColor) {
        StringDecoder.decode("");
        this.context = context;
        this.linkColor = linkColor;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        parseAttributes(xmlReader);
        if (tag.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (opening) {
                openTag(tag, output, xmlReader);
            } else {
                closeTag(tag, output, xmlReader);
                attributes.clear();
            }
        }
    }

    public void openTag(String tag, Editable output, XMLReader xmlReader) {
        startPosition = output.length();
    }

    public void closeTag(String tag, Editable output, XMLReader xmlReader) {
        endPosition = output.length();
        String colorText = attributes.get(StringDecoder.decode(""));
        String sizeText = attributes.get(StringDecoder.decode(""));
        String styleText = attributes.get(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(styleText)) {
            applyStyleAttributes(startPosition, endPosition, output, styleText);
        }
        if (!TextUtils.isEmpty(sizeText)) {
            sizeText = sizeText.split(StringDecoder.decode(""))[0];
        }
        if (!TextUtils.isEmpty(colorText)) {
            if (colorText.startsWith(StringDecoder.decode(""))) {    // HTML text color from resource
                int color = Resources.getSystem().getIdentifier(colorText.substring(1), StringDecoder.decode(""), StringDecoder.decode(""));
                if (color != 0) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Resources.getSystem().getColor(color));
                    output.setSpan(fcs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(colorText));
                    output.setSpan(fcs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    applyDefaultColor(startPosition, endPosition, output);
                }
            }
        }
        if (!TextUtils.isEmpty(sizeText)) {
            try {
                final int sp = context != null ? DensityUtils.dp2px(context, Math.round(Float.parseFloat(sizeText.trim()))) : 16;
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp);
                output.setSpan(absoluteSizeSpan, startPosition, endPosition,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 设置 默认颜色
     */
    public final void applyDefaultColor(int start, int end, Editable editable) {
        if (linkColor != null) {
            TextAppearanceSpan tas = new TextAppearanceSpan(null, Typeface.NORMAL, 0, linkColor, null);
            editable.setSpan(tas, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan defaultColor = new ForegroundColorSpan(0xFF2B2B2B);
            editable.setSpan(defaultColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 解析属性
     */
    public final void parseAttributes(XMLReader xmlReader) {
        try {
            Field firstField = xmlReader.getClass().getDeclaredField(StringDecoder.decode(""));
            firstField.setAccessible(true);
            Object first = firstField.get(xmlReader);
            Field secondField = first.getClass().getDeclaredField(StringDecoder.decode(""));
            secondField.setAccessible(true);
            Object second = secondField.get(first);
            Field valuesField = second.getClass().getDeclaredField(StringDecoder.decode(""));
            valuesField.setAccessible(true);
            String[] values = (String[]) valuesField.get(second);
            Field countField = second.getClass().getDeclaredField(StringDecoder.decode(""));
            countField.setAccessible(true);
            int count = (Integer) countField.get(second);
            for (int i = 0; i < count; i++) {
                attributes.put(values[(i * 5) + 1], values[(i * 5) + 4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析样式
     *
     * @param startIndex
     * @param endIndex
     * @param output
     * @param style
     */
    public final void applyStyleAttributes(int startIndex, int endIndex, Editable output, String style) {
        final String[] stylesLabel = style.split(StringDecoder.decode(""));
        final Map<String, String> stylesMap = new HashMap<>();
        if (stylesLabel != null) {
            for (String styleIndex : stylesLabel) {
                String[] keyValues = styleIndex.split(StringDecoder.decode(""));
                if (keyValues != null && keyValues.length == 2) {
                    stylesMap.put(keyValues[0].trim(), keyValues[1].trim());
                }
            }
        }
        String styleColor = stylesMap.get(StringDecoder.decode(""));
        String styleFont = stylesMap.get(StringDecoder.decode(""));
        String styleText = stylesMap.get(StringDecoder.decode(""));
        /**
         * 将文字设置为粗体或斜体
         */
        if (!TextUtils.isEmpty(styleText) && StringDecoder.decode("").equalsIgnoreCase(styleText)) {
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            output.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(styleText) && StringDecoder.decode("").equalsIgnoreCase(styleText)) {
            StyleSpan boldStyle = new StyleSpan(Typeface.ITALIC);
            output.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(styleFont)) {
            styleFont = styleFont.split(StringDecoder.decode(""))[0];
        }
        if (!TextUtils.isEmpty(styleColor)) {
            if (styleColor.startsWith(StringDecoder.decode(""))) {    // HTML text color from resource
                int color = Resources.getSystem().getIdentifier(styleColor.substring(1), StringDecoder.decode(""), StringDecoder.decode(""));
                if (color != 0) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Resources.getSystem().getColor(color));
                    output.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(styleColor));
                    output.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    applyDefaultColor(startIndex, endIndex, output);
                }
            }
        }
        if (!TextUtils.isEmpty(styleFont)) {
            try {
                final int sp = context != null ? DensityUtils.dp2px(context, Math.round(Float.parseFloat(styleFont.trim()))) : 16;
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sp);
                output.setSpan(absoluteSizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


}
