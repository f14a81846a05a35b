/*
 * Carries a view's saved state, plus a map from string keys to Bundles, through a Parcel.
 * writeToParcel writes the parent state, then the entry count, then all keys, then all bundles.
 * The Parcel constructor reads these back in the same order and rebuilds the map.
 */
package stateful;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator form lets a class loader reach the parent state, while the plain
     * createFromParcel passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) { return new ExtendableSavedState(in, loader); }
        public ExtendableSavedState createFromParcel(Parcel in) { return new ExtendableSavedState(in, null); }
        public ExtendableSavedState[] newArray(int size) { return new ExtendableSavedState[size]; }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    @Override 
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SimpleArrayMap<String, Bundle> statesMap = this.states;
        int size = statesMap.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Splits the map into parallel arrays, so index i in keys matches index i in bundles. For
        // example, two entries give size 2 and two arrays of length 2.
        for (int index = 0; index < size; index++) {
            keys[index] = statesMap.keyAt(index);
            bundles[index] = statesMap.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int size = parcel.readInt();
        String[] keys = new String[size];
        // Both arrays are sized from the count read first, so they must match the lengths that
        // were written for the reads to succeed.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
