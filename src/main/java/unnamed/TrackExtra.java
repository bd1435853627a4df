/*
 * A protobuf-lite message with no declared fields. Parsing loops over tags and hands each one to
 * parseUnknownField, writeTo emits those stored bytes, and the size is computed once and cached.
 * dynamicMethod is the hook the lite runtime calls to create instances, builders, the default
 * instance and the parser. DEFAULT_INSTANCE is frozen in the static block and backs both builders
 * and the lazily created parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Field 23 of TrackMessage. It declares no fields of its own: every field it reads is kept as an
 * unknown field, written back as read and merged when a builder merges another TrackExtra.
 */
public final class TrackExtra extends
    GeneratedMessageLite<TrackExtra, TrackExtra.Builder> implements
    MessageLiteOrBuilder {
  private TrackExtra() {
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. After the first call the cached
    // value is reused, which holds because the message does not change once built.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TrackExtra, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TrackExtra();
      }
      // A non-null result tells the runtime the message is initialized, which is always so here
      // because the message has no required fields.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // No field of its own needs freezing, so there is nothing to do here.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // The runtime merges the unknown fields after this returns.
        return this;
      }
      // Reads tags until end of input (tag 0) or until parseUnknownField returns false, which
      // happens at an end-group tag. Each other field is appended to unknownFields.
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            if (tag == 0 || !parseUnknownField(tag, input)) {
              done = true;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
          // RuntimeException that carries the partly read message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // A finished stream merge has no break and falls through to this case.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates the parser only once, even when
        // several threads race to get it.
        if (PARSER == null) {    synchronized (TrackExtra.class) {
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

  private static final TrackExtra DEFAULT_INSTANCE;
  static {
    // The default instance is built and made immutable here, before any builder or parser can use
    // it.
    TrackExtra defaultInstance = new TrackExtra();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  private static volatile Parser<TrackExtra> PARSER;

  public static TrackExtra getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<TrackExtra> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
