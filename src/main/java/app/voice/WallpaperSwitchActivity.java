package app.voice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.launch.model.WallpaperState;

import core.base.stats.report.AnalyticsReporter;
import app.main.base.BaseActivity;
import base.core.config.SubscribeSettingConfigLoader;
import com.ai.event.GrantWallpaperServiceEvent;
import base.core.wallpaper.WallpaperConfigChangeEvent;
import client.common.model.OptionGroup;
import base.core.model.OptionItem;
import common.util.codec.StringDecoder;
import app.main.wallpaper.WallpaperUtils;
import client.lib.core.storage.JsonMapper;
import com.storage.local.prefs.Preferences;

public final class WallpaperSwitchActivity extends BaseActivity {
    public static final Companion companion;
    public static final ArrayList<OptionGroup> groups;

    // Set while the system wallpaper picker is open, checked again in onResume.
    public boolean wallpaperPending;
    public SwitchCompat wallpaperSwitch;
    public OptionsAdapter adapter;

    static {
        StringDecoder.decode("");
        companion = new Companion(null);
        groups = SubscribeSettingConfigLoader.companion.getInstance().getItems();
    }

    public WallpaperSwitchActivity() {
        new LinkedHashMap<>();
    }

    public static final ArrayList getGroups() {
        return groups;
    }

