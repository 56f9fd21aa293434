/*
 * Describes a reciter with an integer id, an image, a folder, names in three languages and a URL,
 * built either through the seven-argument constructor or through the nested Builder. All fields
 * are nullable references, and nothing here checks their values.
 */
package ir.drararia.hefzquran.database.local.entities;

public class Reciter {
    private Integer r_id;
    private String r_img;
    private String r_folder;
    private String r_nameAR;
    private String r_nameEN;
    private String r_nameFA;
    private String r_url;

    /**
     * Six of the seven parameters are Strings, so only their position keeps them apart; the
     * Builder's named setters avoid depending on that order.
     */
    public Reciter(Integer r_id, String r_img, String r_folder, String r_nameAR, String r_nameEN, String r_nameFA, String r_url) {
        this.r_id = r_id;
        this.r_img = r_img;
        this.r_folder = r_folder;
        this.r_nameAR = r_nameAR;
        this.r_nameEN = r_nameEN;
        this.r_nameFA = r_nameFA;
        this.r_url = r_url;
    }

    /**
     * Leaves every field null; the setters below then fill it in.
     */
    public Reciter(){}

    public Integer getR_id() {
        return r_id;
    }
    public String getR_img() {
        return r_img;
    }
    public String getR_folder() {
        return r_folder;
    }
    public String getR_nameAR() {
        return r_nameAR;
    }
    public String getR_nameEN() {
        return r_nameEN;
    }
    public String getR_nameFA() {
        return r_nameFA;
    }
    public String getR_url() {
        return r_url;
    }

    public void setR_id(Integer r_id) {
        this.r_id = r_id;
    }
    public void setR_img(String r_img) {
        this.r_img = r_img;
    }
    public void setR_folder(String r_folder) {
        this.r_folder = r_folder;
    }
    public void setR_nameAR(String r_nameAR) {
        this.r_nameAR = r_nameAR;
    }
    public void setR_nameEN(String r_nameEN) {
        this.r_nameEN = r_nameEN;
    }
    public void setR_nameFA(String r_nameFA) {
        this.r_nameFA = r_nameFA;
    }
    public void setR_url(String r_url) {
        this.r_url = r_url;
    }

    /**
     * Collects values through chained setters, each returning the same Builder; any field never
     * set stays null in the built Reciter.
     */
    public static class Builder {
        private Integer r_id;
        private String r_img;
        private String r_folder;
        private String r_nameAr;
        private String r_nameEn;
        private String r_nameFA;
        private String r_url;

        public Builder r_id(Integer r_id){
            this.r_id=r_id;
            return this;
        }
        public Builder r_img(String r_img){
            this.r_img = r_img;
            return this;
        }
        public Builder r_folder(String r_folder){
            this.r_folder=r_folder;
            return this;
        }
        public Builder r_nameAr(String r_nameAr){
            this.r_nameAr=r_nameAr;
            return this;
        }
        public Builder r_nameEn(String r_nameEn){
            this.r_nameEn=r_nameEn;
            return this;
        }
        public Builder r_nameFA(String r_nameFA){
            this.r_nameFA=r_nameFA;
            return this;
        }
        public Builder r_url(String r_url){
            this.r_url=r_url;
            return this;
        }

        /**
         * Creates a new Reciter on each call from the current values, so one Builder can yield
         * several instances, and later setter calls leave instances already built unchanged.
         */
        public Reciter build() {
            return new Reciter(r_id, r_img, r_folder, r_nameAr, r_nameEn, r_nameFA, r_url);
        }
    }
}
