/*
 * Collects error messages and throws them as one newline-joined ErrorProducer; the static error
 * method throws at once. Though it extends Exception, it never throws itself, only the unchecked
 * ErrorProducer.
 */
package tools;

import java.util.ArrayList;
import java.util.List;

public class ErrManager extends Exception {
	private List<String> batchErrorMessages = new ArrayList<String>();
	public boolean isError = false;

	public void batchError(String errorMessage) {
		batchErrorMessages.add(errorMessage);
		isError = true;
	}

	public ErrorProducer throwBatchError() {
		String singleError = "";
		if (!batchErrorMessages.isEmpty()) {
			for (String err : batchErrorMessages) {
				singleError = singleError.concat(err + "\n");
			}
			// Drops the trailing newline; the list is cleared before throwing, but isError stays
			// true.
			singleError = singleError.substring(0, singleError.length() - 1);
			batchErrorMessages = new ArrayList<String>();
			throw new ErrorProducer(singleError);
		}
		// Reached only when no message was batched.
		return null;
	}

	public static ErrorProducer error(String errorMessage) {
		throw new ErrorProducer(errorMessage);
	}
}
