package client.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// One classify (category) of wallpapers with the entries the server lists under it.
public final class CategoryPage implements Serializable {
    public int type;
    public int classifyId;
    public String classifyName;
    public String describe;
    public String banner;
    public String icon;
    public final List<ExtraInfo> wallpapers = new ArrayList<>();

    public final int getClassifyId() {
        return this.classifyId;
    }

    public final void setClassifyId(int i) {
        this.classifyId = i;
    }

    public final String getClassifyName() {
        return this.classifyName;
    }

    public final void setClassifyName(String str) {
        this.classifyName = str;
    }

    public final String getDescribe() {
        return this.describe;
    }

    public final void setDescribe(String str) {
        this.describe = str;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final void setBanner(String str) {
        this.banner = str;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final List<ExtraInfo> getWallpapers() {
        return this.wallpapers;
    }

    public final int getType() {
        return this.type;
    }
}
