package unnamed;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HashCodeTest {

    @Test
    public void hashesFollowTheBoxedTypes() {
        assertEquals(7, IntegerHashCode.hashCode(7));
        assertEquals(1, LongHashCode.hashCode(1L << 32));
        assertEquals("NetDisk", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
