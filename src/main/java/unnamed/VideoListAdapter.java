package unnamed;

import android.content.Context;

import java.util.List;

/**
 * VideoAdapter's rows without the menu button.
 */
public class VideoListAdapter extends VideoAdapter {
    public VideoListAdapter(Context context, List<VideoItem> videos) {
        super(context, videos, null);
    }
}
