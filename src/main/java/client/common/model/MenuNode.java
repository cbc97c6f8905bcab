/*
 * Represents one node of a menu tree, with four text fields and an optional list of child nodes.
 * The JSON constructor starts from an all-null node through the mask constructor and copies the
 * four strings with optString. It then recursively builds a child node for each object element of
 * the children array, so the tree depth follows the JSON.
 */
package client.common.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuNode implements Serializable {

    public String name;

    public String content;

    public String iconUrl;

    public String title;


    public ArrayList<MenuNode> children;


    public MenuNode(String name, String content, String iconUrl, String title, ArrayList<MenuNode> children) {
        this.name = name;
        this.content = content;
        this.iconUrl = iconUrl;
        this.title = title;
        this.children = children;
    }

    public final void setChildren(ArrayList<MenuNode> arrayList) {
        this.children = arrayList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ArrayList<MenuNode> getChildren() {
        return this.children;
    }

    public final String getName() {
        return this.name;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    // Each set bit of the mask replaces the matching argument with null
    public MenuNode(String name, String content, String iconUrl, String title, ArrayList children, int mask, DefaultConstructorMarker marker) {

        // Mask 31 sets bits 1, 2, 4, 8 and 16 and nulls all five arguments, while mask 4 nulls
        // only iconUrl.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? null : iconUrl, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : children);
    }

    public MenuNode(JSONObject json) {
        this(null, null, null, null, null, 31, null);
        // optString returns an empty string rather than null for a missing key, so after JSON
        // parsing the four strings are non-null.
        this.name = json.optString("name");
        this.content = json.optString("content");
        this.iconUrl = json.optString("iconUrl");
        this.title = json.optString("title");
        JSONArray childArray = json.optJSONArray("children");
        if (childArray != null) {
            int length = childArray.length();
            // children stays null when the key is absent, and an empty array or one with no
            // objects gives an empty list.
            setChildren(new ArrayList<>());
            for (int it = 0; it < length; it++) {
                JSONObject childObject = childArray.optJSONObject(it);
                if (childObject != null) {
                    // Each child object is parsed the same way, so a deeply nested JSON tree leads
                    // to equally deep constructor calls.
                    MenuNode menuItem = new MenuNode(childObject);
                    ArrayList<MenuNode> children2 = getChildren();
                    if (children2 != null) {
                        children2.add(menuItem);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "";
    }

    public MenuNode() {
        // Yields a node with every field null, children included.
        this(null, null, null, null, null, 31, null);
    }
}
