/*
 * A plain mutable holder for one video's name, absolute path and size, filled through setters
 * after construction.
 */
package unnamed;

/**
 * One video file; its size is in whole megabytes.
 */
public class VideoItem {
    private String name;
    private String path;
    /**
     * Rounded down, because VideoLoader divides the byte length by 1024 twice. A 1.5 MB file is
     * therefore stored as 1.
     */
    private long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
