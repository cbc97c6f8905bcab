package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import app.main.codec.DecoderUtil;
import client.common.model.ExtraInfo;
import app.cynodex.base.net.ApiResult;
import app.cynodex.api.TagRepository;

/**
 * Fetches the next page for a [PagerActivity] and stores it in [resultHolder].
 */
public final class LoadPagesBody extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public int label;
  public final Ref.ObjectRef<ApiResult<ExtraInfo>> resultHolder;
  public final PagerActivity activity;

  public LoadPagesBody(Ref.ObjectRef<ApiResult<ExtraInfo>> resultHolder, PagerActivity activity, Continuation<? super LoadPagesBody> completion) {
    super(2, (Continuation) completion);
    this.resultHolder = resultHolder;
    this.activity = activity;
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    return ((LoadPagesBody) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new LoadPagesBody(resultHolder, activity, (Continuation) completion);
  }

  @Override
  public final Object invokeSuspend(Object o) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    if (label != 0) {
      throw new IllegalStateException(DecoderUtil.decode(""));
    } else {
      ResultKt.throwOnFailure(o);
      resultHolder.element = TagRepository.loadWallpapers$default(TagRepository.INSTANCE, activity.sourceId, activity.pageSize, activity.volumeId, false, 8, null);
      return Unit.INSTANCE;
    }
  }
}
