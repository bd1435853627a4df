package unnamed;

import java.io.IOException;

/**
 * Serializable track record; a field is only written when it differs from its default.
 */
public final  class TrackMessage extends
    zy<TrackMessage, TrackMessage.TrackMessageBuilder> implements
    fz {
  /**
   * Starts every field at its default, so the isEmpty checks below have a non-null value on a
   * fresh instance.
   */
  private TrackMessage() {
    artwork_ = ty.c;
    title_ = "";
    artist_ = "";
  }

  private long songId_;
  private void setSongId(long value) {
    
    songId_ = value;
  }

  private ty artwork_;
  private void setArtwork(ty value) {
    // Null is rejected because writing and sizing call isEmpty on artwork_.
    if (value == null) {
      throw new NullPointerException();
    }
    
    artwork_ = value;
  }

  private String title_;

  private int sortOrder_;
  private void setSortOrder(int value) {
    
    sortOrder_ = value;
  }

  private String artist_;

  private long duration_;
  private void setDuration(long value) {
    
    duration_ = value;
  }

  private long dateAdded_;
  private void setDateAdded(long value) {
    
    dateAdded_ = value;
  }

  private TrackExtra extra_;
  private void setExtra(TrackExtra.Builder builderForValue) {
    // Keeps the built message, not the builder.
    extra_ = builderForValue.build();
    
  }

  @Override
  public void c(vy output)
                      throws IOException {
    // A field is skipped when it holds its default (0, empty or null), so it costs no bytes. d()
    // must test the same conditions with the same field numbers, or its size will not match what
    // is written.
    if (songId_ != 0L) {
      output.D(1, songId_);
    }
    if (!artwork_.isEmpty()) {
      output.A(6, artwork_);
    }
    if (!title_.isEmpty()) {
      output.G(8, title_);
    }
    if (sortOrder_ != 0) {
      output.C(11, sortOrder_);
    }
    if (!artist_.isEmpty()) {
      output.G(13, artist_);
    }
    if (duration_ != 0L) {
      output.F(15, duration_);
    }
    if (dateAdded_ != 0L) {
      output.D(17, dateAdded_);
    }
    if (extra_ != null) {
      output.E(23, extra_ == null ? TrackExtra.getDefaultInstance() : extra_);
    }
  }

  @Override
  public int d() {
    // d caches the computed size; -1 means it has not been computed yet.
    int size = d;
    if (size != -1) return size;

    size = 0;
    if (songId_ != 0L) {
      size += vy
        .j(1, songId_);
    }
    if (!artwork_.isEmpty()) {
      size += vy
        .d(6, artwork_);
    }
    if (!title_.isEmpty()) {
      size += vy
        .r(8, title_);
    }
    if (sortOrder_ != 0) {
      size += vy
        .h(11, sortOrder_);
    }
    if (!artist_.isEmpty()) {
      size += vy
        .r(13, artist_);
    }
    if (duration_ != 0L) {
      size += vy
        .p(15, duration_);
    }
    if (dateAdded_ != 0L) {
      size += vy
        .j(17, dateAdded_);
    }
    if (extra_ != null) {
      size += vy
        .m(23, extra_ == null ? TrackExtra.getDefaultInstance() : extra_);
    }
    d = size;
    return size;
  }

  public static TrackMessageBuilder newBuilder() {
    // Builders start from the shared default instance.
    return DEFAULT_INSTANCE.b();
  }

  public static final class TrackMessageBuilder extends
      zy.b<
        TrackMessage, TrackMessageBuilder> implements
      fz {
    // Construct using TrackMessage.newBuilder()
    private TrackMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public TrackMessageBuilder setSortOrder(int value) {
      l();
      ((TrackMessage) c).setSortOrder(value);
      return this;
    }

    public TrackMessageBuilder setSongId(long value) {
      l();
      ((TrackMessage) c).setSongId(value);
      return this;
    }

    public TrackMessageBuilder setExtra(TrackExtra.Builder builderForValue) {
      l();
      ((TrackMessage) c).setExtra(builderForValue);
      return this;
    }

    public TrackMessageBuilder setArtwork(ty value) {
      l();
      ((TrackMessage) c).setArtwork(value);
      return this;
    }

    public TrackMessageBuilder setDateAdded(long value) {
      l();
      ((TrackMessage) c).setDateAdded(value);
      return this;
    }

    public TrackMessageBuilder setDuration(long value) {
      l();
      ((TrackMessage) c).setDuration(value);
      return this;
    }
  }

  // Dispatches the runtime's per-message operations (create, merge, parse, parser lookup).
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object k(
      zy.i method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TrackMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new TrackMessageBuilder();
      }
      case VISIT: {
        zy.j visitor = (zy.j) arg0;
        TrackMessage other = (TrackMessage) arg1;
        // Each value is passed with a flag that is true when it differs from its default, for both
        // this and other.
        songId_ = visitor.k(
            songId_ != 0L, songId_,
            other.songId_ != 0L, other.songId_);
        sortOrder_ = visitor.e(
            sortOrder_ != 0, sortOrder_,
            other.sortOrder_ != 0, other.sortOrder_);
        dateAdded_ = visitor.k(
            dateAdded_ != 0L, dateAdded_,
            other.dateAdded_ != 0L, other.dateAdded_);
        artwork_ = visitor.j(
            artwork_ != ty.c, artwork_,
            other.artwork_ != ty.c, other.artwork_);
        title_ = visitor.g(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        artist_ = visitor.g(
            !artist_.isEmpty(), artist_,
            !other.artist_.isEmpty(), other.artist_);
        duration_ = visitor.k(
            duration_ != 0L, duration_,
            other.duration_ != 0L, other.duration_);
        extra_ = visitor.a(
            extra_, other.extra_);
        zy.h mergeFromVisitor = zy.h.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        uy input =
            (uy) arg0;
        xy extensionRegistry =
            (xy) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 0 ends the loop.
            int tag = input.v();
            // Each tag is the field number times 8 plus the wire type: field 6 with type 2 gives
            // 50, field 15 with type 0 gives 120.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {

                songId_ = input.m();
                break;
              }
              case 50: {

                artwork_ = input.j();
                break;
              }
              case 66: {
                String s = input.u();

                title_ = s;
                break;
              }
              case 88: {

                sortOrder_ = input.l();
                break;
              }
              case 106: {
                String s = input.u();

                artist_ = s;
                break;
              }
              case 120: {

                duration_ = input.t();
                break;
              }
              case 136: {

                dateAdded_ = input.m();
                break;
              }
              case 186: {
                // If extra_ is already set, the new field 23 value goes through a builder from the
                // old one instead of being assigned directly.
                zy.b subBuilder = null;
                if (extra_ != null) {
                  subBuilder = extra_.b();
                }
                extra_ = input.n(TrackExtra.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(extra_);
                  extra_ = (TrackExtra) subBuilder.j();
                }

                break;
              }
              default: {
                // Other tags go to input.y; a false result stops the loop.
                if (!input.y(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (bz e) {
          // Both failures leave as RuntimeException; an IOException is first wrapped in bz with
          // its message.
          e.h(this);
          throw new RuntimeException(e);
        } catch (IOException e) {
          bz result = new bz(e.getMessage());
          result.h(this);
          throw new RuntimeException(result);
        }
      }
      // MERGE_FROM_STREAM has no return and falls through to here, returning DEFAULT_INSTANCE once
      // parsing ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates a single parser on first use.
        if (PARSER == null) {    synchronized (TrackMessage.class) {
            if (PARSER == null) {
              PARSER = new zy.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Built once in the static block below; the parser and new builders start from it.
   */
  private static final TrackMessage DEFAULT_INSTANCE;
  static {
    TrackMessage defaultInstance = new TrackMessage();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.r();
  }

  private static volatile hz<TrackMessage> PARSER;

  public static hz<TrackMessage> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
