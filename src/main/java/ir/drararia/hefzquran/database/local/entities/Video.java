/*
 * Maps one JSON object to a value type with Gson. Each annotated field is bound to the JSON key
 * named in its annotation. Code builds instances through the nested Builder, whose setters collect
 * values and whose build() passes them positionally to the private constructor. Only getters are
 * exposed, so fields keep whatever Gson or the builder put there.
 */
package ir.drararia.hefzquran.database.local.entities;

import com.google.gson.annotations.SerializedName;

public class Video {
    /**
     * Without an annotation, Gson matches this field to the JSON key "id", and likewise order to
     * "order".
     */
    private Integer id;

    @SerializedName("category")
    private Integer v_cid;

    @SerializedName("tags")
    private Integer[] v_tids;

    @SerializedName("title")
    private String v_title;

    @SerializedName("desc")
    private String v_desc;

    @SerializedName("url")
    private String v_url;

    @SerializedName("art")
    private String v_frame;

    @SerializedName("duration")
    private String v_time;

    private Integer order;

    @SerializedName("review")
    private String v_review;

    @SerializedName("upload_time")
    private String v_uptime;

    @SerializedName("date_since_joined")
    private String date_since_joined;

    /**
     * Private, so outside code creates instances only through Builder; any argument may be null.
     */
    private Video(Integer id, Integer v_cid, Integer[] tids, Integer order, String v_title, String v_desc, String v_url, String v_frame, String v_time, String v_review, String v_uptime, String joined) {
        this.id = id;
        this.v_cid = v_cid;
        this.v_tids = tids;
        this.v_title = v_title;
        this.v_desc = v_desc;
        this.v_url = v_url;
        this.v_frame = v_frame;
        this.v_time = v_time;
        this.order = order;
        this.v_review = v_review;
        this.v_uptime = v_uptime;
        this.date_since_joined = joined;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getV_cid() {
        return v_cid;
    }

    public String getV_title() {
        return v_title;
    }

    public String getV_desc() {
        return v_desc;
    }

    public String getV_url() {
        return v_url;
    }

    public String getV_frame() {
        return v_frame;
    }

    public String getV_time() {
        return v_time;
    }

    public String getVideo_joined() {
        return date_since_joined;
    }

    public String getV_review() {
        return v_review;
    }

    public String getV_uptime() {
        return v_uptime;
    }

    public Integer[] getV_tids() {
        return v_tids;
    }

    /**
     * Each setter stores one value and returns the same builder for chaining. A value never set
     * stays null in the built Video.
     */
    public static class Builder {
        // optional parameters
        private Integer v_id;
        /**
         * Stored as c_id here but passed into v_cid, which Gson binds to the "category" key.
         */
        private Integer c_id;
        private Integer[] v_tids;
        private Integer order;

        /**
         * Passed into v_frame, the field bound to the "art" key.
         */
        private String v_framePath;
        private String v_time;
        private String v_title;
        private String v_desc;
        private String v_review;
        private String v_uptime;
        private String v_url;
        private String date_since_joined;

        public Builder() {
        }

        public Builder id(Integer id) {
            v_id = id;
            return this;
        }

        public Builder category_id(Integer category_id) {
            c_id = category_id;
            return this;
        }

        public Builder order(Integer order) {
            this.order = order;
            return this;
        }

        /**
         * The array reference is stored as given and handed to the Video unchanged.
         */
        public Builder v_tids(Integer[] tagIDs) {
            this.v_tids = tagIDs;
            return this;
        }

        public Builder v_joined(String date_since_joined) {
            this.date_since_joined = date_since_joined;
            return this;
        }

        public Builder title(String title) {
            v_title = title;
            return this;
        }

        public Builder desc(String desc) {
            v_desc = desc;
            return this;
        }

        public Builder url(String url) {
            v_url = url;
            return this;
        }

        public Builder frame(String frame_path) {
            v_framePath = frame_path;
            return this;
        }

        public Builder review(String v_review) {
            this.v_review = v_review;
            return this;
        }

        public Builder uptime(String v_uptime) {
            this.v_uptime = v_uptime;
            return this;
        }

        public Builder id(String v_time) {
            this.v_time = v_time;
            return this;
        }

        /**
         * Arguments are matched by position to the constructor, which takes order before the
         * strings. Each call returns a new Video, so the same builder can produce several.
         */
        public Video build() {
            return new Video(v_id, c_id, v_tids, order, v_title, v_desc, v_url, v_framePath, v_time, v_review, v_uptime, date_since_joined);
        }
    }
}
