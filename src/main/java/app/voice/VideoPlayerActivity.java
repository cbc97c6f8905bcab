package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.Serializable;
import java.util.LinkedHashMap;

import app.common.activity.BaseActivity;
import core.app.model.tab.TabItem;
import common.util.codec.StringDecoder;
import app.ui.widget.ClickBinder;

public final class VideoPlayerActivity extends BaseActivity {
	
	public static final VideoPlayerActivity.Launcher Companion;
	
	public static boolean soundEnabled = true;
	public PlayerView playerView;
	public LoadingAnimationView loadingAnimationView;
	public View overlayView;
	
	
	public TabItem media;
	
	// Static accessors used by the player listener and the click handler.
	public static final PlayerView getPlayerView(VideoPlayerActivity $this) {
		return $this.playerView;
	}
	
	public static final TabItem getMedia(VideoPlayerActivity $this) {
		return $this.media;
	}
	
	public static final void hideLoadingAnimation(VideoPlayerActivity $this) {
		$this.stopLoadingAnimation();
	}
	
	public static final View getOverlayView(VideoPlayerActivity $this) {
		return $this.overlayView;
	}
	
	public static final void playUrlFor(VideoPlayerActivity $this, String url) {
		$this.playUrl(url);
	}
	
	public final void playUrl(String url) {
		final Uri uri = Uri.parse(url);
		final DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, this.getPackageName()));
		Uri uriMediaSource = uri;
		DataSource.Factory dataSourceFactoryMediaSource = dataSourceFactory;
		ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactoryMediaSource, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uriMediaSource));

		ExoPlayer player = null;
		PlayerView view = this.playerView;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
		}

		Player tagObject = view.getPlayer();
		
		if(tagObject instanceof ExoPlayer) {
			player = (ExoPlayer) tagObject;
		}

		if (player != null) {
			this.showLoadingAnimation();
			player.prepare(mediaSource);
			player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
				@Override
				public void onPlayerError(ExoPlaybackException error) {
					View overlay = VideoPlayerActivity.getOverlayView(VideoPlayerActivity.this);
					if (overlay == null) {
						Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
					}

					overlay.setVisibility(0);
					VideoPlayerActivity.hideLoadingAnimation(VideoPlayerActivity.this);
				}

				@Override
				public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
					if (playbackState == 3) {
						View videoView = VideoPlayerActivity.getPlayerView(VideoPlayerActivity.this);
						if (videoView == null) {
							Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
						}

						videoView.setVisibility(0);
						VideoPlayerActivity.hideLoadingAnimation(VideoPlayerActivity.this);
					}

				}

			});
		}
	}
	
	public final void loadMediaFromIntent() {
		Serializable extra = getIntent().getSerializableExtra(StringDecoder.decode(""));
		this.media = extra instanceof TabItem ? (TabItem) extra : null;
		this.startPlayback();
	}
	
	public final void bindViews() {
		this.playerView = (PlayerView) this.findViewById(R.id.player_view);
		this.loadingAnimationView = (LoadingAnimationView)this.findViewById(R.id.aiv_loading);
		this.overlayView = this.findViewById(R.id.rl_video_not_available);
		TextView retryView = (TextView)this.findViewById(R.id.tv_retry);
		ClickBinder clickBinder = ClickBinder.INSTANCE;
		View overlay = this.overlayView;
		if (overlay == null) {
			Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
		}

		final class OverlayClickListener extends Lambda implements Function1 {
			
			public final void onOverlayClick(View it) {
				View overlay = VideoPlayerActivity.getOverlayView(VideoPlayerActivity.this);
				if (overlay == null) {
					Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
				}

				overlay.setVisibility(8);
				TabItem item = VideoPlayerActivity.getMedia(VideoPlayerActivity.this);
				if (item != null) {
					String url = item.getSource().getUrl();
					if (url != null) {
						VideoPlayerActivity.playUrlFor(VideoPlayerActivity.this, url);
					}
				}

			}

			@Override
			public Object invoke(Object value) {
				this.onOverlayClick((View)value);
				return Unit.INSTANCE;
			}

			public OverlayClickListener() {
				super(1);
			}

		}

		OverlayClickListener listener = new OverlayClickListener();
		clickBinder.bind(overlay, listener);
	}
	
	public final void showLoadingAnimation() {
		LoadingAnimationView loadingView = this.loadingAnimationView;
		if (loadingView != null) {
			loadingView.setVisibility(0);
			loadingView.setRepeatCount(-1);
			loadingView.setRepeatMode(1);
			String imageAssetsFolderPath = StringDecoder.decode("");
			loadingView.setImageAssetsFolder(imageAssetsFolderPath);
			String animationFileName = StringDecoder.decode("");
			loadingView.setAnimation(animationFileName);
			loadingView.playAnimation();
		}

	}
	
	public final void stopLoadingAnimation() {
		LottieAnimationView loadingView = this.loadingAnimationView;
		if (loadingView != null) {
			loadingView.cancelAnimation();
		}

		ImageView loadingImage = this.loadingAnimationView;
		if (loadingImage != null) {
			loadingImage.setVisibility(8);
		}

	}
	
	public final void startPlayback() {
		TabItem video = media;
		if (video != null) {
			String url = video.getSource().getUrl();
			
			SimpleExoPlayer player;
			PlayerView view;
			MenuItem menuItem;
			if ((url == null || url.length() == 0) && video.getSource().getTitle().length() == 0) {
				return;
			}

			view = this.playerView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			if (view.getPlayer() == null) {
				player = new SimpleExoPlayer.Builder(this).build();
				view = this.playerView;
				if (view == null) {
					Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
				}

				view.setPlayer(player);
				view = this.playerView;
				if (view == null) {
					Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
				}

				view.setUseController(false);
				player.setPlayWhenReady(true);
				player.setRepeatMode(1);
				menuItem = this.findMenuItem(R.id.action_sound);
				if (menuItem != null) {
					this.applySoundState(menuItem);
				}

			}

			String playUrl = video.getSource().getUrl();
			if (playUrl != null) {
				this.playUrl(playUrl);
			}

		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.bindViews();
		this.loadMediaFromIntent();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		PlayerView view = this.playerView;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
		}

		Player currentPlayer = view.getPlayer();
		if (currentPlayer != null) {
			currentPlayer.release();
		}

	}

	// On API 23 and below the player follows resume/pause; above it follows start/stop.
	@Override
	public void onPause() {
		super.onPause();
		if (Util.SDK_INT <= 23) {
			PlayerView view = this.playerView;
			SimpleExoPlayer player;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			view.onPause();
			view = this.playerView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			Player playerTemp = view.getPlayer();
			if (playerTemp instanceof SimpleExoPlayer)
			{
				player = (SimpleExoPlayer)playerTemp;
			}
			else
			{
				player = null;
			}
			
			if (player != null) {
				player.setPlayWhenReady(false);
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Util.SDK_INT <= 23) {
			PlayerView view = this.playerView;
			SimpleExoPlayer player;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			view.onResume();
			view = this.playerView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			Player playerTemp = view.getPlayer();
			if (playerTemp instanceof SimpleExoPlayer)
			{
				player = (SimpleExoPlayer)playerTemp;
			}
			else
			{
				player = null;
			}
			
			if (player != null) {
				player.setPlayWhenReady(true);
			}

		}

	}

	@Override
	public void onStart() {
		super.onStart();
		if (Util.SDK_INT > 23) {
			PlayerView view = this.playerView;
			SimpleExoPlayer player;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			view.onResume();
			view = this.playerView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			Player playerTemp = view.getPlayer();
			if (playerTemp instanceof SimpleExoPlayer)
			{
				player = (SimpleExoPlayer)playerTemp;
			}
			else
			{
				player = null;
			}
			if (player != null) {
				player.setPlayWhenReady(true);
			}

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if (Util.SDK_INT > 23) {
			PlayerView view = this.playerView;
			SimpleExoPlayer player;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			view.onPause();
			view = this.playerView;
			if (view == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			}

			Player playerTemp = view.getPlayer();
			if (playerTemp instanceof SimpleExoPlayer)
			{
				player = (SimpleExoPlayer)playerTemp;
			}
			else
			{
				player = null;
			}
			
			if (player != null) {
				player.setPlayWhenReady(false);
			}

		}
	}
	
	@Override
	public boolean hasTopBar() {
		return true;
	}

	@Override
	public int getMenuResId(){
		return R.menu.menu_video_player;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_video_player;
	}
	
	@Override
	public int getTopBarId() {
		return R.drawable.ic_back_white;
	}
	
	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_sound) {
			soundEnabled = !soundEnabled;
			this.applySoundState(item);
			return true;
		} else {
			return false;
		}
	}
	
	public final void applySoundState(MenuItem item) {
		item.setIcon(soundEnabled ? R.drawable.black_audio_on : R.drawable.black_volume_off);
		PlayerView view = this.playerView;
		SimpleExoPlayer player = null;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
		}

		Player playerTemp = view.getPlayer();
		if (playerTemp instanceof SimpleExoPlayer)
		{
			player = (SimpleExoPlayer)playerTemp;
		}
		else
		{
			player = null;
		}
		
		if (player != null) {
			player.setVolume(!soundEnabled ? 0.0F : 0.6F);
		}
	}
	
	static{
		StringDecoder.decode("");
		soundEnabled = true;
		Companion = new VideoPlayerActivity.Launcher(null);
	}
	
	public VideoPlayerActivity() {
		
		new LinkedHashMap<>();
	}
	
	public static final class Launcher {
		
		public final void startActivity(Context context, TabItem lz) {
			Intent intent = new Intent(context, VideoPlayerActivity.class);
			intent.putExtra(StringDecoder.decode(""), lz);
			context.startActivity(intent);
		}
		
		public Launcher() {
		
		}
		
		public Launcher(DefaultConstructorMarker marker) {
			this();
		}
		
	}
}
