/*
 * An unchecked exception carrying only a message, which ErrManager throws and ErrorManager
 * returns.
 */
package tools;

public class ErrorProducer extends java.lang.RuntimeException {
	public ErrorProducer(String errorMessage) {
		super(errorMessage);
	}
}
