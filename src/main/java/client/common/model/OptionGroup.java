package client.common.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import base.core.model.OptionItem;

/** A wallpaper settings group: its title, the subtitle (the picked option's key) and its options. */
public final class OptionGroup {
    private long id;
    private String title;
    private String subtitle;
    private List<OptionItem> items;
    private boolean enabled;

    public OptionGroup(long id, String title, String subtitle, List<OptionItem> items, boolean enabled) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.enabled = enabled;
    }

    // Kotlin's default-argument form: each bit of mask takes that argument's default.
    public OptionGroup(long id, String title, String subtitle, List<OptionItem> items, boolean enabled, int mask,
                       DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : subtitle,
                (mask & 8) != 0 ? new ArrayList<>() : items, (mask & 16) == 0 && enabled);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<OptionItem> getItems() {
        return items;
    }

    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
