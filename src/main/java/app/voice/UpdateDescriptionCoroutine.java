package app.voice;

import TFFFTF2T.LTLEzZ_2;
import TFFFTF2T.ZZTEZzT.LTLEzZ.zFEZZLTz;
import TFFFTF2T.ZZTEZzT.ZTE2F2T.TLZLLz.EE_2;
import TFFFTF2T.ZZTEZzT.zL2F2ZzT_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.TFFFTF2T_2;

import ZE.TLZLLz.EZLFF;

import android.widget.TextView;

import app.main.res.Ids;
import app.main.res.StringDecoder;

public final class UpdateDescriptionCoroutine extends EE_2 implements TFFFTF2T_2<EZLFF, zL2F2ZzT_2<? super TFFFTF2T.TFFFTF2T_2>, Object> {
    public int label;
    public final GuideActivity val$activity;
    public final StringBuilder val$builder;

    public UpdateDescriptionCoroutine(GuideActivity guideActivity, StringBuilder sb, zL2F2ZzT_2<? super UpdateDescriptionCoroutine> continuation) {
        super(2, (zL2F2ZzT_2) continuation);
        this.val$activity = guideActivity;
        this.val$builder = sb;
    }

    @Override
    public final zL2F2ZzT_2<TFFFTF2T.TFFFTF2T_2> create(Object obj, zL2F2ZzT_2<?> continuation) {
        return (zL2F2ZzT_2<TFFFTF2T.TFFFTF2T_2>) (zL2F2ZzT_2) new UpdateDescriptionCoroutine(this.val$activity, this.val$builder, (zL2F2ZzT_2) continuation);
    }

    @Override
    public final Object invoke(EZLFF scope, zL2F2ZzT_2<? super TFFFTF2T.TFFFTF2T_2> continuation) {
        return ((UpdateDescriptionCoroutine) (Object) create(scope, continuation)).invokeSuspend(TFFFTF2T.TFFFTF2T_2.TLZLLz);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zFEZZLTz.zFEZZLTz();
        if (this.label == 0) {
            LTLEzZ_2.zL(obj);
            TextView descView = (TextView) this.val$activity.findCachedView(Ids.tv_desc_content);
            if (descView != null) {
                descView.setText(this.val$builder);
            }
            return TFFFTF2T.TFFFTF2T_2.TLZLLz;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
