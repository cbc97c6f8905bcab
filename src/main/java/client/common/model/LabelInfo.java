/*
 * Holds four text fields set through matching setters. Getters exist for hint, label and value.
 */
package client.common.model;

import java.io.Serializable;

//标记信息类
public final class LabelInfo implements Serializable {
    public String hint;
    public String label;
    public String value;
    public String source;

    public final void setHint(String str) {
        this.hint = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    /**
     * No field backs the tooltip, so a value passed here cannot be read back from this object.
     */
    public final void setTooltip(String str) {
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return "";
    }
}
