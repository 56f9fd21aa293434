/*
 * Fills the video detail list screen from the remote media API. The constructor sets up the view
 * and requests the tag list for the category chooser. It then picks one list request from the
 * launching intent's extras; getFavoriteVideos can be called later for a set of favourite ids.
 * Each request is queued with Retrofit, and its callback sends a non-null body to the view or
 * shows the failure message. Both the constructor and the methods therefore return before any data
 * arrives.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.local.entities.Video;
import ir.drararia.hefzquran.model.media.Media;
import ir.drararia.hefzquran.model.media.Tag;
import ir.drararia.hefzquran.view.EducationVideoDetailListView;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;

import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationVideoDetailListPresenter {

    private AppCompatActivity activity;

    private EducationVideoDetailListView view;


    public EducationVideoDetailListPresenter(AppCompatActivity activity) {
        this.activity = activity;
        this.view = new EducationVideoDetailListView(activity, this);
        this.view.init();
        this.view.setupListeners();
        this.view.applySettingChanges();


        //fill category chooser list
        getAllCategories();

        //prepare recyclerview data
        if (activity.getIntent().hasExtra("category_id")) {
            // category_id is checked first, so an intent carrying both extras shows that
            // category's videos. The default 0 is never used, because hasExtra was checked first.
            // With neither extra, only the tag list is requested.
            getBooksOfCategory(activity.getIntent().getIntExtra("category_id", 0));
        } else if (activity.getIntent().hasExtra("media_id")) {
            getMediaDataList(activity.getIntent().getIntExtra("media_id", 0));
        }

    }


    public void getBooksOfCategory(int categoryId) {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().
                get_videos__as_category(categoryId).
                enqueue(new Callback<List<Video>>() {
                    @Override
                    public void onResponse(Call<List<Video>> call,
                                           retrofit2.Response<List<Video>> response) {
                        // A missing body, which Retrofit gives for non-2xx statuses, leaves the
                        // list unchanged and shows nothing to the user.
                        if (response != null && response.body() != null) {
                            view.setupRecyclerView(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Video>> call, Throwable t) {
                        if (t != null) {
                            view.notifyUser(t.getMessage(), 0);
                        }
                    }
                });

    }

    /**
     * Requests every tag from the media API and hands a non-null body to view.loadTags.
     */
    public void getAllCategories() {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().get_all_tags().
                enqueue(new Callback<List<Tag>>() {
                    @Override
                    public void onResponse(Call<List<Tag>> call, retrofit2.Response<List<Tag>> response) {
                        if (response != null && response.body() != null) {
                            view.loadTags(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Tag>> call, Throwable t) {
                        if (t != null) {
                            view.notifyUser(t.getMessage(), 0);
                        }
                    }
                });
    }

    /**
     * This endpoint answers with a single Media object, not a list; its data field is what the
     * recycler is set up with.
     */
    public void getMediaDataList(int mediaId) {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().
                get_media_data_list(mediaId).
                enqueue(new Callback<Media>() {
                    @Override
                    public void onResponse(Call<Media> call, Response<Media> response) {
                        if (response != null && response.body() != null) {
                            view.setupRecyclerView(response.body().data);
                        }
                    }

                    @Override
                    public void onFailure(Call<Media> call, Throwable t) {
                        if (t != null) {
                            view.notifyUser(t.getMessage(), 0);
                        }
                    }
                });
    }


    /**
     * The favourite ids are sent as a set, so no id is requested twice. The resulting videos
     * replace the list through the same setupRecyclerView used by the other loaders.
     */
    public void getFavoriteVideos(Set<String> favorite_ids) {
        RetrofitClient.getRetrofitInstance(0).getMediaApi().
                get_favorites(favorite_ids).enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                if (response != null && response.body() != null) {
                    view.setupRecyclerView(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                if (t != null) {
                    view.notifyUser(t.getMessage(), 0);
                }
            }
        });
    }


    public EducationVideoDetailListView getView() {
        return view;
    }
}
