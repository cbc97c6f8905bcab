package app.home.fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sdk.core.SdkFacade;
import net.info.NetworkUtils;
import app.voice.LoadingActivity;
import app.voice.LoginActivity;

import camera.core.common.VipManager;
import app.main.cell.ImageGridCell;
import app.main.cell.SizedImageCell;
import client.common.model.EmojiEngineConfig;
import client.common.model.LabelInfo;
import client.common.model.ExtraInfo;
import client.common.model.CategoryPage;
import client.common.model.FreeTimesBean;
import app.aiart.words.SampleWordProvider;
import core.app.model.tab.TabItem;
import core.app.model.ImageShape;
import platform.common.model.NoticeItem;
import platform.common.model.SourceItem;
import core.app.model.StyleItem;
import client.common.config.values.ConfigValues;
import core.base.stats.report.AnalyticsReporter;
import common.util.codec.StringDecoder;
import app.ui.emoji.AccessGate;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ContentItem;
import app.ui.emoji.ShareAdGate;
import app.main.viewmodel.ChatViewModel;
import platform.common.viewmodel.HomeViewModel;
import app.ui.widget.ClickBinder;
import core.app.widget.SimpleTextWatcher;
import app.common.ui.adapter.MultiTypeAdapter;
import app.common.ui.dialog.UseGptTipDialogFragment;
import com.storage.local.prefs.Preferences;
import org.json.JSONObject;

public final class PromptFragment extends BaseFragment {
    static {
        StringDecoder.decode("");
    }

    public static final Factory FACTORY = new Factory(null);
    public static final String ARG_KEY = StringDecoder.decode("");
    public static String lastPrompt = "";

    public final MultiTypeAdapter optionAdapter;
    public final MultiTypeAdapter styleAdapter;
    public HomeViewModel listViewModel;
    public ChatViewModel promptViewModel;
    public TabItem promptArg;

    public View inputPanel;
    public boolean inputEnabled = true;
    public View actionButton;
    public EditText inputField;

    public TextView statusText;
    public View overlay;
    public View emptyState;

    public ImageView spinner;
    public TextView countdownText;
    public View hintView;
    public boolean permissionGranted = true;

    public TextView labelText;
    public TextView headerText;
    public TextView counterText;
    public View limitWarning;
    public TextView charCountText;

    public ImageView sendImageButton;

    public RecyclerView optionList;
    public StyleItem selectedStyle;

    public SourceItem selectedItem;
    public TextView submitButton;
    public Animator continueGeneration;
    public CountDownTimer countDownTimer;

    public String currentPrompt;

    public int selectedId = -1;

