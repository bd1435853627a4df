/*
 * Holds an immutable song record: row id, title, artist, artist id, song count and year. The
 * no-argument constructor sets every number to -1 and both strings to empty text, never null.
 */
package unnamed;

public class SongData {
    public final long rowId;
    public final String title;
    public final String artist;
    public final long artistId;
    public final int songCount;
    public final int year;

    public SongData() {
        rowId = -1;
        title = "";
        artist = "";
        artistId = -1;
        songCount = -1;
        year = -1;
    }

    public SongData(long rowId, String title, String artist, long artistId, int songCount, int year) {
        this.rowId = rowId;
        this.title = title;
        this.artist = artist;
        this.artistId = artistId;
        this.songCount = songCount;
        this.year = year;
    }
}
