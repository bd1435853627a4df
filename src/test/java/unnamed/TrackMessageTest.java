/*
 * Tests TrackMessage's protobuf encoding: byte-exact round trips, ZigZag encoding of duration,
 * omission of default values, and merging of a repeated nested extra.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

public class TrackMessageTest {

    @Test
    public void builtMessageReadsBackToTheSameBytes() throws Exception {
        TrackExtra extra = TrackExtra.parser().parseFrom(new byte[] {8, 5});
        TrackMessage message = TrackMessage.newBuilder()
                .setSongId(42)
                .setArtwork(ByteString.copyFromUtf8("art"))
                .setSortOrder(3)
                .setDuration(215000)
                .setDateAdded(1600000000L)
                .setExtra(extra.toBuilder())
                .build();

        byte[] bytes = message.toByteArray();

        assertEquals(message.getSerializedSize(), bytes.length);
        // Comparing re-serialized bytes checks that parsing keeps every set field, the nested
        // extra included.
        assertArrayEquals(bytes, TrackMessage.parser().parseFrom(bytes).toByteArray());
    }

    @Test
    public void durationIsZigZagEncoded() throws Exception {
        byte[] bytes = {0x78, (byte) 0xb0, (byte) 0x9f, 0x1a};

        assertArrayEquals(bytes, TrackMessage.newBuilder().setDuration(215000).build().toByteArray());
        assertArrayEquals(bytes, TrackMessage.parser().parseFrom(bytes).toByteArray());
        // ZigZag turns -1 into 1, so tag plus value take two bytes; a plain int32 encoding of -1
        // would need a ten-byte value.
        assertEquals(2, TrackMessage.newBuilder().setDuration(-1).build().getSerializedSize());
    }

    @Test
    public void fieldsAtTheirDefaultCostNoBytes() {
        assertEquals(0, TrackMessage.newBuilder().build().getSerializedSize());
        // Values set explicitly to their defaults, 0 and empty, are still left out.
        assertEquals(0, TrackMessage.newBuilder().setSongId(0).setArtwork(ByteString.EMPTY).build().toByteArray().length);
    }

    @Test
    public void secondExtraIsMergedIntoTheFirst() throws Exception {
        byte[] twoExtras = {(byte) 186, 1, 2, 8, 5, (byte) 186, 1, 2, 16, 6};

        TrackMessage message = TrackMessage.parser().parseFrom(twoExtras);

        // Parsing merges the two occurrences of the singular extra, so one extra carrying both
        // inner fields comes back.
        assertArrayEquals(new byte[] {(byte) 186, 1, 4, 8, 5, 16, 6}, message.toByteArray());
    }
}
