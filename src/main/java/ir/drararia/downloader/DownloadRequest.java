/*
 * Describes one download, built through Builder: the source uri, the folder to save into and the
 * final file name. DownloadTask reads all three, names its temporary file after the name and moves
 * the result into the folder.
 */
package ir.drararia.downloader;

import java.io.File;

/**
 * One file to download: uri is fetched and saved as folder/name.
 */
public class DownloadRequest {

    private final String name;
    private final String uri;
    private final File folder;

    private DownloadRequest(String name, String uri, File folder) {
        this.name = name;
        this.uri = uri;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public File getFolder() {
        return folder;
    }

    public static class Builder {
        private String name;
        private String uri;
        private File folder;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        /**
         * No field is checked, so any field left unset reaches DownloadTask as null.
         */
        public DownloadRequest build() {
            return new DownloadRequest(name, uri, folder);
        }
    }
}
