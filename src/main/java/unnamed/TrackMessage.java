/*
 * Encodes and decodes a track record in the protobuf wire format through the lite runtime. Values
 * are set by TrackMessageBuilder setters, which call copyOnWrite() before changing the instance
 * they wrap, or by the stream case of dynamicMethod. writeTo and getSerializedSize emit fields 1,
 * 6, 8, 11, 13, 15, 17 and 23 under the same non-default checks, and parsing reads those numbers
 * back. A single immutable DEFAULT_INSTANCE is built in the static block; it seeds new builders,
 * answers default-instance requests and backs the parser, which is created lazily.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Serializable track record; a field is only written when it differs from its default.
 */
public final  class TrackMessage extends
    GeneratedMessageLite<TrackMessage, TrackMessage.TrackMessageBuilder> implements
    MessageLiteOrBuilder {
  /**
   * The reference fields start as empty values rather than null, so the isEmpty() checks during
   * writing need no null test; extra_ stays null, meaning absent.
   */
  private TrackMessage() {
    artwork_ = ByteString.EMPTY;
    title_ = "";
    artist_ = "";
  }

  private long songId_;
  private void setSongId(long value) {
    
    songId_ = value;
  }

  private ByteString artwork_;
  private void setArtwork(ByteString value) {
    // Rejecting null keeps artwork_ non-null, which the isEmpty() checks depend on.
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
  /**
   * Stores the built TrackExtra; once it is set, extra_ is non-null and field 23 is written even
   * if that message is empty.
   */
  private void setExtra(TrackExtra.Builder builderForValue) {
    extra_ = builderForValue.build();
    
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field is skipped when it holds its default (0, empty or null), so it costs no bytes.
    // getSerializedSize()
    // must test the same conditions with the same field numbers, or its size will not match what
    // is written.
    if (songId_ != 0L) {
      output.writeInt64(1, songId_);
    }
    if (!artwork_.isEmpty()) {
      output.writeBytes(6, artwork_);
    }
    if (!title_.isEmpty()) {
      output.writeString(8, title_);
    }
    if (sortOrder_ != 0) {
      output.writeInt32(11, sortOrder_);
    }
    if (!artist_.isEmpty()) {
      output.writeString(13, artist_);
    }
    if (duration_ != 0L) {
      output.writeSInt64(15, duration_);
    }
    if (dateAdded_ != 0L) {
      output.writeInt64(17, dateAdded_);
    }
    if (extra_ != null) {
      // Field 23 is written as a length-delimited nested message.
      output.writeMessage(23, extra_ == null ? TrackExtra.getDefaultInstance() : extra_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize caches the computed size; -1 means it has not been computed yet.
    int size = memoizedSerializedSize;
    // A second call returns the cached total without walking the fields again.
    if (size != -1) return size;

    size = 0;
    if (songId_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, songId_);
    }
    if (!artwork_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(6, artwork_);
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(8, title_);
    }
    if (sortOrder_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, sortOrder_);
    }
    if (!artist_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(13, artist_);
    }
    if (duration_ != 0L) {
      size += CodedOutputStream
        .computeSInt64Size(15, duration_);
    }
    if (dateAdded_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(17, dateAdded_);
    }
    if (extra_ != null) {
      size += CodedOutputStream
        .computeMessageSize(23, extra_ == null ? TrackExtra.getDefaultInstance() : extra_);
    }
    // The size is cached only after every field has been summed.
    memoizedSerializedSize = size;
    return size;
  }

  public static TrackMessageBuilder newBuilder() {
    // New builders start from the shared default, so every field begins unset.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class TrackMessageBuilder extends
      GeneratedMessageLite.Builder<
        TrackMessage, TrackMessageBuilder> implements
      MessageLiteOrBuilder {
    // Construct using TrackMessage.newBuilder()
    private TrackMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public TrackMessageBuilder setSortOrder(int value) {
      // copyOnWrite() runs first so the change lands on the builder's own copy and not on a shared
      // or already built instance.
      copyOnWrite();
      instance.setSortOrder(value);
      return this;
    }

    public TrackMessageBuilder setSongId(long value) {
      copyOnWrite();
      instance.setSongId(value);
      return this;
    }

    public TrackMessageBuilder setExtra(TrackExtra.Builder builderForValue) {
      copyOnWrite();
      instance.setExtra(builderForValue);
      return this;
    }

    public TrackMessageBuilder setArtwork(ByteString value) {
      copyOnWrite();
      instance.setArtwork(value);
      return this;
    }

    public TrackMessageBuilder setDateAdded(long value) {
      copyOnWrite();
      instance.setDateAdded(value);
      return this;
    }

    public TrackMessageBuilder setDuration(long value) {
      copyOnWrite();
      instance.setDuration(value);
      return this;
    }
  }

  // Dispatches the runtime's per-message operations (create, merge, parse, parser lookup).
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The runtime calls this with a MethodToInvoke value; any value not listed reaches the
    // UnsupportedOperationException at the end.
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
      // Combines other into this instance one field at a time; for each scalar the visitor is told
      // whether each side holds a non-default value, and extra_ goes through visitMessage.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        TrackMessage other = (TrackMessage) arg1;
        songId_ = visitor.visitLong(
            songId_ != 0L, songId_,
            other.songId_ != 0L, other.songId_);
        sortOrder_ = visitor.visitInt(
            sortOrder_ != 0, sortOrder_,
            other.sortOrder_ != 0, other.sortOrder_);
        dateAdded_ = visitor.visitLong(
            dateAdded_ != 0L, dateAdded_,
            other.dateAdded_ != 0L, other.dateAdded_);
        artwork_ = visitor.visitByteString(
            artwork_ != ByteString.EMPTY, artwork_,
            other.artwork_ != ByteString.EMPTY, other.artwork_);
        title_ = visitor.visitString(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        artist_ = visitor.visitString(
            !artist_.isEmpty(), artist_,
            !other.artist_.isEmpty(), other.artist_);
        duration_ = visitor.visitLong(
            duration_ != 0L, duration_,
            other.duration_ != 0L, other.duration_);
        extra_ = visitor.visitMessage(
            extra_, other.extra_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which case 0 turns into the end of the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A tag is field number × 8 + wire type, so 8 = 1×8+0 is varint field 1 and 50 =
              // 6×8+2 is length-delimited field 6.
              case 8: {

                songId_ = input.readInt64();
                break;
              }
              case 50: {

                artwork_ = input.readBytes();
                break;
              }
              case 66: {
                // readStringRequireUtf8 rejects bytes that are not valid UTF-8, as an
                // InvalidProtocolBufferException caught below.
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              case 88: {

                sortOrder_ = input.readInt32();
                break;
              }
              case 106: {
                String s = input.readStringRequireUtf8();

                artist_ = s;
                break;
              }
              case 120: {

                // Tag 120 = 15×8+0; the value is zigzag-decoded to match writeSInt64, so a stored
                // 1 reads back as -1.
                duration_ = input.readSInt64();
                break;
              }
              case 136: {

                dateAdded_ = input.readInt64();
                break;
              }
              // Tag 186 = 23×8+2; when extra_ is already present, the newly read message is merged
              // onto it rather than replacing it, so repeated occurrences combine.
              case 186: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (extra_ != null) {
                  subBuilder = extra_.toBuilder();
                }
                extra_ = input.readMessage(TrackExtra.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extra_);
                  extra_ = (TrackExtra) subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Other tags go to input.skipField; a false result stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Both failures leave as RuntimeException; an IOException is first wrapped in
          // InvalidProtocolBufferException with
          // its message.
          e.setUnfinishedMessage(this);
          throw new RuntimeException(e);
        } catch (IOException e) {
          InvalidProtocolBufferException result = new InvalidProtocolBufferException(e.getMessage());
          result.setUnfinishedMessage(this);
          throw new RuntimeException(result);
        }
      }
      // Once the stream loop finishes, MERGE_FROM_STREAM falls through to this case and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The check is repeated inside the lock so only one parser is ever created; PARSER is
        // volatile so other threads see it fully built.
        if (PARSER == null) {    synchronized (TrackMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final TrackMessage DEFAULT_INSTANCE;
  static {
    // The instance is frozen only after assignment, so the shared default cannot be changed
    // through setters.
    TrackMessage defaultInstance = new TrackMessage();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<TrackMessage> PARSER;

  public static Parser<TrackMessage> parser() {
    // getParserForType reaches the GET_PARSER case above, so this returns the lazily created
    // shared parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
