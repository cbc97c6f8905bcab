package app.core.startup.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.startup.AppInitializer;
import common.util.codec.StringDecoder;

public final class PictureViewModel extends ViewModel {
    public final MutableLiveData<Boolean> availability;
    public final MutableLiveData<Integer> status;

    public PictureViewModel() {
        StringDecoder.decode("");
        this.availability = new MutableLiveData<>();
        this.status = new MutableLiveData<>();
    }

    public final void checkAvailability(Context context) {
        // The check runs off the main thread; the result is posted through updateStatus.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CheckAvailabilityTask(context, this, null));
    }

    public final MutableLiveData<Integer> getStatus() {
        return this.status;
    }

    public final MutableLiveData<Boolean> getAvailability() {
        return this.availability;
    }

    public final void updateStatus(int i) {
        // setValue has to be called on the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateStatusTask(i, null));
    }

    public static final class CheckAvailabilityTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final Context context;
        public int label;
        public final PictureViewModel viewModel;

        public CheckAvailabilityTask(Context context, PictureViewModel viewModel, Continuation<? super CheckAvailabilityTask> continuation) {
            super(2, (Continuation) continuation);
            this.context = context;
            this.viewModel = viewModel;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new CheckAvailabilityTask(this.context, this.viewModel, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((CheckAvailabilityTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label == 0) {
                ResultKt.throwOnFailure(obj);
                if (!AppInitializer.flags.isPrivacyDisagreed(this.context)) {
                    this.viewModel.updateStatus(1);
                } else {
                    this.viewModel.updateStatus(2);
                }
                return Unit.INSTANCE;
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    final class UpdateStatusTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final int $status;
        public int label;

        UpdateStatusTask(int i, Continuation<? super UpdateStatusTask> continuation) {
            super(2, (Continuation) continuation);
            this.$status = i;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UpdateStatusTask(this.$status, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((UpdateStatusTask) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label == 0) {
                ResultKt.throwOnFailure(obj);
                PictureViewModel.this.getStatus().setValue(Boxing.boxInt(this.$status));
                return Unit.INSTANCE;
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
