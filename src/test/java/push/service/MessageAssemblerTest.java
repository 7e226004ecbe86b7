/*
 * Checks how MessageAssembler rebuilds a message from fragments. Each fragment has an id, an index
 * and a flag, where 1 marks the last. addFragment returns null until the fragment with flag 1
 * arrives, then returns the message whose content joins the fragments' bytes in index order. The
 * assembler keeps its queues across calls and tests, so each test removes the ids it used.
 */
package push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import push.message.Fragment2;
import push.message.Message2;

@RunWith(RobolectricTestRunner.class)
public class MessageAssemblerTest {

    /**
     * Builds a fragment with UTF-8 text as its data; the first test replaces the data when it
     * needs raw byte ranges.
     */
    private static Fragment2 fragment(String id, int index, int flag, String text) {
        Fragment2 f = new Fragment2();
        f.setId(id);
        f.setIndex(index);
        f.setFlag(flag);
        f.setData(text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void fragmentsReassembleInIndexOrderOnceTheLastArrives() {
        // 24 bytes: 10 ASCII bytes, four three-byte characters at bytes 10 to 21, then two more
        // ASCII bytes.
        byte[] whole = "{\"title\":\"充值成功\"}".getBytes(StandardCharsets.UTF_8);
        // split inside the multi-byte characters: only the joined bytes decode
        Fragment2 a = fragment("m1", 0, 0, "");
        // a takes bytes 0 to 11, ending two bytes into the first character, so b starts with that
        // character's last byte.
        a.setData(java.util.Arrays.copyOfRange(whole, 0, 12));
        Fragment2 b = fragment("m1", 1, 0, "");
        b.setData(java.util.Arrays.copyOfRange(whole, 12, 16));
        Fragment2 c = fragment("m1", 2, 1, "");
        c.setData(java.util.Arrays.copyOfRange(whole, 16, whole.length));

        // b arrives before a; there is no last fragment yet, so both calls give null.
        assertNull(MessageAssembler.addFragment(b));
        assertNull(MessageAssembler.addFragment(a));
        // c has flag 1 and completes the message; getting the expected text back shows the bytes
        // were joined by index, not by arrival.
        Message2 message = MessageAssembler.addFragment(c);

        assertEquals("m1", message.getId());
        assertEquals("{\"title\":\"充值成功\"}", message.getContent());
        MessageAssembler.removeQueue("m1");
    }

    @Test
    public void queuesOfDifferentMessagesStayApart() {
        assertNull(MessageAssembler.addFragment(fragment("x", 0, 0, "hello ")));
        // y's only fragment is also its last, so y completes while x still waits.
        Message2 other = MessageAssembler.addFragment(fragment("y", 0, 1, "other"));
        assertEquals("other", other.getContent());
        Message2 x = MessageAssembler.addFragment(fragment("x", 1, 1, "world"));
        assertEquals("hello world", x.getContent());
        MessageAssembler.removeQueue("x");
        MessageAssembler.removeQueue("y");
    }
}
