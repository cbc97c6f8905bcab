package app.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import core.common.base.CoreFragment;
import app.voice.VoiceInputView;
import com.common.app.AppPrefs;

/**
 * BaseFragment - Fragment基类
 * 通过 Activity 共享的 ViewModel 发送消息、加载和忙碌状态，并记录 Fragment 是否显示
 */
public abstract class BaseFragment extends CoreFragment {

    public boolean shown = true;
    public AppPrefs viewModel;
    public Map<Integer, View> views = new LinkedHashMap<>();

    public final boolean isShown() {
        return shown;
    }

    public final void postMessage(String message) {
        if (viewModel == null) {
            return;
        }
        MutableLiveData<String> mutableLiveData = viewModel.getButtonText();
        if (mutableLiveData == null) {
            return;
        }
        mutableLiveData.postValue(message);
    }

    public final void setLoading(boolean loading) {
        if (viewModel == null) {
            return;
        }
        MutableLiveData<Boolean> mutableLiveData = viewModel.getButtonEnabled();
        if (mutableLiveData == null) {
            return;
        }
        mutableLiveData.postValue(loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            viewModel = new ViewModelProvider(activity).get(AppPrefs.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        shown = !hidden;
    }

    public final void setBusy(boolean busy) {
        if (viewModel == null) {
            return;
        }
        MutableLiveData<Boolean> mutableLiveData = viewModel.getRefreshEvent();
        if (mutableLiveData == null) {
            return;
        }
        mutableLiveData.postValue(busy);
    }

    public void onMessageReceived(String message) {
    }

    public void onRequestResult(int requestCode, int resultCode) {
    }

    public void onRefresh() {
    }

    public void clearViews() {
        views.clear();
    }

    public abstract void initViews();

    // Starts (or stops) the host screen's voice input (the main screen's or the create screen's) as a press
    // on it does; what it hears comes back through onMessageReceived.
    public final void startVoiceInput(boolean listen) {
        FragmentActivity activity = getActivity();
        VoiceInputView voiceInput = activity == null ? null : activity.findViewById(R.id.voice_input);
        if (voiceInput == null && activity != null) {
            voiceInput = activity.findViewById(R.id.biv_speech);
        }
        if (voiceInput == null) {
            return;
        }
        if (listen) {
            if (voiceInput.hasRecordPermission()) {
                voiceInput.showListening();
                voiceInput.startRecognizer();
            }
        } else {
            voiceInput.stopRecognizer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
