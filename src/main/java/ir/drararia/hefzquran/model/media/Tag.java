/*
 * Media tag with a title, an id and an order, built directly or through the Builder.
 */
package ir.drararia.hefzquran.model.media;

import com.google.gson.annotations.SerializedName;

public class Tag {

    private String title;

    /**
     * Gson maps the JSON key "id" onto t_id.
     */
    @SerializedName("id")
    private Integer t_id;

    private Integer order;

    public Tag(String title, Integer t_id, Integer order) {
        this.title = title;
        this.t_id = t_id;
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public Integer getT_id() {
        return t_id;
    }

    public Integer getOrder() {
        return order;
    }

    /**
     * Fields not given before build() stay null in the resulting Tag. The setter for the id is
     * named tag_id, not t_id.
     */
    public static class Builder {


        private String title;

        private Integer t_id;

        private Integer order;


        public Builder tag_id(Integer t_id){
            this.t_id=t_id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder order(Integer order){
            this.order=order;
            return this;
        }
        public Tag build() {
            return new Tag(title, t_id, order);
        }
    }

}
