package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.os.Bundle;

import app.settings.keys.SyncFacade;

import app.ui.bar.StatusBarHelper;
import common.util.codec.StringDecoder;
import core.base.stats.report.AnalyticsReporter;
import app.main.base.BaseActivity;
import mobile.client.module.vip.dialog.HorizontalLottieFragment;
import mobile.client.module.vip.dialog.ImageOrLottieFragment;
import mobile.client.module.vip.dialog.VipDialog;

public final class FragmentHostActivity extends BaseActivity {
  public VipDialog contentFragment;
  public boolean hideToolbar;
  public boolean legacyMode;
  public boolean optionEnabled;
  public String primaryText;
  public String secondaryText;
  public String subtitleText;

  public final String getSubtitle() {
    return subtitleText;
  }

  public final String getPrimaryText() {
    return primaryText;
  }

  @Override
  public int getLayoutId() {
    return 2131492924;
  }

  @Override
  public void configureBars() {
    StatusBarHelper.from(this).setDarkIcons(false).apply();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (5001 == requestCode) {
      finish();
    }
  }

  // Back press is handed to the fragment instead of closing the activity.
  @Override
  public void onBackPressed() {
    VipDialog fragment = contentFragment;
    if (fragment != null) {
      fragment.tryStartPay();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    readIntentExtras();
    if (contentFragment == null) {
      contentFragment = legacyMode ? new ImageOrLottieFragment() : new HorizontalLottieFragment();
      VipDialog fragment = contentFragment;

      if (fragment != null) {
        fragment.setPayId(secondaryText);
      }
      VipDialog fragment2 = contentFragment;
      
      if (fragment2 != null) {
        fragment2.setVip(legacyMode);
      }
      VipDialog fragment3 = contentFragment;
      if (fragment3 != null) {
        fragment3.setTryVipEnabled(optionEnabled);
      }
      VipDialog fragment4 = contentFragment;
      if (fragment4 != null) {
        fragment4.setOnMessage(new ShareCallback());
      }
      VipDialog fragment5 = contentFragment;
      if (fragment5 != null) {
        fragment5.setOnBuyClick(new ResultCallback());
      }
    }

   
    VipDialog fragment8 = contentFragment;
    if (fragment8 != null) {
         fragment8.setPageSource(getPrimaryText());
      
         fragment8.setPageId(getSubtitle());
        fragment8.setNeedLogin(hideToolbar);
      getSupportFragmentManager().beginTransaction().replace(R.id.Frame_layout_container, fragment8, Reflection.getOrCreateKotlinClass(FragmentHostActivity.class).getSimpleName()).commitAllowingStateLoss();
    
     
    }
  }

   // Tracks the share event, then closes the activity.
   public final class ShareCallback extends Lambda implements Function1 {
          public final void sendShare(String text) {
            String pageName = legacyMode ? StringDecoder.decode("") : StringDecoder.decode("");
            String primaryText = getPrimaryText();
            String subtitleText= getSubtitle();
            String str2 = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String forCommunity = StringDecoder.decode("");
            AnalyticsReporter.track(forCommunity, null, null, null, primaryText, pageName, text, null, null, str2, null, subtitleText, null, null, null, 30094, null);
            finish();
          }

          @Override
          public Object invoke(Object obj) {
            sendShare((String) obj);
            return Unit.INSTANCE;
          }

          ShareCallback() {
            super(1);
          }
        }

  
        // Returns a positive result to the caller and closes the activity.
        public final class ResultCallback extends Lambda implements Function0 {
          public final void sendResult() {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), true);
            setResult(-1, intent);
            finish();
          }
      
          @Override
          public Object invoke() {
            sendResult();
            return Unit.INSTANCE;
          }
      
          public ResultCallback() {
            super(0);
          }
        }

  public final void readIntentExtras() {
    Intent intent = getIntent();
    this.primaryText = intent == null ? null : intent.getStringExtra(StringDecoder.decode(""));
    Intent intent2 = getIntent();
    this.subtitleText = intent2 == null ? null : intent2.getStringExtra(StringDecoder.decode(""));
    Intent intent3 = getIntent();
    this.hideToolbar = intent3 == null ? false : intent3.getBooleanExtra(StringDecoder.decode(""), false);
    Intent intent4 = getIntent();
    this.legacyMode = intent4 == null ? false : intent4.getBooleanExtra(StringDecoder.decode(""), false);
    Intent intent5 = getIntent();
    this.optionEnabled = intent5 == null ? false : intent5.getBooleanExtra(StringDecoder.decode(""), false);
    Intent intent6 = getIntent();
    this.secondaryText = intent6 == null ? null : intent6.getStringExtra(StringDecoder.decode(""));
  }
}
