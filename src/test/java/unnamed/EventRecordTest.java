/*
 * Checks EventRecord's protobuf reading and writing: a round trip of a fixed record, skipping of
 * an unknown field, and failure on input cut off early.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class EventRecordTest {
    // Field 1 = 150, then field 3 holding a payload whose field 1 is 1.
    private static final byte[] RECORD = {8, (byte) 0x96, 1, 26, 2, 8, 1};

    @Test
    public void readsTimestampAndPayloadAndWritesTheSameBytes() throws Exception {
        EventRecord record = EventRecord.parseFrom(new ByteArrayInputStream(RECORD));

        assertEquals(150, record.getTimestamp());
        // Both the serialized size and the bytes match the input, so nothing is reordered or
        // dropped.
        assertEquals(RECORD.length, record.getSerializedSize());
        assertArrayEquals(RECORD, record.toByteArray());
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        // Two extra bytes in front of RECORD; the parsed record writes back as plain RECORD, so
        // the unknown field is not kept.
        byte[] withUnknown = {16, 9, 8, (byte) 0x96, 1, 26, 2, 8, 1};

        EventRecord record = EventRecord.parseFrom(new ByteArrayInputStream(withUnknown));

        assertEquals(150, record.getTimestamp());
        assertArrayEquals(RECORD, record.toByteArray());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedInputFails() throws Exception {
        // Only the first two bytes of RECORD, ending before the record is complete, must raise
        // InvalidProtocolBufferException.
        EventRecord.parseFrom(new ByteArrayInputStream(new byte[] {8, (byte) 0x96}));
    }
}
