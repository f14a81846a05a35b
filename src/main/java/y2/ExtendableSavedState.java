package y2;

import A0.p0_2;

import Y.b_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import u.k_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new p0_2(9);
    public final k_2 states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new k_2();
    }

    @Override 
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override 
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass state is written first and the Parcel constructor reads it first, so the
        // two orders must stay in step.
        super.writeToParcel(parcel, i);
        k_2 statesMap = this.states;
        int size = statesMap.r;
        // The count comes before both arrays because the reading constructor sizes both arrays
        // from it. Keys and bundles are paired by index, so both arrays must be filled in the same
        // order.
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int index = 0; index < size; index++) {
            strArr[index] = (String) statesMap.h(index);
            bundleArr[index] = (Bundle) statesMap.j(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new k_2(readInt);
        // Entry i is rebuilt from key i and bundle i, the same pairing writeToParcel used.
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }
}