    public final SimpleTextWatcher textWatcher;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PromptFragment() {
        MultiTypeAdapter optionTypeAdapter = new MultiTypeAdapter();
        optionTypeAdapter.register(SourceItem.class, new ImageGridCell(new PromptFragment$OptionSelectRef(this)));
        this.optionAdapter = optionTypeAdapter;
        MultiTypeAdapter styleTypeAdapter = new MultiTypeAdapter();
        styleTypeAdapter.register(StyleItem.class, new SizedImageCell(new PromptFragment$StyleSelectRef(this)));
        this.styleAdapter = styleTypeAdapter;

        this.textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (editable == null) {
                    return;
                }
                PromptFragment fragment = PromptFragment.this;
                int length = editable.toString().length();
                Context context = fragment.getContext();

                if (context != null) {
                    if (300 < length) {
                        View limitWarning = getLimitWarning(fragment);
                        if (limitWarning == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        limitWarning.setVisibility(View.VISIBLE);
                        TextView charCountText = getCharCount(fragment);
                        if (charCountText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        charCountText.setTextColor(ContextCompat.getColor(context, 2131099811));
                    } else {
                        View limitWarning2 = getLimitWarning(fragment);
                        if (limitWarning2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        limitWarning2.setVisibility(View.GONE);
                        TextView charCountText2 = getCharCount(fragment);
                        if (charCountText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        charCountText2.setTextColor(ContextCompat.getColor(context, 2131099762));
                    }
                }
                setGenerateEnabled(fragment, isInputEnabled(fragment));
                setLastPrompt(editable.toString());
                TextView charCountText3 = getCharCount(PromptFragment.this);
                if (charCountText3 != null) {
                    charCountText3.setText(String.valueOf(length));
                    refreshSubmitButton(PromptFragment.this, isInputEnabled(PromptFragment.this));
                    if (PromptFragment.this.isShown()) {
                        PromptFragment.this.initViews();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        };
    }

    @Override
    public void onMessageReceived(String msg) {
        EditText editText = inputField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText.getEditableText().insert(inputField.getSelectionStart(), msg);
    }

    @Override
    public void onRequestResult(int i, int i2) {
        selectedItem = new SourceItem(String.valueOf(i2), "", "", false, new ExtraInfo(new JSONObject(), 0, ""));
        this.selectedId = i;
        HomeViewModel viewModel = this.listViewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews() {
        setContentLayout(2131493018);

        this.labelText = (TextView) findView(2131297846);
        this.headerText = (TextView) findView(2131297733);
        this.counterText = (TextView) findView(2131296768);
        this.limitWarning = findView(2131296603);
        this.charCountText = (TextView) findView(2131296510);
        this.sendImageButton = (ImageView) findView(2131297797);
        this.inputPanel = findView(2131296688);
        this.spinner = (ImageView) findView(2131296686);
        this.countdownText = (TextView) findView(2131296687);
        this.hintView = findView(2131297505);
        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, 2131099759);
            TextView textView = this.counterText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView.setTextColor(color);

            TextView textView2 = this.labelText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView2.setTextColor(color);

            TextView textView3 = this.headerText;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView3.setTextColor(color);

            this.permissionGranted = Preferences.getInstance().getInt(StringDecoder.decode(""), 0) == 0;
            View view = this.hintView;

            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            view.setVisibility(this.permissionGranted ? View.VISIBLE : View.INVISIBLE);
        }
        EditText view4 = (EditText) findView(2131296579);
        view4.addTextChangedListener(this.textWatcher);
        Context context2 = view4.getContext();

        if (context2 != null) {
            view4.setHintTextColor(ContextCompat.getColor(context2, 2131099769));
            view4.setTextColor(ContextCompat.getColor(context2, 2131099778));
        }

        this.inputField = view4;
        TextView textView4 = (TextView) findView(2131296465);
        textView4.setEnabled(false);
        textView4.setOnClickListener(v -> onClearClicked(this, v));
        textView4.setTextColor(ContextCompat.getColorStateList(textView4.getContext(), 2131099843));
        this.submitButton = textView4;
        View view5 = findView(2131296689);
        view5.setOnClickListener(v -> onLoginClicked(this, view5, v));
        this.actionButton = view5;

        View pasteButton = findView(2131297670);
        pasteButton.setOnClickListener(v -> onPasteClicked(this, v));

        ImageView contentImage = this.sendImageButton;
        if (contentImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        contentImage.setImageResource(2131230944);
        RecyclerView recyclerView = (RecyclerView) findView(2131297845);
        this.optionList = recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setAdapter(this.optionAdapter);

        RecyclerView stylesRecycler = (RecyclerView) findView(2131297732);
        Context context3 = getContext();
        if (context3 != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context3, RecyclerView.HORIZONTAL, false);
            stylesRecycler.setLayoutManager(layoutManager);
            stylesRecycler.setAdapter(this.styleAdapter);
        }

        findView(2131297711).setOnTouchListener((v, e) -> hideKeyboardOnTouch(this, v, e));

        findView(com.kwad.sdk.R.id.scrollView).setOnTouchListener((v, e) -> onScrollTouch(this, v, e));
        ImageView imageBtn = this.sendImageButton;
        if (imageBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        imageBtn.setOnClickListener(v -> onImagePickClicked(this, v));
        this.overlay = findView(2131296600);
        this.emptyState = findView(2131296598);

        View view6 = this.emptyState;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        view6.setOnTouchListener(PromptFragment::consumeTouch);
        this.statusText = (TextView) findView(2131296601);
        ClickBinder instance = ClickBinder.INSTANCE;
        View view7 = this.overlay;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        instance.setOnClick(view7, it -> {
            View emptyStateView = getEmptyState(PromptFragment.this);
            if (emptyStateView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            emptyStateView.setVisibility(View.GONE);
            HomeViewModel viewModel = getListViewModel(PromptFragment.this);
            if (viewModel != null) {
                viewModel.refresh();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        });

        TextView tipText = (TextView) findView(2131297685);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                tipText.getText().toString()
        );

        int color = ContextCompat.getColor(tipText.getContext(), 2131099899);

        spannableString.setSpan(
                new ForegroundColorSpan(color),
                2,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tipText.setText(spannableString);
    }

    public final void setupData() {
        Bundle arguments = getArguments();
        Serializable serializable;
        if (arguments == null) {
            serializable = null;
        } else {
            serializable = arguments.getSerializable(PromptFragment.ARG_KEY);
        }

        this.promptArg = serializable instanceof TabItem ? (TabItem) serializable : null;
        List options = new ArrayList<>();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.listViewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
            this.promptViewModel = new ViewModelProvider(activity).get(ChatViewModel.class);
            ChatViewModel.companion.getPromptData().setValue(null);
            ChatViewModel.companion.getLoginData().setValue(null);
            ChatViewModel.companion.getPromptData().observe(getViewLifecycleOwner(), v -> onPromptChanged(this, v));
            ChatViewModel.companion.getLoginData().observe(getViewLifecycleOwner(), v -> onLoginStateRequired(this, v));
            HomeViewModel viewModel = this.listViewModel;
            if (viewModel != null) {
                viewModel.setTab(this.promptArg);
            }
            HomeViewModel viewModel2 = this.listViewModel;
            if (viewModel2 != null) {
                LiveData optionsData = viewModel2.getCategories();
                if (optionsData != null) {
                    optionsData.observe(getViewLifecycleOwner(), (Observer<List>) v -> onOptionsLoaded(options, this, v));
                }
            }
            HomeViewModel viewModel3 = this.listViewModel;
            if (viewModel3 != null) {
                viewModel3.refresh();
            }
        }
        List styles = new ArrayList<>();
        styles.add(new StyleItem(ImageShape.VERTICAL, getString(2131821013), true));
        styles.add(new StyleItem(ImageShape.SQUARE, getString(2131821012), false));
        styles.add(new StyleItem(ImageShape.LANDSCAPE, getString(2131821005), false));
        this.styleAdapter.getItems().clear();
        this.styleAdapter.getItems().addAll(styles);
        this.selectedStyle = (StyleItem) styles.get(0);
    }

    public final void updateActionState() {
        Activity activity = getActivity();
        if (activity != null) {
            setLoading(isInputValid());
            postMessage(activity.getString(2131820698));
        }
    }

    @Override
    public void initViews() {
        updateActionState();
    }

    public final boolean isInputValid() {
        getActivity();
        EditText editText = this.inputField;
        if (editText != null) {
            return editText.getText().length() > 0 && this.selectedItem != null && this.inputEnabled;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    @Override
    public void onRefresh() {
        startGeneration();

        String prompt = currentPrompt;
        SourceItem selectedItem = this.selectedItem;
        String modelId = selectedItem == null ? null : selectedItem.getName();
        AnalyticsReporter.track(StringDecoder.decode(""), prompt, null, null, null, null,
                modelId, null, null, StringDecoder.decode(""), null, null,
                null, null, null, null, null, 130492, null);
    }

    public final void showIntroIfNeeded() {
        if (!Preferences.getInstance().getBoolean(StringDecoder.decode(""))) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> animateHint(this), 200L);
            Preferences.getInstance().putBoolean(StringDecoder.decode(""), true);
        }
    }

    public final void startGeneration() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            if (ConfigValues.isFlagSet() && !VipManager.INSTANCE.isLoggedIn()) {
                LoginActivity.Companion.startActivity(hostActivity, StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (!VipManager.INSTANCE.isVip()) {
                if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                    ShareAdGate.INSTANCE.loadConfig(new PromptFragment$LoginCheckCallback(hostActivity, this));
                    return;
                }
                FreeTimesBean shareConfig = ShareAdGate.INSTANCE.getShareConfig();
                if (shareConfig != null) {
                    ShareAdGate.INSTANCE.showLimitDialog(
                            hostActivity,
                            StringDecoder.decode(""),
                            shareConfig,
                            0,
                            () -> {
                                onLoginRequested(this);
                                return Unit.INSTANCE;
                            },
                            new PromptFragment$LoginRetryCallback(hostActivity),
                            () -> {
                                onLoginRequested(this);
                                return Unit.INSTANCE;
                            },
                            () -> {
                                onLoginRequested(this);
                                return Unit.INSTANCE;
                            },
                            null
                    );
                }
            } else {
                // A VIP user has no quota to check.
                launchLoginFlow();
            }
        }
    }

    public final void selectOption(SourceItem option) {
        SourceItem current = this.selectedItem;
        if (current != option) {
            if (current != null) {
                current.setSelected(false);
            }
            option.setSelected(true);

            int indexFrom = this.optionAdapter.getItems().indexOf(this.selectedItem);
            int indexTo = this.optionAdapter.getItems().indexOf(option);

            if (option.getId().length() > 0) {
                this.selectedItem = option;
            }
            if (current != null) {
                this.optionAdapter.notifyItemChanged(indexFrom);
            }
            this.optionAdapter.notifyItemChanged(indexTo);

            String prompt = this.currentPrompt;
            String modelId = option.getName();
            AnalyticsReporter.track(StringDecoder.decode(""), prompt, null, null, null, null,
                    modelId, null, null, StringDecoder.decode(""), null, null,
                    null, null, null, null, null, 130492, null);
        }
    }

    public final void selectStyle(StyleItem style) {
        StyleItem current = this.selectedStyle;
        if (current == style) {
            return;
        }
        if (current != null) {
            current.setSelected(false);
        }
        style.setSelected(true);
        StyleItem previous = this.selectedStyle;
        if (previous != null) {
            int indexOf = this.styleAdapter.getItems().indexOf(previous);
            int indexOf2 = this.styleAdapter.getItems().indexOf(style);
            this.selectedStyle = style;
            this.styleAdapter.notifyItemChanged(indexOf);
            this.styleAdapter.notifyItemChanged(indexOf2);
        }
    }

    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        bindViews();
        setupData();
        showIntroIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Animator animator = this.continueGeneration;
        if (animator != null) {
            animator.cancel();
        }
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        LoadingActivity.Launcher.setBackground(null);
        ChatViewModel.companion.getPromptData().setValue(null);
        ChatViewModel.companion.getLoginData().setValue(null);
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);

        if (z) {
            this.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (ChatViewModel.companion.isPending() || ChatViewModel.companion.isRequesting()) {
            setLoading2(false);
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> restoreLastPrompt(this), 100L);
    }

    public static final void restoreLastPrompt(PromptFragment promptFragment) {
        EditText editText = promptFragment.inputField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText.setText(lastPrompt);
        EditText editText2 = promptFragment.inputField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText2.setSelection(lastPrompt.length());
    }

    public final void setLoading2(boolean z) {
        if (z) {
            this.inputEnabled = false;
            Animator animator = this.continueGeneration;
            if (animator != null) {
                animator.cancel();
            }
            TextView textView = this.countdownText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView.setAlpha(0.3f);
            ImageView imageView = this.spinner;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            imageView.setAlpha(0.3f);
            View view = this.inputPanel;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            EditText editText = this.inputField;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            editText.setVisibility(View.INVISIBLE);
            updateSubmitButton(this.inputEnabled);
            startCountdown();
        } else {
            this.inputEnabled = false;
            TextView textView2 = this.countdownText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView2.setText(getString(2131820666));
            TextView textView3 = this.countdownText;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            textView3.setAlpha(1.0f);
            ImageView imageView2 = this.spinner;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            imageView2.setAlpha(1.0f);
            View view2 = this.inputPanel;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
            EditText editText2 = this.inputField;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            editText2.setVisibility(View.INVISIBLE);
            updateSubmitButton(this.inputEnabled);
            Animator animator2 = this.continueGeneration;
            if (animator2 == null) {
                ImageView imageView3 = this.spinner;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView3, View.ROTATION, 0.0f, 360.0f);
                ofFloat.setDuration(1000);
                ofFloat.setInterpolator(new LinearInterpolator());
                ofFloat.setRepeatCount(-1);
                ofFloat.setRepeatMode(ValueAnimator.RESTART);
                ofFloat.start();
                this.continueGeneration = ofFloat;
            } else if (animator2 != null) {
                boolean isRunning = animator2.isRunning();
                boolean z3;
                if (isRunning) {
                    z3 = false;
                } else {
                    z3 = true;
                }
                if (z3) {
                    animator2.start();
                }
            }

            setSpinnerEnabled(this.inputEnabled);
            View view3 = this.actionButton;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            view3.setEnabled(false);
            if (this.isShown()) {
                this.setLoading(false);
            }
        }
    }

    public final void setSpinnerEnabled(boolean z) {
        ImageView imageView = this.sendImageButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        boolean z2 = false;
        if (z && !ChatViewModel.companion.isRequesting() && !ChatViewModel.companion.isPending()) {
            EditText editText = this.inputField;

            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }

            if (editText.length() <= 300) {
                z2 = true;
            }
        }
        imageView.setEnabled(z2);
    }

    public final void updateSubmitButton(boolean z) {
        TextView textView = this.submitButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        boolean z2 = false;
        if (z && !ChatViewModel.companion.isRequesting() && !ChatViewModel.companion.isPending()) {
            EditText editText = this.inputField;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            if (editText.getText().length() > 0) {
                z2 = true;
            }
        }
        textView.setEnabled(z2);
    }

    public final void startCountdown() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 == null) {
            this.countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long j) {
                    long j2 = j / ((long) 1000);

                    if (j2 < 1) {
                        EditText promptInput = getPromptInput(PromptFragment.this);
                        if (promptInput == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        promptInput.setVisibility(0);

                        View inputPanel = getInputPanel(PromptFragment.this);
                        if (inputPanel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        inputPanel.setVisibility(View.GONE);

                        View sendButton = getSendButton(PromptFragment.this);
                        if (sendButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }
                        sendButton.setEnabled(true);

                        setGenerateEnabled(PromptFragment.this, true);

                        refreshSubmitButton(PromptFragment.this, true);

                        setInputEnabled(PromptFragment.this, true);

                        if (PromptFragment.this.isShown()) {
                            PromptFragment.this.initViews();
                            return;
                        }
                        return;
                    }
                    TextView countdownText2 = getCountdownText(PromptFragment.this);
                    if (countdownText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    countdownText2.setText(PromptFragment.this.getString(2131820667, String.valueOf(j2)));
                }

                @Override
                public void onFinish() {
                    onTick(0L);
                }
            }.start();
            return;
        }
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    public final String getCurrentPrompt() {
        return this.currentPrompt;
    }

    public final void setCurrentPrompt(String str) {
        this.currentPrompt = str;
    }

    public final void generate() {
        if (NetworkUtils.isNetworkAvailable(SdkFacade.getContext())) {
            setLoading2(false);
            ChatViewModel chatViewModel = this.promptViewModel;
            if (chatViewModel != null) {
                EditText editText = this.inputField;
                if (editText != null) {
                    chatViewModel.sendMessage(editText.getText().toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
            }
        } else {
            ContentItem.showToast(SdkFacade.getContext(), SdkFacade.getContext().getString(2131821278));
        }
    }

    public final boolean isKeyboardOpen(FragmentActivity activity) {
        int height = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (height * 2) / 3 > rect.bottom;
    }

    public final void hideKeyboard() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null && isKeyboardOpen(hostActivity)) {
            Object systemService = hostActivity.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            EditText editText = this.inputField;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public final void launchLoginFlow() {
        Activity root = getActivity();
        if (root != null) {
            if (!isInputValid()) {
                Object systemService = root.getSystemService(StringDecoder.decode(""));
                if (systemService == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                EditText editText = this.inputField;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                inputMethodManager.showSoftInput(editText, 2);
                ContentItem.showMessage(root, 2131821292);
                return;
            }

            LoadingActivity.Launcher launcher = LoadingActivity.Launcher;
            Window window = root.getWindow();
            launcher.setBackground(window == null ? null : BitmapBlur.fromView(window.getDecorView()));

            EditText editText2 = this.inputField;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            String obj = editText2.getText().toString();
            if (obj.length() > 500) {
                obj = obj.substring(0, 500);
                Intrinsics.checkNotNullExpressionValue(obj, StringDecoder.decode(""));
            }

            EmojiEngineConfig engineConfig;

            ExtraInfo entry;
            SourceItem current = this.selectedItem;
            if (current != null && (entry = current.getInfo()) != null) {
                engineConfig = entry.getEngineConfig();
            } else {
                engineConfig = null;
            }

            LabelInfo labelInfo = new LabelInfo();
            labelInfo.setHint(getCurrentPrompt());
            labelInfo.setValue(StringDecoder.decode(""));

            SourceItem selectedItemAlt = this.selectedItem;
            labelInfo.setLabel(selectedItemAlt == null ? null : selectedItemAlt.getName());

            LoadingActivity.Launcher launcher2 = LoadingActivity.Launcher;

            String str = engineConfig == null ? null : engineConfig.getImageUrl();

            StyleItem selectedStyleData = this.selectedStyle;
            String str2;
            ImageShape shape;
            if (selectedStyleData != null && (shape = selectedStyleData.getShape()) != null) {
                str2 = Integer.valueOf(shape.getValue()).toString();
            } else {
                str2 = null;
            }

            String str3 = engineConfig == null ? null : engineConfig.getStyle();
            String str4 = engineConfig == null ? null : engineConfig.getGuidingForce();
            String str5 = engineConfig == null ? null : engineConfig.getEngine();
            String str6 = engineConfig == null ? null : engineConfig.getEnableFaceEnhance();
            String str7 = engineConfig == null ? null : engineConfig.getColorMania();
            String str8 = engineConfig == null ? null : engineConfig.getPictureCorrelation();
            String str9 = engineConfig == null ? null : engineConfig.getKeyWord();

            EmojiEngineConfig emojiEngineConfig = new EmojiEngineConfig(str, str2, str3, str4, str5, str6, str7, str8, null, str9);

            SourceItem item = this.selectedItem;

            LoadingActivity.Launcher.startActivity$default(
                    launcher2, root, 0, emojiEngineConfig, null, item == null ? null : item.getInfo(), obj, null, labelInfo, null, null, 840, null);
        }
    }

    public static final void onPromptChanged(PromptFragment promptFragment, String str) {
        if (str == null) {
            return;
        }
        promptFragment.inputEnabled = true;
        View view = promptFragment.inputPanel;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        view.setVisibility(View.GONE);
        promptFragment.setSpinnerEnabled(promptFragment.inputEnabled);
        View view2 = promptFragment.actionButton;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        view2.setEnabled(true);
        EditText editText = promptFragment.inputField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText.setVisibility(0);
        EditText editText2 = promptFragment.inputField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText2.setText(str);
        EditText editText3 = promptFragment.inputField;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        EditText editText4 = promptFragment.inputField;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        editText3.setSelection(editText4.getText().length());
        promptFragment.updateSubmitButton(promptFragment.inputEnabled);
        if (promptFragment.isShown()) {
            promptFragment.initViews();
        }
    }

    public static final boolean onScrollTouch(PromptFragment promptFragment, View view, MotionEvent motionEvent) {
        promptFragment.hideKeyboard();
        return false;
    }

    public static final boolean hideKeyboardOnTouch(PromptFragment promptFragment, View view, MotionEvent motionEvent) {
        promptFragment.hideKeyboard();
        return false;
    }

    public static final boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public static final void onLoginStateRequired(PromptFragment promptFragment, String str) {
        if (str == null) {
            return;
        }
        promptFragment.setLoading2(true);
    }

    public static final void onLoginRequested(PromptFragment promptFragment) {
        promptFragment.launchLoginFlow();
    }

    public static final void onGenerateRequested(PromptFragment promptFragment) {
        promptFragment.generate();
    }

    public static final void onLoginConfirmed(PromptFragment promptFragment) {
        promptFragment.startGeneration();
    }

    public static final void onLoginClicked(PromptFragment promptFragment, View view, View v) {
        if (AccessGate.isAllowed()) {
            UseGptTipDialogFragment.FACTORY.show(promptFragment.getParentFragmentManager(), new UseGptTipDialogFragment.Listener() {
                @Override
                public void onConfirm() {
                    onGenerateRequested(promptFragment);
                }

                @Override
                public void cancel() {
                }
            });
            if (promptFragment.permissionGranted) {
                View view2 = promptFragment.hintView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                view2.setVisibility(View.INVISIBLE);
                Preferences.getInstance().putInt(StringDecoder.decode(""), 1);
            }
        }
    }

    public static final void onOptionsLoaded(List list, PromptFragment promptFragment, List list2) {
        list.clear();
        if (!list2.isEmpty()) {
            Object item = list2.get(list2.size() - 1);
            if (item instanceof NoticeItem) {
                TextView textView = promptFragment.statusText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                textView.setText(((NoticeItem) item).getMessage());
                View view = promptFragment.emptyState;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
            } else {
                View view2 = promptFragment.emptyState;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                view2.setVisibility(View.GONE);
            }
            if (promptFragment.isResumed()) {
                promptFragment.updateActionState();
            }
            Object obj = list2.get(0);
            if (promptFragment.selectedId > -1) {
                for (Object obj2 : list2) {
                    if (obj2 instanceof CategoryPage && ((CategoryPage) obj2).getClassifyId() == promptFragment.selectedId) {
                        obj = obj2;
                        break;
                    }
                }
            }
            if (obj instanceof CategoryPage) {
                boolean found = false;
                for (ExtraInfo entry : ((CategoryPage) obj).getWallpapers()) {
                    String name = entry.getId();
                    String displayName = entry.getName();
                    String description = entry.getIcon();
                    boolean z;
                    if (found) {
                        z = false;
                    } else {
                        String name2 = entry.getId();
                        SourceItem current = promptFragment.selectedItem;
                        z = Intrinsics.areEqual(name2, current == null ? null : current.getId());
                        if (z) {
                            found = true;
                        }
                    }
                    SourceItem option = new SourceItem(name, displayName, description, z, entry);
                    if (option.isSelected()) {
                        promptFragment.selectedItem = option;
                    }
                    list.add(option);
                }
                if (list.size() > 0 && !found) {
                    if (((SourceItem) list.get(0)).getId().length() > 0) {
                        ((SourceItem) list.get(0)).setSelected(true);
                    }
                    if (((SourceItem) list.get(0)).getId().length() > 0) {
                        promptFragment.selectedItem = (SourceItem) list.get(0);
                    }
                }
            }
        }
        Context context = promptFragment.getContext();
        if (context != null) {
            if (list.size() < 9) {
                RecyclerView recyclerView = promptFragment.optionList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
            } else {
                RecyclerView recyclerView2 = promptFragment.optionList;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                recyclerView2.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            }
            promptFragment.optionAdapter.getItems().clear();
            promptFragment.optionAdapter.getItems().addAll(list);
        }
    }

    public static final void onPasteClicked(PromptFragment promptFragment, View view) {
        if (AccessGate.isAllowed()) {
            EditText editText = promptFragment.inputField;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            editText.setText(CollectionsKt.random(SampleWordProvider.getInstance().getWords(), Random.Default));
            EditText editText2 = promptFragment.inputField;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            EditText editText3 = promptFragment.inputField;
            if (editText3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            editText2.setSelection(editText3.getText().length());
        }
    }

    public static final void onClearClicked(PromptFragment promptFragment, View view) {
        if (AccessGate.isAllowed()) {
            EditText editText = promptFragment.inputField;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            editText.setText("");
        }
    }

    public static final void onImagePickClicked(PromptFragment promptFragment, View view) {
        FragmentActivity hostActivity = promptFragment.getActivity();

        if (hostActivity == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
            promptFragment.startVoiceInput(true);
        } else {
            ContentItem.showMessage(hostActivity, 2131820946);
        }

    }

    public static final void onOptionSelected(PromptFragment promptFragment, SourceItem option) {
        promptFragment.selectOption(option);
    }

    public static final void onStyleSelected(PromptFragment promptFragment, StyleItem style) {
        promptFragment.selectStyle(style);
    }

    public static final void animateHint(PromptFragment promptFragment) {
        View view = promptFragment.findView(2131296764);
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA,
                    0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F);
            animator.setDuration(3000L);
            animator.start();
        }
    }

    public static final void setLastPrompt(String prompt) {
        lastPrompt = prompt;
    }

    public static final View getLimitWarning(PromptFragment promptFragment) {
        return promptFragment.limitWarning;
    }

    public static final TextView getCountdownText(PromptFragment promptFragment) {
        return promptFragment.countdownText;
    }

    public static final void refreshSubmitButton(PromptFragment promptFragment, boolean z) {
        promptFragment.updateSubmitButton(z);
    }

    public static final boolean isInputEnabled(PromptFragment promptFragment) {
        return promptFragment.inputEnabled;
    }

    public static final HomeViewModel getListViewModel(PromptFragment promptFragment) {
        return promptFragment.listViewModel;
    }

    public static final View getEmptyState(PromptFragment promptFragment) {
        return promptFragment.emptyState;
    }

    public static final void setGenerateEnabled(PromptFragment promptFragment, boolean z) {
        promptFragment.setSpinnerEnabled(z);
    }

    public static final View getSendButton(PromptFragment promptFragment) {
        return promptFragment.actionButton;
    }

    public static final void setInputEnabled(PromptFragment promptFragment, boolean inputEnabled) {
        promptFragment.inputEnabled = inputEnabled;
    }

    public static final EditText getPromptInput(PromptFragment promptFragment) {
        return promptFragment.inputField;
    }

    public static final TextView getCharCount(PromptFragment promptFragment) {
        return promptFragment.charCountText;
    }

    public static final View getInputPanel(PromptFragment promptFragment) {
        return promptFragment.inputPanel;
    }

    public static final class Factory {
        public Factory() {
        }

        public final PromptFragment newInstance(TabItem arg) {
            PromptFragment fragment = new PromptFragment();
            fragment.setArguments(new Bundle());
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                arguments.putSerializable(StringDecoder.decode(""), arg);
            }
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
