/* Stand-in for a renamed copy of RxJava's Consumer: takes one value. */
package lib.core.internal.functions;

public interface ValueConsumer {

	void accept(Object value);
}
