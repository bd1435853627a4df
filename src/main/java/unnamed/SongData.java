package unnamed;

public class SongData {
    public final long rowId;
    public final String title;
    public final String artist;
    public final long albumId;
    public final int trackNumber;
    public final int discNumber;

    /**
     * Empty record: -1 for every numeric field and empty strings.
     */
    public SongData() {
        rowId = -1;
        title = "";
        artist = "";
        albumId = -1;
        trackNumber = -1;
        discNumber = -1;
    }

    /**
     * Values are stored as given, with no checks.
     */
    public SongData(long rowId, String title, String artist, long albumId, int trackNumber, int discNumber) {
        this.rowId = rowId;
        this.title = title;
        this.artist = artist;
        this.albumId = albumId;
        this.trackNumber = trackNumber;
        this.discNumber = discNumber;
    }
}
