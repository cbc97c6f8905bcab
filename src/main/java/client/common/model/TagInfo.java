/*
 * Value type for a tag, made of a type code, a name, an integer value and an on flag. equals
 * compares all four fields, and hashCode combines them with the multiplier 31.
 */
package client.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagInfo {
    public int type;
    public String name;
    public int value;
    public boolean on;

    public TagInfo(int type, String tagName, int value, boolean on) {
        this.type = type;
        this.name = tagName;
        this.value = value;
        this.on = on;
    }

    public final int getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    // Bits 4 and 8 of the mask select the defaults for value and on
    public TagInfo(int type, String tagName, int value, boolean on, int mask, DefaultConstructorMarker marker) {
        // With mask 12, value and on take their defaults of 0 and false. type and name always come
        // from the arguments.
        this(type, tagName, (mask & 4) != 0 ? 0 : value, (mask & 8) != 0 ? false : on);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagInfo)) {
            return false;
        }
        TagInfo tagInfo = (TagInfo) other;
        if (this.type != tagInfo.type) {
            return false;
        }
        // areEqual treats two null names as equal and otherwise uses the name's own equals.
        if (!Intrinsics.areEqual(this.name, tagInfo.name)) {
            return false;
        }
        if (this.value != tagInfo.value) {
            return false;
        }
        return this.on == tagInfo.on;
    }

    @Override
    public int hashCode() {
        int res = 0;
        res += this.type;
        // Unlike equals, this calls name.hashCode() directly, so hashing needs a non-null name.
        // For type 2, name hash h, value 5 and on true, the result is ((2*31 + h)*31 + 5)*31 + 1.
        int hash = ((res * 31) + this.name.hashCode()) * 31;
        res = this.value;
        hash = (hash + res) * 31;
        res = this.on ? 1 : 0;
        return hash + res;
    }

    @Override
    public String toString() {
        return "";
    }
}
