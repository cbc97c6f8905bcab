/*
 * Parcelable view state that writes the parent view state first, then twelve dialog fields. The
 * Parcel constructor must read them in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package lib.base.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class DialogSavedState extends View.BaseSavedState {
    /**
     * Parcelable unmarshalling looks up this static CREATOR field to build instances and arrays.
     */
    public static final Parcelable.Creator<DialogSavedState> CREATOR = new Parcelable.Creator<DialogSavedState>() {

        @Override
        public DialogSavedState createFromParcel(Parcel parcel) {
            return new DialogSavedState(parcel);
        }

        @Override
        public DialogSavedState[] newArray(int size) {
            return new DialogSavedState[size];
        }
    };

    public float cornerRadius;

    public float progress;
    public boolean expanded;
    public boolean enabled;
    public boolean checked;
    public boolean visible;
    public int rowCount;
    public int columnCount;
    public int selectedIndex;
    public int firstVisible;
    public int lastVisible;
    public float elevation;

    /**
     * Wraps the parent's saved state; all fields keep their defaults of 0 or false until set.
     */
    public DialogSavedState(Parcelable loadEmpty) {
        super(loadEmpty);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is float, float, byte, float, five ints, then three bytes, which differs
        // from the declaration order. A new field must go at the same position here and in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeFloat(cornerRadius);
        dest.writeFloat(elevation);
        // Booleans are written as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeFloat(progress);
        dest.writeInt(selectedIndex);
        dest.writeInt(firstVisible);
        dest.writeInt(lastVisible);
        dest.writeInt(rowCount);
        dest.writeInt(columnCount);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public DialogSavedState(Parcel parcel) {
        // The parent constructor reads the superclass state first, matching super.writeToParcel.
        super(parcel);
        cornerRadius = parcel.readFloat();
        elevation = parcel.readFloat();
        expanded = parcel.readByte() != 0;
        progress = parcel.readFloat();
        selectedIndex = parcel.readInt();
        firstVisible = parcel.readInt();
        lastVisible = parcel.readInt();
        rowCount = parcel.readInt();
        columnCount = parcel.readInt();
        enabled = parcel.readByte() != 0;
        checked = parcel.readByte() != 0;
        visible = parcel.readByte() != 0;
    }

}
