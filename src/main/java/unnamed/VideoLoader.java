package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoLoader {
    private static final List<String> EXTENSIONS = Arrays.asList("mp4", "mov", "3gp", "mkv");

    public VideoLoader(Context context) {
    }

    /**
     * The videos directly in the folder: files whose name ends in ".mp4", ".mov", ".3gp" or ".mkv",
     * in any case, matched as SS_VideoFragment.loadVideos does.
     */
    public List<VideoItem> getVideosInFolder(String path) {
        List<VideoItem> videos = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files == null) {
            return videos;
        }
        for (File file : files) {
            String[] parts = file.getName().split("\\.");
            if (!file.isDirectory() && EXTENSIONS.contains(parts[parts.length - 1].toLowerCase())) {
                VideoItem video = new VideoItem();
                video.setPath(file.getAbsolutePath());
                video.setName(file.getName());
                video.setSize(file.length() / 1024 / 1024);
                videos.add(video);
            }
        }
        return videos;
    }
}
