/*
 * A process-wide publish/subscribe bus. Any caller posts an object, and subscribers receive only
 * events of the class they ask for, as an Observable or a buffered Flowable.
 */
package base.event;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内唯一的事件总线
 */
public class EventBuilder {

    private static final EventBuilder INSTANCE = new EventBuilder();
    /**
     * Serialized so post may be called from several threads at once. A PublishSubject delivers
     * only events posted after a subscriber joins and replays nothing.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * All four accessors return the same single instance.
     */
    public static EventBuilder getInstance() {
        return INSTANCE;
    }

    public static EventBuilder getDefault() {
        return INSTANCE;
    }

    public static EventBuilder get() {
        return INSTANCE;
    }

    public static EventBuilder instance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        // ofType passes instances of the class and of its subclasses.
        return bus.ofType(type);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return ofType(type);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        // BUFFER queues every event for a slow subscriber instead of dropping any.
        return ofType(type).toFlowable(BackpressureStrategy.BUFFER);
    }
}
