package core.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.common.app.Attribution;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultStoreTest {

    @Test
    public void queryWaitsForTheAttributionThenAnswersAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<Attribution.Type> heard = new ArrayList<>();
        Function1<Attribution.Type, Unit> callback = type -> {
            heard.add(type);
            return Unit.INSTANCE;
        };

        assertNull(Attribution.Companion.resolve(context));
        ResultStore.instance.query(context, callback);
        assertEquals(0, heard.size());

        ResultStore.instance.save(context, Attribution.Type.NON_ORGANIC);
        assertEquals(Attribution.Type.NON_ORGANIC, heard.get(0));
        assertEquals(Attribution.Type.NON_ORGANIC, Attribution.Companion.resolve(context));

        ResultStore.instance.query(context, callback);
        assertEquals(2, heard.size());
        ResultStore.instance.save(context, Attribution.Type.ORGANIC);
        assertEquals(2, heard.size());
    }
}
