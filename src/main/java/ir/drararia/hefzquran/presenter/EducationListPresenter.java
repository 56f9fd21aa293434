/*
 * Drives the education list screen: after injecting the asset database it builds the view. On
 * request it fetches categories and media lists from the remote media API through Retrofit, and
 * hands the results or error messages to the view. Both requests are asynchronous, so the view is
 * updated from the callbacks, not from the methods that start them.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.media.Category;
import ir.drararia.hefzquran.model.media.Media;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.EducationListView;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationListPresenter {

    @Inject
    AssetDataBaseManager dataBaseManager;

    private EducationListView view;


    public EducationListPresenter(AppCompatActivity activity) {

        //DI
        App.getAssetDatabaseComponent().injectDataBase(this);
        // Relies on the field filled on the line above.
        App.getAssetDatabaseComponent().inject(dataBaseManager);

        this.view = new EducationListView(activity, this);
        this.view.init();
        this.view.setupListeners();
        this.view.applySettingChanges();
    }


    public EducationListView getView() {
        return view;
    }


    public void loadCategories() {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().
                get_categories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // Passes the whole Response through unchecked, so the view itself must handle
                // error statuses and a null body.
                view.loadCats(response);
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                view.notifyUser(t.getMessage(), 0);
            }
        });

    }

    public void loadMediaDataList() {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().
                get_media_data_list().enqueue(new Callback<List<Media>>() {
            @Override
            public void onResponse(Call<List<Media>> call, Response<List<Media>> response) {
                // Retrofit leaves the body null for non-2xx statuses, so those responses are
                // dropped without telling the user; only onFailure shows a message.
                if (response != null && response.body() != null) {
                    view.setRecyclerAdapter(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Media>> call, Throwable t) {
                if (t != null) {
                    view.notifyUser(t.getMessage(), 0);
                }
            }
        });
    }

    public AssetDataBaseManager getDataBaseManager() {
        return dataBaseManager;
    }
}
