/*
 * Declares the Retrofit endpoints for playlist and video listings with paging, filter and sort
 * query parameters, and for the videos of one playlist.
 */
package com.torrato.biblethinker.retrofit

import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiRequest {

    @GET("videos")
    fun getPLaylistVideos(@Query("maxResults") maxResults : Int, @Query("playlistId") filterQuery:String): Call<Get<Video>>

    /**
     * Each argument maps one to one onto the query parameter named in its annotation, and every
     * method returns an unstarted Call parsed into a Get wrapper.
     */
    @GET("playlists")
    fun getPosts(@Query("maxResults") maxResults : Int,@Query("skipResults") skipResults : Int,@Query("filterQuery") filterQuery : String,@Query("filterBy") filterBy : String,@Query("sortBy") sortBy : String): Call<Get<Playlist>>

    @GET("videos")
    fun getVideos(@Query("maxResults") maxResults : Int,@Query("skipResults") skipResults : Int,@Query("filterQuery") filterQuery : String,@Query("filterBy") filterBy : String,@Query("sortBy") sortBy : String): Call<Get<Video>>

}
