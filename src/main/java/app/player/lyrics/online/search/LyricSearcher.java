package app.player.lyrics.online.search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import common.util.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class LyricSearcher {
    private static final String PATTERN_ITEM              = "TTM6JyIrKEw=";
    private static final String PATTERN_LINK_SECTION      = "Ky42XjNIPSIwNiooQz8sNVE=";
    private static final String PATTERN_TIME_SUFFIX       = "Qg==";
    
    private static final int MSG_SEARCH = 1;
    private static final String PATTERN_HEADER = "TTM6JyZWO3xBNjMxQy5PJS43PT8tPVFQZFUnKz9INlsyPyo8Ij8xJ0YxNyYnST0qKnw=";
    
    private static final String PATTERN_FOOTER = "TTM6J0Y9QzMsNycsPSI=";

    public LyricSearcher() {
    	if (ThreadUtils.isMainThread()) {
	        new Handler() {
	            @Override
	            public void handleMessage(Message msg) {
	                if (msg.what == MSG_SEARCH) {
	                    Object[] args  = (Object[])msg.obj;
	                    String baseUrl = (String)args[0];
	                    String content = (String)args[1];
	                    SearchCallback callback = (SearchCallback)args[2];
	                    searchAndReport(baseUrl, content, callback);
	                }
	            }
	        };
    	}
    }

	public final String parseFirstLink(String url, String content) {
	    if (!TextUtils.isEmpty(content)) {
	        String[] lines = content.split(StringDecoder.decode(PATTERN_LINK_SECTION));
	        if (lines.length > 1) {
	            String subUrl = lines[1].split("\n")[1].trim();
	            return UrlUtils.resolveUrl(url, subUrl);
	        }
	    }
	    return null;
	}
    
    public final void searchAndReport(String host, String content, SearchCallback callback) {
        List<LyricItem> result = parseAllItems(host, content);
        if (callback != null) {
            if (result == null || result.size() <= 0) {
                callback.onEmpty();
            } else {
                callback.onResults(result);
            }
        }
    }

    public final List<LyricItem> parseAllItems(String host, String content) {
        if (!TextUtils.isEmpty(content)) {
            String[] items = content.split(StringDecoder.decode(PATTERN_ITEM));
            if (items.length > 1) {
            	// 从 items[1] 开始解析
            	List<LyricItem> result = new ArrayList<LyricItem>(items.length - 1);
                for (int i = 1; i < items.length; i++) {
                    LyricItem item = parseItem(host, items[i]);
                    if (item != null) {
                        result.add(item);
                    }
                }
                return result;
            }
        }
        return null;
    }
    
    public final LyricItem parseItem(@NonNull String host, @NonNull String itemString) {
        String[] lines = itemString.split("\n");
        if (lines.length >= 2) {
            String text = lines[1];
            text = UrlUtils.resolveUrl(host, text.trim());
            float time = parseTime(lines[0].trim());
            return new LyricItem(text, time);
        }
        return null;
    }

    public final float parseTime(@NonNull String aTime) {
        float result = 0;
        if (aTime.endsWith(StringDecoder.decode(PATTERN_TIME_SUFFIX))) {
            aTime = aTime.substring(0, aTime.length() - 1);
        }
        try {
            result = Float.parseFloat(aTime);
        } catch (NumberFormatException e) {}
        return result;
    }


    
	public boolean saveLyrics(@NonNull String path, List<LyricItem> result) {
		String content = "";
		boolean success = false;
		content = serializeItems(result);
		if (!TextUtils.isEmpty(content)) {			
			String sourceContent = FileUtils.readFile(path);
			if(!TextUtils.isEmpty(sourceContent)) {
				String newContent;
				int itemPos = sourceContent.indexOf(StringDecoder.decode(PATTERN_ITEM));
				if (itemPos > 0) {
					String head = sourceContent.substring(0, itemPos);
					if(!head.endsWith("\n")) {
			    		head += "\n";
			    	}
					newContent = head + content + StringDecoder.decode(PATTERN_FOOTER);
				} else {
					newContent = StringDecoder.decode(PATTERN_HEADER) + content + StringDecoder.decode(PATTERN_FOOTER);
				}
				success  = FileUtils.writeFile(path, newContent);
			}
		}
		return success;
	}

	public List<LyricItem> parseSearchResults(String url, String content) {
		List<LyricItem> items = null;
		if(!TextUtils.isEmpty(content)) {
			if(content.contains(StringDecoder.decode(PATTERN_LINK_SECTION))) {
				String subUrl = parseFirstLink(url, content);
				String subContent = "";
				if (!TextUtils.isEmpty(subUrl)) {
					HttpFetcher httpTool = new HttpFetcher();
					subContent = httpTool.fetch(subUrl);
					items = parseAllItems(subUrl, subContent);
				}
			} else {
				items = parseAllItems(url, content);
			}
		}
		return items;
	}

	public String serializeItems(List<LyricItem> result) {
		String content = "";
        if(result != null) {
        	for (int i = 0; i < result.size(); i++) {
        		LyricItem item = result.get(i);
        		content += StringDecoder.decode(PATTERN_ITEM) + item.getTime() + StringDecoder.decode("Qnw=")
        				+ item.getText() + "\n";
        	}
        }
		return content;
	}
}
