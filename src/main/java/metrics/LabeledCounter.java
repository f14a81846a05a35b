/*
 * Pairs a text label with a thread-safe long count that can be sent through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order, label first and then count, or
 * the values would be read into the wrong fields.
 */
package metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class LabeledCounter implements Parcelable {
    public static final Parcelable.Creator<LabeledCounter> CREATOR = new Parcelable.Creator<LabeledCounter>() {
        public LabeledCounter createFromParcel(Parcel in) { return new LabeledCounter(in); }
        public LabeledCounter[] newArray(int size) { return new LabeledCounter[size]; }
    };
    /**
     * A new label starts at zero, and a restored counter resumes from the value that was written.
     */
    public final AtomicLong counter;
    public final String label;

    public LabeledCounter(String label) {
        this.label = label;
        this.counter = new AtomicLong(0L);
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeLong(this.counter.get());
    }

    public LabeledCounter(Parcel parcel) {
        this.label = parcel.readString();
        this.counter = new AtomicLong(parcel.readLong());
    }
}
