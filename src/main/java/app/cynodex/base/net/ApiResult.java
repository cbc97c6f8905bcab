package app.cynodex.base.net;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A page of items that an API answer gave: the items, how many the answer held, the total count,
 * whether it is the last page, and the answer's JSON object.
 */
public class ApiResult<T> {
    public List<T> items = new ArrayList<>();
    public int count;
    public int totalCount;
    public boolean end;
    public JSONObject json;
    // Where the next page starts (the offset after this page's items).
    public long cursor;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public void setList(List<T> list) {
        setItems(list);
    }

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> list, JSONObject json) {
        setItems(list);
        this.json = json;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean getHasMore() {
        return !end;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
