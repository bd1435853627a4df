/*
 * Holds one audio track as immutable public fields, all set once by the constructor.
 */
package unnamed;

/**
 * One song from MediaStore; duration is in milliseconds.
 */
public class Song {
    public final long id;
    public final String title;
    public final String artist;
    public final long albumId;
    public final long duration;
    /**
     * The raw TRACK column value, stored as SongLoader reads it from the cursor.
     */
    public final int trackNumber;

    public Song(long id, String title, String artist, long albumId, long duration, int trackNumber) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.albumId = albumId;
        this.duration = duration;
        this.trackNumber = trackNumber;
    }
}
