package app.player.lyrics.online.search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LyricsManager {
	public LyricSearcher searcher;
	public LoadListener listener;

	private static final int MSG_LOADED = 1;

	public LyricsManager() {
		searcher = new LyricSearcher();
		if (ThreadUtils.isMainThread()) {
		    new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		            if (msg.what == MSG_LOADED && listener != null) {
		                listener.onLoaded((List)msg.obj);
		            }
		        }
		    };
		}
	}

	public List<LyricItem> search(String baseUrl, String aContent) {
		List<LyricItem> items = null;
		if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(aContent) && searcher != null) {
			String fileContent = FileUtils.readFile(aContent);
			items = searcher.parseSearchResults(baseUrl, fileContent);
		}
		return items;
	}
	
	public final void applyNames(List<LyricItem> items, List<String> names) {
		if(items != null && names != null) {
			int count = Math.min(items.size(), names.size());
			for(int i = 0; i < count; i++) {
				items.get(i).setText(names.get(i));
			}
			if(count < items.size()) {
				//移除多余元素
				for(int i = items.size() - 1; i >= count; i--) {
					items.remove(i);
				}
			}
		}
	}

	public boolean updateAndSave(String path, List<LyricItem> items) {
		boolean success = false;
		if (items != null && items.size() > 0) {
            List<String> names = FileUtils.listFilesInDir(path);
            if (names != null) {
            Collections.sort(names, new Comparator() {
    			@Override
    			public int compare(Object arg0, Object arg1) {
    				return compareAsInts((String) arg0, (String) arg1);
    			}
    			public int compareAsInts(String str1, String str2) {
    				int second = 0;
    				int first = 0;
    				try {
    					first = Integer.valueOf(str1);
    					second = Integer.valueOf(str2);
    				} catch (Exception e) {
    				}
    				return first - second;
    			}
    		});
            }
            applyNames(items, names);
            success = searcher.saveLyrics(path, items);
        }
		return success;
	}
}
