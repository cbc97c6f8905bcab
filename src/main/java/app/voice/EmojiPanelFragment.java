/*
 * Shows emoji pages in a ViewPager2 with a horizontal row of category tabs and a page indicator,
 * and keeps the selected tab matched to the visible page. onCreateView inflates the binding,
 * builds the adapters, then subscribes to the shared view model's LiveData. Each emission replaces
 * the pages and the tabs and selects the first tab. Page swipes move the tab selection through
 * pageChangeListener. Tab clicks jump the pager to that tab's start page. Item clicks are handed
 * to the activity-scoped view model through function-reference wrappers.
 */
package app.voice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.content.WallpaperItem;
import app.wallpaper.item.CategoryTab;
import app.main.model.NestedGridItem;
import app.main.cell.ChipItemDelegate;
import app.main.cell.NestedGridCell;
import chat.core.feature.databinding.NestedPagerBinding;
import core.common.viewmodel.CrashReportFactory;
import app.main.viewmodel.ShuffleViewModel;
import app.ui.emoji.EmojiLoader;
import app.common.ui.widget.shadow.ShadowStyle;
import app.common.ui.adapter.MultiTypeAdapter;

public final class EmojiPanelFragment extends Fragment {

    public MultiTypeAdapter viewPagerAdapter;

    public MultiTypeAdapter categoryAdapter;

    public CategoryTab currentCategory;

    public CrashReportFactory emojiViewModel;

    public ShuffleViewModel categoryViewModel;

    public NestedPagerBinding binding;

