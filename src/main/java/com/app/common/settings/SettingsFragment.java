package com.app.common.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ai.app.R;

import app.voice.OrderListActivity;

/**
 * The settings tab: its title, a back button when it is shown as a page of its own, a row that opens the order list,
 * and the app's version.
 */
public final class SettingsFragment extends Fragment {
    public static final String ARG_SHOW_BACK = "show_back";
    public static final String ARG_TITLE = "title";
    public static final String ARG_SOURCE = "source";
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SettingsFragment newInstance(boolean showBack, String title, String source) {
            SettingsFragment fragment = new SettingsFragment();
            Bundle args = new Bundle();
            args.putBoolean(ARG_SHOW_BACK, showBack);
            args.putString(ARG_TITLE, title);
            args.putString(ARG_SOURCE, source);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        boolean showBack = args != null && args.getBoolean(ARG_SHOW_BACK, false);
        ((TextView) view.findViewById(R.id.settings_title)).setText(args == null ? null : args.getString(ARG_TITLE));
        View back = view.findViewById(R.id.settings_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        view.findViewById(R.id.settings_orders).setOnClickListener(v -> startActivity(new Intent(requireContext(), OrderListActivity.class)));
        String version = "";
        try {
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
        }
        ((TextView) view.findViewById(R.id.settings_version)).setText(getString(R.string.settings_version, version));
    }
}
