/*
 * Runs a picker screen that needs a TabItem in its launch intent and finishes at once without one.
 * onCreate stores that config, builds the title, list and footer, then creates the view model,
 * seeds its selection from a second extra and starts loading. Each published list replaces the
 * adapter contents plus a trailing spacer. Cells call back through the three Ref classes: picking
 * a page returns the selection as the result, while restart and reload reset or refetch the list.
 */
package app.voice;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import app.main.cell.AttachListenerCell;
import app.main.cell.CategoryPageDelegate;
import app.main.cell.EmptySpacerCell;
import app.main.cell.IconTextDelegate;
import client.common.model.CategoryPage;
import app.core.items.IconTextItem;
import app.core.items.PlaceholderItem;
import app.main.model.SpacerItem;
import core.app.model.tab.TabItem;
import common.util.codec.StringDecoder;
import app.main.base.BaseActivity;
import app.ui.widget.ClickBinder;
import app.common.ui.adapter.MultiTypeAdapter;
import app.core.viewmodel.CategoryPickerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class abc extends BaseActivity {
   /**
    * Null until initViewModel runs; the cell callbacks and the footer click all read it.
    */
   public CategoryPickerViewModel viewModel;
   public TabItem pickerConfig;
   public TextView hintView;
   public View footerView;
   public final MultiTypeAdapter adapter = new MultiTypeAdapter();
   /**
    * One shared instance appended after every published list, so the last row is always a spacer.
    */
   public final SpacerItem trailingItem = new SpacerItem();

   public abc() {
      // Each item class maps to the cell that renders it; the Ref objects only hold this activity,
      // so they can be built before any view exists.
      this.adapter.register(CategoryPage.class, new CategoryPageDelegate(new ItemSelectRef(this)));
      this.adapter.register(SpacerItem.class, new EmptySpacerCell());
      this.adapter.register(IconTextItem.class, new IconTextDelegate(new RestartRef(this)));
      this.adapter.register(PlaceholderItem.class, new AttachListenerCell(new ReloadRef(this)));
      new LinkedHashMap<>();
   }

   public final void initViews() {
      TextView titleView = (TextView)this.findViewById(2131297936);
      if (titleView != null) {
         TabItem config = this.pickerConfig;
         if (config != null) {
            titleView.setText(config.getName());
         } else {
            titleView.setText((CharSequence)null);
         }
      }

      RecyclerView recyclerView = (RecyclerView)this.findViewById(2131297676);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(this.adapter);
      // Runs before initViewModel, so footerView and hintView exist before the observer can fire
      // and touch them.
      this.initFooter();
   }

   public final void initFooter() {
      this.footerView = this.findViewById(2131296600);
      ClickBinder binder = ClickBinder.INSTANCE;
      View footer = this.footerView;

      // Clicking the footer hides it and loads the items again.
      final class FooterClickAction extends Lambda implements Function1 {
         FooterClickAction() {
            super(1);
         }

         public final void onClick(View it) {
            // Hides the footer (8 is View.GONE) before reloading; it stays hidden until
            // onItemsChanged shows it again.
            abc.access$getFooterView$p(abc.this).setVisibility(8);
            abc.access$getViewModel$p(abc.this).loadItems();
         }

         @Override
         public Object invoke(Object arg) {
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }
      }

      binder.bind(footer, new FooterClickAction());
      TextView tipView = (TextView)this.findViewById(2131297685);
      String tipText = tipView.getText().toString();
      // Colors the characters from index 2 to 4 of the tip text.
      SpannableStringBuilder styled = new SpannableStringBuilder(tipText);
      // The end index is exclusive, so characters 2 and 3 are colored; flag 33 is
      // SPAN_EXCLUSIVE_EXCLUSIVE, and a tip shorter than four characters makes setSpan throw.
      styled.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tipView.getContext(), 2131099899)), 2, 4, 33);
      tipView.setText(styled);
      this.hintView = (TextView)this.findViewById(2131296601);
   }

   /**
    * Replaces the list with exactly two placeholder rows and no trailing spacer; each row's cell
    * carries the ReloadRef callback.
    */
   public final void showPlaceholders() {
      this.adapter.getItems().clear();
      ArrayList placeholders = new ArrayList();
      placeholders.add(new PlaceholderItem());
      placeholders.add(new PlaceholderItem());
      this.adapter.setItems(placeholders);
      this.adapter.notifyDataSetChanged();
   }

   public final void onItemSelected(CategoryPage item) {
      String key = StringDecoder.decode("Cw4WAQo6ChcWEg==");
      // Uses the same encoded key onCreate reads the TabItem from; the selection is copied into a
      // new ArrayList.
      Intent result = (new Intent()).putExtra(key, (Serializable)(new ArrayList(this.viewModel.getSelectedItems())));
      // Uses the key initViewModel reads the first selection from; indexOf gives -1 when the
      // picked page is not in the selection.
      result.putExtra(StringDecoder.decode("Cw4WAQo6DwQFQg=="), this.viewModel.getSelectedItems().indexOf(item));
      // -1 is RESULT_OK, delivered to the caller once finish() closes the screen.
      this.setResult(-1, result);
      this.finish();
   }

   public final void onReloadRequested() {
      this.viewModel.loadItems();
   }

   public final void onRestartRequested() {
      // Nothing loads here; the placeholders stay until loadItems runs again, for example through
      // ReloadRef.
      this.showPlaceholders();
      this.viewModel.clearSelection();
   }

   public final void initViewModel() {
      CategoryPickerViewModel model = new ViewModelProvider(this).get(CategoryPickerViewModel.class);
      this.viewModel = model;
      model.setPickerConfig(this.pickerConfig);
      Serializable selected = this.getIntent().getSerializableExtra(StringDecoder.decode("Cw4WAQo6DwQFQg=="));
      if (selected instanceof ArrayList) {
         this.viewModel.getSelectedItems().addAll((Collection)selected);
      }

      this.viewModel.getItemsLiveData().observe(this, items -> onItemsChanged(this, items));
      this.viewModel.loadItems();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only a TabItem extra lets the screen start; pickerConfig must be set first because
      // initViews and initViewModel both read it.
      Serializable extra = this.getIntent().getSerializableExtra(StringDecoder.decode("Cw4WAQo6ChcWEg=="));
      if (extra instanceof TabItem) {
         this.pickerConfig = (TabItem)extra;
         this.initViews();
         this.initViewModel();
      } else {
         this.finish();
      }
   }

   @Override
   public int getLayoutId() {
      return 2131492900;
   }

   // Accessors used by the callback classes.
   public static final void access$onReloadRequested(abc $this) {
      $this.onReloadRequested();
   }

   public static final View access$getFooterView$p(abc $this) {
      return $this.footerView;
   }

   public static final void access$onItemSelected(abc $this, CategoryPage item) {
      $this.onItemSelected(item);
   }

   // Shows the hint row when the last item is an icon-text item, then refills the list.
   public static final void onItemsChanged(abc $this, List items) {
      // Needs a non-empty list, since for an empty one get(-1) throws. Example: for [page,
      // iconText] the hint shows that item's text and the footer becomes visible (0 is
      // View.VISIBLE).
      Object last = items.get(items.size() - 1);
      if (last instanceof IconTextItem) {
         $this.hintView.setText(((IconTextItem)last).getText());
         $this.footerView.setVisibility(0);
      } else {
         $this.footerView.setVisibility(8);
      }

      // The adapter list is rebuilt in place, so [a, b] becomes [a, b, trailingItem] and every row
      // is redrawn.
      $this.adapter.getItems().clear();
      $this.adapter.getItems().addAll(items);
      $this.adapter.getItems().add($this.trailingItem);
      $this.adapter.notifyDataSetChanged();
   }

   public static final CategoryPickerViewModel access$getViewModel$p(abc $this) {
      return $this.viewModel;
   }

   public static final void access$onRestartRequested(abc $this) {
      $this.onRestartRequested();
   }
}
