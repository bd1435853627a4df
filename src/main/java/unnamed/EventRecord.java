/*
 * Protobuf-lite message with two fields: field 1, an int64 timestamp, and field 3, a nested
 * EventPayload message. A single immutable default instance is built in the static block and used
 * for parsing, for builders and as the result of the default-instance query. writeTo and
 * getSerializedSize both skip a zero timestamp and a null payload, so their sizes agree, and the
 * size is cached after the first computation. dynamicMethod is the one entry point the protobuf
 * runtime calls for creating instances and builders, merging, parsing and getting the parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class EventRecord extends
        GeneratedMessageLite<EventRecord, EventRecord.EventRecordBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Shared, immutable empty message; every parse starts from it.
     */
    private static final EventRecord DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so that the double-checked creation is seen fully
     * built by other threads.
     */
    private static volatile Parser<EventRecord> PARSER;
    private long timestamp_;
    private EventPayload payload_;

    private EventRecord() {
    }

    static {
        EventRecord eventRecord = new EventRecord();
        DEFAULT_INSTANCE = eventRecord;
        // Frozen before any other code can see it, so the shared default can't be changed.
        eventRecord.makeImmutable();
    }

    public static EventRecord parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public void writeTo(CodedOutputStream writer) throws IOException {
        long timestamp = this.timestamp_;
        // A zero timestamp is left out of the encoding, as proto3 does for default values, so
        // parsing the output gives 0 again.
        if (timestamp != 0) {
            writer.writeInt64(1, timestamp);
        }
        if (this.payload_ != null) {
            writer.writeMessage(3, this.payload_ == null ? EventPayload.getDefaultInstance() : this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet; once set, the cached size is returned, which holds because
        // the fields are not changed afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = this.timestamp_ != 0 ? CodedOutputStream.computeInt64Size(1, this.timestamp_) : 0;
        if (this.payload_ != null) {
            total = total + CodedOutputStream.computeMessageSize(3, this.payload_ == null ? EventPayload.getDefaultInstance() : this.payload_);
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke operation, Object arg0, Object arg1) {
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new EventRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EventRecordBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EventRecord other = (EventRecord) arg1;
                // The visitor is given, for each side, whether the timestamp is set (non-zero)
                // along with its value, and decides which value to keep.
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.payload_ = visitor.visitMessage(this.payload_, other.payload_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream reader = (CodedInputStream) arg0;
                ExtensionRegistryLite extensions = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 means the end of input; each other tag is the field number shifted
                        // left by three bits, plus the wire type.
                        int tag = reader.readTag();
                        if (tag != 0) {
                            // 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                            if (tag == 8) {
                                this.timestamp_ = reader.readInt64();
                            } else if (tag == 26) {
                                GeneratedMessageLite.Builder payloadBuilder;
                                // If a payload already exists, the newly read one is merged into a
                                // copy of it, following the protobuf rule that a repeated message
                                // field merges instead of replacing.
                                if (this.payload_ != null) {
                                    payloadBuilder = this.payload_.toBuilder();
                                } else {
                                    payloadBuilder = null;
                                }
                                this.payload_ = reader.readMessage(EventPayload.parser(), extensions);
                                if (payloadBuilder != null) {
                                    payloadBuilder.mergeFrom(this.payload_);
                                    this.payload_ = (EventPayload) payloadBuilder.buildPartial();
                                }
                            } else if (!reader.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception before it is
                        // wrapped in a RuntimeException.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidMessage = new InvalidProtocolBufferException(e2.getMessage());
                        invalidMessage.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidMessage);
                    }
                }
            // Once the parse loop ends, control continues into this case and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EventRecord.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder whose starting point is the shared default instance; it adds no setters of its own.
     */
    public static final class EventRecordBuilder extends
            GeneratedMessageLite.Builder<EventRecord, EventRecordBuilder> implements
            MessageLiteOrBuilder {
        private EventRecordBuilder() {
            super(EventRecord.DEFAULT_INSTANCE);
        }
    }
}
