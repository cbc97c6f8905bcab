package app.player.lyrics.online.search;

import java.util.List;

public interface SearchCallback {
    public void onResults(List<LyricItem> result);
    public void onEmpty();
}
