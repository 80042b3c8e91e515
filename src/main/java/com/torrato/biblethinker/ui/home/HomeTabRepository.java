/*
 * Fetches videos, playlist videos and playlists from the API. Each method builds its own
 * MutableLiveData, enqueues an asynchronous Retrofit call, and returns the LiveData at once,
 * before it holds any value. When the call finishes, the callback sets either a Result.Success
 * wrapping the response body or a Result.Error. Nothing is shared between calls, so each caller
 * observes a separate LiveData that receives exactly one value.
 */
package com.torrato.biblethinker.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torrato.biblethinker.base.BaseRepository;
import com.torrato.biblethinker.models.Playlist;
import com.torrato.biblethinker.models.Video;
import com.torrato.biblethinker.retrofit.Get;
import com.torrato.biblethinker.retrofit.Result;
import com.torrato.biblethinker.retrofit.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTabRepository extends BaseRepository {

    public LiveData<Result<Get<Video>>> getVideos(
            int page, int limit,
            String filter, String sortBy,
            String order
    ) {

        // Starts empty, so observers get nothing until one of the callbacks below calls setValue,
        // which must happen on the main thread.
        final MutableLiveData<Result<Get<Video>>> result = new MutableLiveData<>();

        ServiceGenerator.getApi().getVideos(page, limit, filter, sortBy, order)
                .enqueue(new Callback<Get<Video>>() {
                    @Override
                    public void onResponse(Call<Get<Video>> call, Response<Get<Video>> response) {
                        // isSuccessful covers status codes 200 to 299, and the body is wrapped as
                        // given, even if null.
                        if (response.isSuccessful())
                            result.setValue(new Result.Success<>(response.body()));
                        else {
                            // Any other status is reported with the fixed text "error", dropping
                            // the status code and error body.
                            result.setValue(new Result.Error("error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Get<Video>> call, Throwable t) {
                        // Reached on network or conversion failures, with the message taken from
                        // parseOnFailure inherited from BaseRepository.
                        result.setValue(new Result.Error(parseOnFailure(t)));
                    }
                });

        // Returned before the request completes.
        return result;
    }


    public LiveData<Result<Get<Video>>> getPlaylistVideos(String playlistId) {

        final MutableLiveData<Result<Get<Video>>> result = new MutableLiveData<>();

        // The first argument is fixed at Integer.MAX_VALUE, so only the playlist ID varies per
        // call.
        ServiceGenerator.getApi().getPLaylistVideos(Integer.MAX_VALUE, playlistId)
                .enqueue(new Callback<Get<Video>>() {
                    @Override
                    public void onResponse(Call<Get<Video>> call, Response<Get<Video>> response) {
                        if (response.isSuccessful())
                            result.setValue(new Result.Success<>(response.body()));
                        else {
                            result.setValue(new Result.Error("error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Get<Video>> call, Throwable t) {
                        result.setValue(new Result.Error(parseOnFailure(t)));
                    }
                });

        return result;
    }

    public LiveData<Result<Get<Playlist>>> getPlaylists(
            int page, int limit,
            String filter, String sortBy,
            String order
    ) {

        final MutableLiveData<Result<Get<Playlist>>> result = new MutableLiveData<>();

        // Playlists come from the getPosts endpoint, with the same paging and sorting arguments as
        // getVideos.
        ServiceGenerator.getApi().getPosts(page, limit, filter, sortBy, order)
                .enqueue(new Callback<Get<Playlist>>() {
                    @Override
                    public void onResponse(Call<Get<Playlist>> call, Response<Get<Playlist>> response) {
                        if (response.isSuccessful())
                            result.setValue(new Result.Success<>(response.body()));
                        else {
                            result.setValue(new Result.Error("error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Get<Playlist>> call, Throwable t) {
                        result.setValue(new Result.Error(parseOnFailure(t)));
                    }
                });

        return result;
    }
}
