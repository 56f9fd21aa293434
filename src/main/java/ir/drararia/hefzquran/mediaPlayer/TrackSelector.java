/*
 * Describes one audio track by title, reciter, position and file path. Instances can be created
 * only through the nested Builder, since the constructor is private.
 */
package ir.drararia.hefzquran.mediaPlayer;

public class TrackSelector {

    /**
     * Each setter returns the builder for chaining. build copies the current fields into a new
     * TrackSelector, so one builder can produce several tracks with different settings.
     */
    public static class Builder {
        private String title;
        private String reciter;
        /**
         * Position defaults to 0, while title, reciter and file path stay null unless they are
         * set.
         */
        private int position = 0;
        private int art = 0;
        private String filePath;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setReciter(String reciter) {
            this.reciter = reciter;
            return this;
        }
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }
        public TrackSelector build() {
            return new TrackSelector(title, reciter, position, filePath);
        }

    }

    private String title;
    private String reciter;
    private int position;
    private String filePath;

    private TrackSelector(String title, String reciter, int position, String filePath) {
        this.title = title;
        this.reciter = reciter;
        this.position = position;
        this.filePath = filePath;

    }

    public String getTitle() {
        return title;
    }

    public String getReciter() {
        return reciter;
    }

    public int getPosition() {
        return position;
    }

    public String getFilePath() {
        return filePath;
    }
}
