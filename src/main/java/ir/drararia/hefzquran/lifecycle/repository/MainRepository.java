/*
 * Holds five integer LiveData values: a page position and the from/to positions of the sure and
 * aye spinners. Each setter writes through setValue. Each getter returns the same mutable holder,
 * so its observers see every later update and callers can also write to it directly.
 */
package ir.drararia.hefzquran.lifecycle.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public class MainRepository {
    /**
     * Page position. It reads as null until setPagePositionValue is first called.
     */
    private MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
    /**
     * Each spinner holder starts with no value (null), so its observers receive nothing until the
     * matching setter runs.
     */
    private MutableLiveData<Integer> fromSure_spinnerData = new MutableLiveData<>();
    private MutableLiveData<Integer> toSure_spinnerData = new MutableLiveData<>();
    private MutableLiveData<Integer> fromAye_spinnerData = new MutableLiveData<>();
    private MutableLiveData<Integer> toAye_spinnerData = new MutableLiveData<>();
    private Application application;

    public MainRepository(Application application) {
        this.application = application;
    }

    public void setPagePositionValue(int pagePositionValue) {
        // setValue must be called on the main thread; a background caller would need postValue
        // instead.
        mutableLiveData.setValue(pagePositionValue);
    }

    public MutableLiveData<Integer> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<Integer> getFromSure_spinnerData() {
        return fromSure_spinnerData;
    }

    public void setFromSure_spinnerData(int fromSure_spinnerPosition) {
        fromSure_spinnerData.setValue(fromSure_spinnerPosition);
    }

    public MutableLiveData<Integer> getToSure_spinnerData() {
        return toSure_spinnerData;
    }

    public void setToSure_spinnerData(int toSure_spinnerPosition) {
        toSure_spinnerData.setValue(toSure_spinnerPosition);
    }

    public MutableLiveData<Integer> getFromAye_spinnerData() {
        return fromAye_spinnerData;
    }

    public void setFromAye_spinnerData(int fromAye_spinnerPosition) {
        fromAye_spinnerData.setValue(fromAye_spinnerPosition);
    }

    public MutableLiveData<Integer> getToAye_spinnerData() {
        return toAye_spinnerData;
    }

    public void setToAye_spinnerData(int toAye_spinnerPosition) {
        toAye_spinnerData.setValue(toAye_spinnerPosition);
    }
}
