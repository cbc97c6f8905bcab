package app.player.lyrics.online.search;

import java.util.List;

public interface LoadListener {
	public void onLoaded(List<Object> mItems);
}
