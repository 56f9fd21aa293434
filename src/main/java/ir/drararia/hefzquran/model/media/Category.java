/*
 * Media category with a title, an icon URL and an id, built either directly or through the
 * Builder.
 */
package ir.drararia.hefzquran.model.media;

import com.google.gson.annotations.SerializedName;

public class Category {

    private String title;
    private String icon;

    /**
     * Gson reads and writes this field under the JSON name "id", so responses carrying "id" fill
     * c_id.
     */
    @SerializedName("id")
    private Integer c_id;

    public Category(String title, String icon, Integer c_id) {
        this.title = title;
        this.icon = icon;
        this.c_id = c_id;
    }



    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }


    public Integer getC_id() {
        return c_id;
    }

    /**
     * Any field left unset before build() passes through as null. build() may be called
     * repeatedly, and each call yields a new Category.
     */
    public static class Builder {

        private String title;
        private String icon;
        private Integer c_id;


        public Builder c_id(Integer c_id){
            this.c_id=c_id;
            return this;
        }

        public Builder icon(String url) {
            this.icon = url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }


        public Category build() {
            return new Category(title, icon, c_id);
        }
    }

}
