/*
 * Exposes the repository's five values to the UI as read-only LiveData, while writes go through
 * the public repository field and its setters.
 */
package ir.drararia.hefzquran.lifecycle.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ir.drararia.hefzquran.lifecycle.repository.MainRepository;

public class MainViewModel extends AndroidViewModel {

    public MainRepository repository;

    public MainViewModel(Application app) {
        super(app);
        // Each ViewModel creates its own repository, so the values live as long as this ViewModel,
        // across configuration changes, and are not shared with other ViewModel instances.
        repository = new MainRepository(app);
    }

    public LiveData<Integer> getPagePosition() {
        return repository.getMutableLiveData();
    }

    public LiveData<Integer> getFromSureSpinnerData() {
        return repository.getFromSure_spinnerData();
    }

    public LiveData<Integer> getToSureSpinnerData() {
        return repository.getToSure_spinnerData();
    }

    public LiveData<Integer> getFromAyeSpinnerData() {
        return repository.getFromAye_spinnerData();
    }

    public LiveData<Integer> getToAyeSpinnerData() {
        return repository.getToAye_spinnerData();
    }

}
