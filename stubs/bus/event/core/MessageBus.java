/* Stand-in for a renamed event-bus library (getInstance, post); nothing in this app subscribes, so a posted event reaches no one. */
package bus.event.core;

public class MessageBus {

	private static final MessageBus INSTANCE = new MessageBus();

	public static MessageBus getInstance() {
		return INSTANCE;
	}

	public void post(Object event) {
	}
}