    // Keeps the selected category tab in sync with the page that is shown.
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateIndicator(position);
            // A page inside the current tab's inclusive start..end range keeps the selection; for
            // start 0 and end 2, positions 0 to 2 return here.
            if (currentCategory.getStartIndex() <= position && currentCategory.getEndIndex() >= position) {
                return;
            }
            // A missing view model or a null row list gives an empty list, so the loop does not
            // run and the selection stays as it is.
            List categoryGroups = categoryViewModel != null ? categoryViewModel.getRows() : null;
            if (categoryGroups == null) {
                categoryGroups = new ArrayList();
            }
            List categoryList = categoryGroups;
            int i = 0;
            // Selects the first tab whose end index is at or past the position, which assumes tabs
            // are ordered by ascending range; with ends 2, 5 and 9, position 4 selects the second
            // tab. If no tab matches, the selection is unchanged.
            for (int size = categoryList.size(); i < size; i++) {
                CategoryTab group = (CategoryTab) categoryList.get(i);
                if (group.getEndIndex() >= position) {
                    currentCategory.setSelected(false);
                    currentCategory = group;
                    currentCategory.setSelected(true);
                    categoryAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    };

    /**
     * Clicks on grid cells reach onItemViewClick, then forwardItemClick, then the view model.
     */
    public NestedGridCell itemClickHandler = new NestedGridCell(new EmojiItemClickFunction(this));

    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Entry points for the function references handed to the item delegates.
    public static final void onEmojiCategoryClick(EmojiPanelFragment fragment, CategoryTab category) {
        fragment.scrollToCategory(category);
    }

    public static final void onItemViewClick(EmojiPanelFragment fragment, WallpaperItem emoji) {
        fragment.forwardItemClick(emoji);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding must exist before setupViews, and setupViews must create the adapters before
        // observeEmojiGroups, whose observer uses them.
        binding = NestedPagerBinding.inflate(layoutInflater);
        setupViews();
        observeEmojiGroups();
        return binding.getRoot();
    }

    public final void setupViews() {
        FragmentActivity activityContext = getActivity();
        if (activityContext != null) {
            // Both view models are scoped to the activity, so they are shared with other fragments
            // of that activity. Without an activity they stay null, and later calls check for
            // that.
            emojiViewModel = new ViewModelProvider(activityContext).get(CrashReportFactory.class);
            categoryViewModel = new ViewModelProvider(activityContext).get(ShuffleViewModel.class);
        }
        ViewPager2 viewPager = binding.content.pager;
        viewPager.setBackgroundResource(2131230886);
        MultiTypeAdapter pagerAdapter = new MultiTypeAdapter();
        pagerAdapter.register(NestedGridItem.class, itemClickHandler);
        viewPagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        // Registered after the adapter is set, so page selections drive updateIndicator and tab
        // syncing.
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        final RecyclerView recyclerView = binding.content.categoryList;
        MultiTypeAdapter tabAdapter = new MultiTypeAdapter();
        ChipItemDelegate chipItemDelegate = new ChipItemDelegate(new EmojiCategoryClickFunction(this));
        tabAdapter.register(CategoryTab.class, chipItemDelegate);
        categoryAdapter = tabAdapter;
        Context context = getContext();
        if (context != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL. Without a context, the tab list
            // gets no layout manager or adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
            recyclerView.setAdapter(categoryAdapter);
        }
        categoryAdapter.getItems().clear();
        CustomListView indicator = binding.content.indicator;
        ShadowStyle indicatorOptions = new ShadowStyle();
        EmojiLoader emojiUtil = EmojiLoader.INSTANCE;
        // Blur and offsets are given in dp and converted to pixels for the indicator's own
        // context.
        indicatorOptions.setBlur(emojiUtil.dpToPx(indicator.getContext(), 4.0f));
        indicatorOptions.setOffset(emojiUtil.dpToPx(indicator.getContext(), 4.0f), emojiUtil.dpToPx(indicator.getContext(), 12.0f));
        indicatorOptions.setGravity(0);
        indicatorOptions.setStyle(4);
        indicator.setIndicatorOptions(indicatorOptions);
        indicator.setIndicatorRadius(EmojiLoader.INSTANCE.dpToPx(indicator.getContext(), 4.0f));
        indicator.setIndicatorResources(2131231131, 2131231132);
    }

    public final void observeEmojiGroups() {
        FragmentActivity activityContext = getActivity();
        if (activityContext != null) {
            final Observer<List> groupsObserver = groups -> {
                List categoryGroups;
                // The emitted list becomes the full page list; earlier pages are dropped.
                viewPagerAdapter.getItems().clear();
                viewPagerAdapter.getItems().addAll(groups);
                viewPagerAdapter.notifyDataSetChanged();
                // The indicator is shown only for two or more pages and is reset to the first
                // page. Otherwise it is INVISIBLE, which keeps its layout space.
                if (groups.size() > 1) {
                    binding.content.indicator.setVisibility(0);
                    binding.content.indicator.getMIndicatorOptions().setPageCount(groups.size());
                    binding.content.indicator.refresh();
                    updateIndicator(0);
                } else {
                    binding.content.indicator.setVisibility(4);
                }
                // Tabs come from the view model's rows, not from the emitted list.
                categoryGroups = categoryViewModel != null ? categoryViewModel.getRows() : null;
                if (categoryGroups == null) {
                    categoryGroups = new ArrayList();
                }
                // Tabs are replaced on each emission, and the previously selected tab is cleared.
                categoryAdapter.getItems().clear();
                categoryAdapter.getItems().addAll(categoryGroups);
                if (currentCategory != null) {
                    currentCategory.setSelected(false);
                }
                // An empty tab list selects nothing. Later code assumes currentCategory is
                // non-null once a non-empty tab list has arrived.
                if (!categoryGroups.isEmpty()) {
                    CategoryTab group = (CategoryTab) categoryGroups.get(0);
                    group.setSelected(true);
                    currentCategory = group;
                }
                categoryAdapter.notifyDataSetChanged();
            };
            if (categoryViewModel != null) {
                LiveData sampleResults = categoryViewModel.getSampleResults();
                if (sampleResults != null) {
                    // Observing with the view's lifecycle as owner removes this observer when
                    // this fragment's view is destroyed.
                    sampleResults.observe(getViewLifecycleOwner(), groupsObserver);
                }
            }
            if (categoryViewModel != null) {
                // Loading starts after the observer is attached; LiveData also delivers any value
                // it already holds once the owner is started.
                categoryViewModel.loadCategories(activityContext);
            }
        }
    }

    public final void updateIndicator(int i) {
        // Skips an empty adapter, which would make the modulo divide by zero. With 3 pages,
        // position 4 maps to dot 1.
        if (viewPagerAdapter.getItems().size() > 0) {
            CustomListView indicator = binding.content.indicator;
            indicator.onPageSelected(i % viewPagerAdapter.getItems().size());
        }
    }

    public final void forwardItemClick(WallpaperItem emoji) {
        CrashReportFactory emojiViewModel = this.emojiViewModel;
        if (emojiViewModel != null) {
            emojiViewModel.handleItemClick(emoji);
        }
    }

    public final void scrollToCategory(CategoryTab item) {
        // Clicking the tab that is already selected does nothing.
        if (currentCategory == item) {
            return;
        }
        // Jumps without animation to the tab's first page; the resulting page change fires
        // onPageSelected, which moves the selection.
        binding.content.pager.setCurrentItem(item.getStartIndex(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied together with the view it belongs to.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

}
