package app.voice;

import TFFFTF2T.LTLEzZ_2;
import TFFFTF2T.ZZTEZzT.LTLEzZ.zFEZZLTz;
import TFFFTF2T.ZZTEZzT.ZTE2F2T.TLZLLz.EE_2;
import TFFFTF2T.ZZTEZzT.zL2F2ZzT_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.TFFFTF2T_2;

import ZE.TLZLLz.EZLFF;
import ZE.TLZLLz.LLLEF;
import ZE.TLZLLz.LTL;
import ZE.TLZLLz.ZLZEzTLEF;
import ZE.TLZLLz.quaroTro_2;

import app.main.res.StringDecoder;

// Appends the characters one by one, showing the text on the main thread and pausing 80 ms between characters.
public final class TypewriterCoroutine extends EE_2 implements TFFFTF2T_2<EZLFF, zL2F2ZzT_2<? super TFFFTF2T.TFFFTF2T_2>, Object> {
    public Object savedActivity;

    public Object savedBuilder;

    public Object savedChars;

    public int label;

    public int savedIndex;

    public int savedLength;

    public final char[] val$chars;

    public final StringBuilder val$builder;

    public final GuideActivity val$activity;

    @Override
    public final Object invoke(EZLFF scope, zL2F2ZzT_2<? super TFFFTF2T.TFFFTF2T_2> continuation) {
        return ((TypewriterCoroutine) (Object) create(scope, continuation)).invokeSuspend(TFFFTF2T.TFFFTF2T_2.TLZLLz);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = zFEZZLTz.zFEZZLTz();
        int state = this.label;
        GuideActivity activity;
        char[] chars;
        StringBuilder builder;
        int length;
        int i;
        if (state != 0) {
            int index;
            if (state != 1) {
                if (state != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                index = this.savedIndex;
                length = this.savedLength;
                activity = (GuideActivity) this.savedActivity;
                chars = (char[]) this.savedChars;
                builder = (StringBuilder) this.savedBuilder;
                LTLEzZ_2.zL(obj);
            } else {
                index = this.savedIndex;
                length = this.savedLength;
                activity = (GuideActivity) this.savedActivity;
                chars = (char[]) this.savedChars;
                builder = (StringBuilder) this.savedBuilder;
                LTLEzZ_2.zL(obj);
                this.savedBuilder = builder;
                this.savedChars = chars;
                this.savedActivity = activity;
                this.savedLength = length;
                this.savedIndex = index;
                this.label = 2;
                if (LLLEF.TLZLLz(80L, this) == suspended) {
                    return suspended;
                }
            }
            i = index + 1;
        } else {
            LTLEzZ_2.zL(obj);
            chars = this.val$chars;
            length = chars.length;
            builder = this.val$builder;
            activity = this.val$activity;
            i = 0;
        }
        while (true) {
            if (i >= length) {
                return TFFFTF2T.TFFFTF2T_2.TLZLLz;
            }
            builder.append(chars[i]);
            LTL mainDispatcher = ZLZEzTLEF.zFEZZLTz();
            UpdateDescriptionCoroutine updateDescriptionCoroutine = new UpdateDescriptionCoroutine(activity, builder, null);
            this.savedBuilder = builder;
            this.savedChars = chars;
            this.savedActivity = activity;
            this.savedLength = length;
            this.savedIndex = i;
            this.label = 1;
            if (quaroTro_2.zEE(mainDispatcher, updateDescriptionCoroutine, this) == suspended) {
                return suspended;
            }
            this.savedBuilder = builder;
            this.savedChars = chars;
            this.savedActivity = activity;
            this.savedLength = length;
            this.savedIndex = i;
            this.label = 2;
            if (LLLEF.TLZLLz(80L, this) == suspended) {
                break;
            }
            i++;
        }
        return suspended;
    }

    public TypewriterCoroutine(char[] chars, StringBuilder builder, GuideActivity activity, zL2F2ZzT_2<? super TypewriterCoroutine> continuation) {
        super(2, (zL2F2ZzT_2) continuation);
        this.val$chars = chars;
        this.val$builder = builder;
        this.val$activity = activity;
    }

    @Override
    public final zL2F2ZzT_2<TFFFTF2T.TFFFTF2T_2> create(Object obj, zL2F2ZzT_2<?> continuation) {
        return (zL2F2ZzT_2<TFFFTF2T.TFFFTF2T_2>) (zL2F2ZzT_2) new TypewriterCoroutine(this.val$chars, this.val$builder, this.val$activity,
                (zL2F2ZzT_2) continuation);
    }
}
