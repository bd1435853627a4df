package unnamed;

/**
 * Why an image did not load: it could not be read, or it was not an image.
 */
public enum LoadFailReason {
    IO_ERROR,
    DECODING_ERROR
}
