/*
 * Maps an image search JSON response for Gson: the "value" array becomes the result list, and each
 * entry exposes its contentUrl and thumbnailUrl.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BingImageResult {
    /**
     * Gson leaves this null when the response has no "value" field, so getResults can return null.
     */
    @SerializedName(value = "value")
    List<Result> mResults;

    public List<Result> getResults() {
        return mResults;
    }

    public static class Result {
        @SerializedName(value = "contentUrl")
        private String mMediaUrl;

        @SerializedName(value = "thumbnailUrl")
        private String mThumbnail;

        public String getMediaUrl() {
            return mMediaUrl;
        }

        public String getThumbnail() {
            return mThumbnail;
        }
    }
}
