package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import common.util.codec.StringDecoder;

// Appends the characters one by one, showing the text on the main thread and pausing 80 ms between characters.
public final class TypewriterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((TypewriterCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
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
                ResultKt.throwOnFailure(obj);
            } else {
                index = this.savedIndex;
                length = this.savedLength;
                activity = (GuideActivity) this.savedActivity;
                chars = (char[]) this.savedChars;
                builder = (StringBuilder) this.savedBuilder;
                ResultKt.throwOnFailure(obj);
                this.savedBuilder = builder;
                this.savedChars = chars;
                this.savedActivity = activity;
                this.savedLength = length;
                this.savedIndex = index;
                this.label = 2;
                if (DelayKt.delay(80L, this) == suspended) {
                    return suspended;
                }
            }
            i = index + 1;
        } else {
            ResultKt.throwOnFailure(obj);
            chars = this.val$chars;
            length = chars.length;
            builder = this.val$builder;
            activity = this.val$activity;
            i = 0;
        }
        while (true) {
            if (i >= length) {
                return Unit.INSTANCE;
            }
            builder.append(chars[i]);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            UpdateDescriptionCoroutine updateDescriptionCoroutine = new UpdateDescriptionCoroutine(activity, builder, null);
            this.savedBuilder = builder;
            this.savedChars = chars;
            this.savedActivity = activity;
            this.savedLength = length;
            this.savedIndex = i;
            this.label = 1;
            if (BuildersKt.withContext(mainDispatcher, updateDescriptionCoroutine, this) == suspended) {
                return suspended;
            }
            this.savedBuilder = builder;
            this.savedChars = chars;
            this.savedActivity = activity;
            this.savedLength = length;
            this.savedIndex = i;
            this.label = 2;
            if (DelayKt.delay(80L, this) == suspended) {
                break;
            }
            i++;
        }
        return suspended;
    }

    public TypewriterCoroutine(char[] chars, StringBuilder builder, GuideActivity activity, Continuation<? super TypewriterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.val$chars = chars;
        this.val$builder = builder;
        this.val$activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TypewriterCoroutine(this.val$chars, this.val$builder, this.val$activity,
                (Continuation) continuation);
    }
}
