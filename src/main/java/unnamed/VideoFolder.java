package unnamed;

/**
 * A folder that holds videos, with the count of the videos directly in it.
 */
public class VideoFolder {
    private String name;
    private String path;
    private int videoCount;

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

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
