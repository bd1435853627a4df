package unnamed;

import android.content.Context;

import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;

import java.util.List;

/**
 * Scans external storage once, through SS_MainActivity.scanVideos, and hands out what it found.
 */
public class MediaScanner {
    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    /**
     * Runs the scan; getFolders then returns the folders of this scan.
     */
    public List<VideoItem> getVideos() {
        SS_MainActivity.scanVideos(context);
        return SS_MainActivity.videos;
    }

    public List<VideoFolder> getFolders() {
        return SS_MainActivity.folders;
    }
}
