package client.main.ui.vip;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import common.util.codec.StringDecoder;

/**
 * 倒计时协程
 * 
 * 每隔10毫秒刷新一次ViewHolder中的倒计时显示，剩余时间小于0时结束。
 */
public final class CountdownCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 协程状态机的当前状态
     */
    public int label;
    /**
     * 持有剩余时间的对象
     */
    public final Ref.LongRef remaining;
    /**
     * 第一个显示位对应的毫秒数
     */
    public final long majorMs;
    /**
     * 第二个显示位对应的毫秒数
     */
    public final long minorMs;
    /**
     * ViewHolder引用，用于更新UI
     */
    public final GoodsAdapter.GoodsViewHolder holder;

    @Override
    public final Object invokeSuspend(Object value) {
        // 获取协程挂起标记
        Object coroutineState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        
        // 状态机处理
        switch (label) {
            case 0:
                // 初始状态：启动倒计时
                ResultKt.throwOnFailure(value);
                break;
            case 1:
                // 延迟结束，更新剩余时间
                ResultKt.throwOnFailure(value);
                remaining.element -= 10L;
                break;
            default:
                // 非预期的状态值
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        
        // 倒计时主循环
        while (true) {
            if (remaining.element < 0L) {
                // 倒计时结束，退出循环
                return Unit.INSTANCE;
            }
            
            // 计算时间单位
            long hours = remaining.element / majorMs;
            long minutes = (remaining.element - majorMs * hours) / minorMs;
            long seconds = (remaining.element - (majorMs * hours + minorMs * minutes)) / 10L;
            
            // 更新第一个显示位（小于10时加前缀）
            if (hours < 10L) {
                holder.dayView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(hours)));
            } else {
                holder.dayView.setText(String.valueOf(hours));
            }
            
            // 更新第二个显示位
            if (minutes < 10L) {
                holder.hourView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(minutes)));
            } else {
                holder.hourView.setText(String.valueOf(minutes));
            }
            
            // 更新第三个显示位
            if (seconds < 10L) {
                holder.minuteView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), Boxing.boxLong(seconds)));
            } else {
                holder.minuteView.setText(String.valueOf(seconds));
            }
            
            // 延迟10ms后继续循环
            this.label = 1;
            if (DelayKt.delay(10L, this) == coroutineState) {
                return coroutineState;
            }
            
            // 延迟结束，更新剩余时间
            remaining.element -= 10L;
        }
    }

    /**
     * 构造函数
     * 
     * @param remaining 剩余时间对象
     * @param majorMs 第一个显示位对应的毫秒数
     * @param minorMs 第二个显示位对应的毫秒数
     * @param holder ViewHolder引用
     * @param completion 协程完成回调
     */
    public CountdownCoroutine(Ref.LongRef remaining, long majorMs, long minorMs, GoodsAdapter.GoodsViewHolder holder, Continuation<? super CountdownCoroutine> completion) {
        super(2, (Continuation) completion);

        this.remaining = remaining;
        this.majorMs = majorMs;
        this.minorMs = minorMs;
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CountdownCoroutine(this.remaining, this.majorMs, this.minorMs, this.holder, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        return ((CountdownCoroutine) (Object) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
    }
}
