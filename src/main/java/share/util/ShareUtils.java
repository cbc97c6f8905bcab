package share.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.app.Activity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.core.share.common.contact.Contact;
import app.core.share.common.phone.PhoneFormatter;
import common.util.codec.StringDecoder;

public class ShareUtils {

    /** 对分组 key 排序：匹配该模式的 key 排在最后，其余按 Collator 排序。 */
    public static List<String> sortKeys(Map<String, List<Contact>> map) {
        List<String> allKeys = new ArrayList<>();
        if (map == null || map.isEmpty()) return allKeys;
        for (String key : map.keySet()) {
            allKeys.add(key);
        }
        Collections.sort(allKeys, new Comparator<String>() {
            public final Collator collator = Collator.getInstance();
            @Override
            public int compare(String lhs, String rhs) {
                if (Pattern.matches(StringDecoder.decode(""), lhs)) {
                    return 1;
                } else if (Pattern.matches(StringDecoder.decode(""), rhs)) {
                    return -1;
                }
                return collator.compare(lhs, rhs);
            }
        });
        return allKeys;
    }

    /**
     * 启动短信APP发送短信界面，使用系统api实现
     *
     * @param ctx activity，startActivity(intent) 需要 Activity;若传入 Application 或其他非 Activity 的 Context，本方法会在 Intent 上自动加上 FLAG_ACTIVITY_NEW_TASK
     * @param sms 短信内容
     * @param mobiles 收件人号码列表，可为 null
     */
    public static void sendSms(Context ctx, String sms, List<String> mobiles) {
        String verifyMobileModel = Build.MANUFACTURER;
        boolean isPhone = StringDecoder.decode("").equalsIgnoreCase(verifyMobileModel);
        String separator = isPhone ? StringDecoder.decode("") : StringDecoder.decode("");
        String receiver = "";
        if(mobiles!=null && !mobiles.isEmpty()){
            receiver = TextUtils.join(separator,mobiles);
        }
        Log.e(StringDecoder.decode(""), separator + StringDecoder.decode("")+receiver);
        Uri smsToUri = Uri.parse(StringDecoder.decode("") + receiver);
        Intent intent = new Intent();
        intent.setData(smsToUri);
        intent.putExtra(StringDecoder.decode(""), sms);
        intent.putExtra(StringDecoder.decode(""), sms);
        intent.setAction(StringDecoder.decode(""));
        // KitKat (API 19) 及以上指定默认短信应用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String pkg = android.provider.Telephony.Sms.getDefaultSmsPackage(ctx);
            if (pkg != null) {
                intent.setPackage(pkg);
            }
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }


    public static void setRoundedBackground(View view, int color, float radius) {
        if (view == null) {
            return;
        };
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(radius);
        bg.setShape(GradientDrawable.RECTANGLE);
        view.setBackgroundDrawable(bg);
    }

    public  static List<Contact> collectContacts(List<String> allKeys, Map<String, List<Contact>> map) {
        List<Contact> result = new ArrayList<Contact>();
        if (map==null || map.isEmpty()) {
            return result;
        }
        for (String key : allKeys) {
            List<Contact> contacts = map.get(key);
            result.addAll(contacts);
        }
        return result;
    }

    public  static String trimSpaces(String text) {
        if (text !=null) return text.replace(' ','\u00A0').replace(StringDecoder.decode(""),"").replace(" ", "").replace(StringDecoder.decode(""), "");
        return text;
    }

    public static float dpToPx(float dp) {
        Resources r = Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static Map<String, List<Contact>> loadContacts(final Context context) {
        final List<Contact> locals = new ArrayList<Contact>();
        final Map<String, List<Contact>> maps = new HashMap<String, List<Contact>>();
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}, null, null, StringDecoder.decode(""));
            if (cur != null && cur.getCount() > 0) {
                String lastNumber = null;
                while (cur.moveToNext()) {
                    Contact info = new Contact();
                    info.name = cur.getString(cur.getColumnIndex(StringDecoder.decode("")));
                    long id = cur.getLong(cur.getColumnIndex(StringDecoder.decode("")));
                    String number = cur.getString(cur.getColumnIndex(StringDecoder.decode("")));
                    if (!TextUtils.isEmpty(number)) {
                        number = trimSpaces(number);
                        info.number = number;
                        if (TextUtils.isEmpty(number) || TextUtils.equals(lastNumber, number)) {//去掉空号码和重复号码
                            continue;
                        }
                        lastNumber = number;
                    }
                    locals.add(info);//所有表里联系人
                }
            }
            if (cur != null) {
                try {
                    cur.close();
                } catch (Throwable e) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        for (Contact info : locals){
            String sortName = info.name;
            sortName = String.valueOf(PhoneFormatter.format(context,sortName));
            info.key = sortName;
            List<Contact> contacts = maps.get(sortName);
            if (contacts==null){
                contacts = new ArrayList<Contact>();
                Contact header = new Contact();
                header.name = sortName;
                header.key = sortName;
                header.isHeader = 1;
                contacts.add(header);
                maps.put(sortName, contacts);
            }
            contacts.add(info);
        }
        return maps;
    }
}
