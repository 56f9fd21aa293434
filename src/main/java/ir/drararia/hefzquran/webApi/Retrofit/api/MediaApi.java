/*
 * Media endpoints resolved relative to the base URL, with Gson mapping the JSON replies into Tag,
 * Media, Video and Category objects.
 */
package ir.drararia.hefzquran.webApi.Retrofit.api;

import ir.drararia.hefzquran.database.local.entities.Video;
import ir.drararia.hefzquran.model.media.Category;
import ir.drararia.hefzquran.model.media.Media;
import ir.drararia.hefzquran.model.media.Tag;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MediaApi {
    @GET("api/v1/tags/")
    Call<List<Tag>> get_all_tags();

    @GET("api/v1/playlists/")
    Call<List<Media>> get_media_data_list();

    /**
     * categoryId fills {category}, so 5 gives api/v1/videos/5 with no trailing slash.
     */
    @GET("api/v1/videos/{category}")
    Call<List<Video>> get_videos__as_category(@Path("category") int categoryId);

    @GET("api/v1/categories/")
    Call<List<Category>> get_categories();

    /**
     * Overload of the list call: mediaId 7 requests api/v1/playlists/7 and expects a single Media
     * rather than a list.
     */
    @GET("api/v1/playlists/" + "{media}")
    Call<Media> get_media_data_list(@Path("media") int mediaId);

    /**
     * Sends the bookmark set as a JSON array in the POST body and receives a list of videos back.
     */
    @POST("api/v1/favorites/")
    Call<List<Video>> get_favorites(@Body Set<String> bookmarks);

    @PUT("api/v1/videos/" + "{id}/")
    Call<ResponseBody> update_video_review(@Path("id") int id, @Body HashMap<String,Integer> body);

    @POST("api/v1/reports/")
    Call<ResponseBody> report_video_issue(@Body HashMap<String,Object> report);
}
