/*
 * Serializable value holder of four strings and a selected flag, with equality, hashing and text
 * output covering all five public mutable fields.
 */
package base.core.config;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class CoupletsInfo implements Serializable {

    @NonNull
    public String title;
    @NonNull
    public String firstCouplet;
    @NonNull
    public String lastCouplet;
    @NonNull
    public String keyWord;
    public boolean selected;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CoupletsInfo)) {
            return false;
        } else {
            CoupletsInfo that = (CoupletsInfo)other;
            // Intrinsics.areEqual treats two nulls as equal, whereas hashCode dereferences each
            // string.
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstCouplet, that.firstCouplet)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastCouplet, that.lastCouplet)) {
                return false;
            } else if (!Intrinsics.areEqual(this.keyWord, that.keyWord)) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }

    @Override
    public int hashCode() {
        // Every string field must be assigned before hashing. Changing a field while the object
        // sits in a hashed collection breaks lookup. Two items that differ only in selected hash
        // one apart: 31h+1 versus 31h.
        int result = this.title.hashCode();
        result = 31 * result + this.firstCouplet.hashCode();
        result = 31 * result + this.lastCouplet.hashCode();
        result = 31 * result + this.keyWord.hashCode();
        result = 31 * result + (this.selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CoupletsInfo(title=" + this.title + ", firstCouplet=" + this.firstCouplet + ", lastCouplet=" + this.lastCouplet + ", keyWord=" + this.keyWord + ", isSelected=" + this.selected + ")";
    }
}
