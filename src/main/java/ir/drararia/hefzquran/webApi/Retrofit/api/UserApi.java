/*
 * User account calls that POST a caller-built RequestBody and get a CallBackResponse back; the
 * profile update sends multipart form parts instead.
 */
package ir.drararia.hefzquran.webApi.Retrofit.api;

import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApi {

    @POST("api/v1/register/")
    Call<CallBackResponse> registerUser(@Body RequestBody body);

    @POST("api/v1/register/profile/get/")
    Call<CallBackResponse> getUserInfo(@Body RequestBody body);

    @POST("api/v1/register/activate/")
    Call<CallBackResponse> postSmsCode(@Body RequestBody body);

    @Multipart
    @POST("/api/v1/register/profile/")
    Call<CallBackResponse> updateProfileInfo(@Part("id") RequestBody id,
                                         @Part("first_name") RequestBody first_name,
                                         @Part("last_name") RequestBody last_name,
                                         @Part("username") RequestBody username,
                                         @Part MultipartBody.Part profile_image);
}
