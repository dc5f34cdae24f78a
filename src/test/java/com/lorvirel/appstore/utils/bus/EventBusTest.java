package com.lorvirel.appstore.utils.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.lorvirel.appstore.utils.eventBus.event.PermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postedEventReachesObserverOfSameClassOnlyAfterSubscribing() {
        List<PermissionEvent> home = new ArrayList<>();
        List<PermissionEvent> late = new ArrayList<>();
        // HomeActivity observes what PermissionManager posts.
        EventBus.getInstance().with(PermissionEvent.class).observeForever(home::add);
        PermissionEvent event = new PermissionEvent();
        EventBus.getInstance().with(PermissionEvent.class).setValue(event);
        Observer<PermissionEvent> lateObserver = late::add;
        EventBus.getInstance().with(PermissionEvent.class).observeForever(lateObserver);
        assertEquals(1, home.size());
        assertEquals(event, home.get(0));
        assertEquals(0, late.size());
        EventBus.getInstance().with(PermissionEvent.class).removeObserver(lateObserver);
        EventBus.getInstance().with(PermissionEvent.class).setValue(new PermissionEvent());
        assertEquals(2, home.size());
        assertEquals(0, late.size());
    }
}