    public static final void onSwitchClick(WallpaperSwitchActivity activity, View view) {
        CompoundButton button = activity.wallpaperSwitch;
        if (button.isChecked()) {
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, null, null, null, null,
                    null, null, null, null, null, StringDecoder.decode(""), null, null, null,
                    122876, null);
            if (WallpaperUtils.INSTANCE.isLiveWallpaper()) {
                activity.applyWallpaper();
            } else {
                Bitmap wallpaperBitmap = WallpaperUtils.INSTANCE.getWallpaperBitmap();
                LoginHelper.applyBitmap(activity, wallpaperBitmap);
                activity.wallpaperPending = true;
            }
        } else {
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, null, null, null, null,
                    null, null, null, null, null, StringDecoder.decode(""), null, null, null,
                    122876, null);
            activity.wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(activity, 2131231616));
            companion.disable();
            EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true));
        }
    }

    public static final boolean onChildSelected(WallpaperSwitchActivity activity, ExpandableListView parent, View view,
            int groupPosition, int childPosition, long id) {
        OptionGroup group = (OptionGroup) activity.adapter.getGroupList().get(groupPosition);
        OptionItem selectedOption = (OptionItem) group.getItems().get(childPosition);
        Iterator<OptionItem> iterator = group.getItems().iterator();
        while (iterator.hasNext()) {
            iterator.next().setEnabled(false);
        }
        selectedOption.setEnabled(true);
        group.setSubtitle(selectedOption.getKey());
        BaseExpandableListAdapter listAdapter = activity.adapter;
        listAdapter.notifyDataSetChanged();
        String json = Preferences.getInstance().getString(StringDecoder.decode(""));
        WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
        if (groupPosition == 0) {
            state.setFirstOptionId(selectedOption.getValue());
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, null, null, null, null,
                    null, null, null, null, null, selectedOption.getKey(), null, null, null, 122876, null);
        } else {
            state.setSecondOptionId(selectedOption.getValue());
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, null, null, null, null,
                    null, null, null, null, null,
                    selectedOption.getValue() == 1L ? StringDecoder.decode("")
                    : StringDecoder.decode(""), null, null, null, 122876, null);
        }
        Preferences.getInstance()
                .putString(StringDecoder.decode(""),
                JsonMapper.getGson().toJson(state));
        EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true));
        return true;
    }

    public final void initViews() {
        wallpaperSwitch = (SwitchCompat) findViewById(2131297858);
        this.adapter = new OptionsAdapter();
        String json = Preferences.getInstance().getString(StringDecoder.decode(""));
        WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
        if (state != null) {
            wallpaperSwitch.setChecked(state.isEnabled());
            if (wallpaperSwitch.isChecked()) {
                wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(this, 2131231617));
            } else {
                wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(this, 2131231616));
            }
        }
        wallpaperSwitch.setOnCheckedChangeListener(WallpaperSwitchActivity::onSwitchChanged);
        wallpaperSwitch.setOnClickListener(view -> onSwitchClick(this, view));
        ExpandableListView groupListView = (ExpandableListView) findViewById(2131296635);
        groupListView.setAdapter(this.adapter);
        groupListView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> onChildSelected(this,
                parent, view, groupPosition, childPosition, id));
    }

    public final void applyWallpaper() {
        String json = Preferences.getInstance().getString(StringDecoder.decode(""));
        WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
        state.setEnabled(true);
        Preferences.getInstance()
                .putString(StringDecoder.decode(""),
                JsonMapper.getGson().toJson(state));
        wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(this, 2131231617));
        this.adapter.reloadSelection();
        this.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        AnalyticsReporter.trackView(StringDecoder.decode(""),
                StringDecoder.decode(""), null, null, null, null, null, null, null,
                null, null, 2044, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(GrantWallpaperServiceEvent event) {
        // Any failure here is ignored.
        try {
            wallpaperSwitch.setChecked(true);
            wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(this, 2131231617));
            applyWallpaper();
        } catch (Throwable e) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wallpaperPending && !WallpaperUtils.INSTANCE.isLiveWallpaper()) {
            wallpaperPending = false;
            wallpaperSwitch.setTrackDrawable(ContextCompat.getDrawable(this, 2131231616));
            wallpaperSwitch.setChecked(false);
        }
    }

    public static final void onSwitchChanged(CompoundButton button, boolean isChecked) {
    }

    @Override
    public int getLayoutId() {
        return 2131492921;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final void callApplySelection(Companion companion, WallpaperState state, List groups) {
            companion.applySelection(state, groups);
        }

        public final void startActivity(Context context) {
            context.startActivity(new Intent(context, WallpaperSwitchActivity.class));
        }

        public final void initState() {
            String json = Preferences.getInstance()
                    .getString(StringDecoder.decode(""));
            if (json == null || json.length() == 0) {
                long firstOptionId = !WallpaperSwitchActivity.getGroups().isEmpty()
                        && !((OptionGroup) WallpaperSwitchActivity.getGroups().get(0)).getItems().isEmpty()
                        ? ((OptionItem) ((OptionGroup) WallpaperSwitchActivity.getGroups().get(0)).getItems().get(0)).getValue() : 0L;
                long secondOptionId = WallpaperSwitchActivity.getGroups().size() > 1
                        && !((OptionGroup) WallpaperSwitchActivity.getGroups().get(1)).getItems().isEmpty()
                        ? ((OptionItem) ((OptionGroup) WallpaperSwitchActivity.getGroups().get(1)).getItems().get(0)).getValue() : 0L;
                WallpaperState state = new WallpaperState(firstOptionId, secondOptionId, true);
                String stateJson = JsonMapper.getGson().toJson(state);
                Preferences.getInstance()
                        .putString(StringDecoder.decode(""), stateJson);
            } else {
                WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
                state.setEnabled(true);
                applySelection(state, WallpaperSwitchActivity.getGroups());
            }
        }

        public final void applySelection(WallpaperState state, List<OptionGroup> groups) {
            boolean empty = groups.isEmpty();
            long firstOptionId = 0L;
            long secondOptionId = 0L;
            if (empty) {
                WallpaperState emptyState = new WallpaperState(0L, 0L, state.isEnabled());
                String stateJson = JsonMapper.getGson().toJson(emptyState);
                Preferences.getInstance().putString(StringDecoder.decode(""), stateJson);
                return;
            }
            if (!groups.get(0).getItems().isEmpty()) {
                for (OptionItem option : groups.get(0).getItems()) {
                    if (option.getValue() == state.getFirstOptionId()) {
                        option.setEnabled(true);
                        groups.get(0).setSubtitle(option.getKey());
                        firstOptionId = option.getValue();
                    }
                }
                // Nothing stored matched: fall back to the first option.
                if (0L == firstOptionId) {
                    ((OptionItem) groups.get(0).getItems().get(0)).setEnabled(true);
                    groups.get(0).setSubtitle(((OptionItem) groups.get(0).getItems().get(0)).getKey());
                    firstOptionId = ((OptionItem) groups.get(0).getItems().get(0)).getValue();
                }
            }
            if (groups.size() > 1 && !groups.get(1).getItems().isEmpty()) {
                for (OptionItem option : groups.get(1).getItems()) {
                    if (option.getValue() == state.getSecondOptionId()) {
                        option.setEnabled(true);
                        groups.get(1).setSubtitle(option.getKey());
                        secondOptionId = option.getValue();
                    }
                }
                if (0L == secondOptionId) {
                    ((OptionItem) groups.get(1).getItems().get(0)).setEnabled(true);
                    groups.get(1).setSubtitle(((OptionItem) groups.get(1).getItems().get(0)).getKey());
                    secondOptionId = ((OptionItem) groups.get(1).getItems().get(0)).getValue();
                }
            }
            WallpaperState updatedState = new WallpaperState(firstOptionId, secondOptionId, state.isEnabled());
            String stateJson = JsonMapper.getGson().toJson(updatedState);
            Preferences.getInstance().putString(StringDecoder.decode(""), stateJson);
        }

        public final void disable() {
            String json = Preferences.getInstance()
                    .getString(StringDecoder.decode(""));
            WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
            if (state != null) {
                state.setEnabled(false);
                String stateJson = JsonMapper.getGson().toJson(state);
                Preferences.getInstance()
                        .putString(StringDecoder.decode(""), stateJson);
            }
        }
    }

    public static final class OptionsAdapter extends BaseExpandableListAdapter {
        public final List<OptionGroup> groups = WallpaperSwitchActivity.getGroups();

        public OptionsAdapter() {
            reloadSelection();
        }

        public final List<OptionGroup> getGroupList() {
            return groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getItems().size();
        }

        @Override
        public OptionGroup getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public OptionItem getChild(int groupPosition, int childPosition) {
            return (OptionItem) groups.get(groupPosition).getItems().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groups.get(groupPosition).getId();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return ((OptionItem) groups.get(groupPosition).getItems().get(childPosition)).getId();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View root = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(2131492954, parent, false);
            TextView nameView = (TextView) root.findViewById(2131297918);
            TextView descriptionView = (TextView) root.findViewById(2131297693);
            ImageView arrowView = (ImageView) root.findViewById(2131296364);
            OptionGroup group = groups.get(groupPosition);
            nameView.setText(group.getTitle());
            descriptionView.setText(group.getSubtitle());
            arrowView.setImageResource(isExpanded ? 2131231054 : 2131231055);
            return root;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View root = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(2131492953, parent, false);
            TextView nameView = (TextView) root.findViewById(2131297918);
            OptionItem option = (OptionItem) groups.get(groupPosition).getItems().get(childPosition);
            nameView.setText(option.getKey());
            nameView.setSelected(option.isEnabled());
            return root;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public final void reloadSelection() {
            String json = Preferences.getInstance()
                    .getString(StringDecoder.decode(""));
            WallpaperState state = JsonMapper.getGson().fromJson(json, WallpaperState.class);
            if (state == null) {
                // No stored state yet: select the first option of each group.
                long firstOptionId = 0L;
                long secondOptionId = 0L;
                if (groups.isEmpty()) {
                    WallpaperState emptyState = new WallpaperState(0L, 0L, false);
                    String stateJson = JsonMapper.getGson().toJson(emptyState);
                    Preferences.getInstance()
                            .putString(StringDecoder.decode(""), stateJson);
                    return;
                }
                if (!groups.get(0).getItems().isEmpty()) {
                    OptionItem option = (OptionItem) groups.get(0).getItems().get(0);
                    option.setEnabled(true);
                    ((OptionGroup) getGroupList().get(0)).setSubtitle(option.getKey());
                    firstOptionId = option.getValue();
                }
                if (groups.size() > 1 && !groups.get(1).getItems().isEmpty()) {
                    OptionItem option = (OptionItem) groups.get(1).getItems().get(0);
                    option.setEnabled(true);
                    ((OptionGroup) getGroupList().get(1)).setSubtitle(option.getKey());
                    secondOptionId = option.getValue();
                }
                WallpaperState newState = new WallpaperState(firstOptionId, secondOptionId, false);
                String stateJson = JsonMapper.getGson().toJson(newState);
                Preferences.getInstance()
                        .putString(StringDecoder.decode(""), stateJson);
            } else {
                Companion.callApplySelection(WallpaperSwitchActivity.companion, state, groups);
            }
        }
    }
}
