/*
 * An immutable holder of a name, a path and a folder flag, all set in the constructor and only
 * read through getters afterwards.
 */
package ir.drararia.hefzquran.model;

/**
 * A folder or file shown by the folder picker.
 */
public class FilePojo {

    private String name;
    private String path;
    private boolean folder;

    public FilePojo(String name, String path, boolean folder) {
        this.name = name;
        this.path = path;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isFolder() {
        return folder;
    }
}
