package app.content.api.base.model;

public class RouteTarget {
    public int code;
    public String name;

    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setLevel(int level) {
    }

    public void setFooter(String footer) {
    }

    public void setLinkUrl(String linkUrl) {
    }

    public void setUrl(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setHeader(String title) {
    }

    public void setPrefix(String prefix) {
    }

    public void setFlags(int flag) {
    }

    public void setEnabled(boolean enable) {
    }

    public void setType(int type) {
    }

    public void setAltText(String altText) {
    }

    public void setSuffix(String suffix) {
    }

    public void setIndex(int idx) {
    }
}
