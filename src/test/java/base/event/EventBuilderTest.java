/*
 * Checks that the static accessors getDefault, instance, get and getInstance all reach one bus. A
 * String subscriber and an Integer subscriber each receive only their own type, and a Double
 * reaches neither. Nothing arrives after both subscriptions are disposed.
 */
package base.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class EventBuilderTest {

    @Test
    public void oneBusUnderEveryNameDeliversOnlyTheSubscribedType() {
        List<Object> received = new ArrayList<>();
        Disposable a = EventBuilder.getDefault().toObservable(String.class).subscribe(received::add);
        Disposable b = EventBuilder.instance().toFlowable(Integer.class).subscribe(received::add);
        EventBuilder.getInstance().post("reload");
        EventBuilder.get().post(7);
        EventBuilder.getInstance().post(1.5d);
        a.dispose();
        b.dispose();
        EventBuilder.getInstance().post("after");
        assertEquals(List.of("reload", 7), received);
    }
}
