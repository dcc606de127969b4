/*
 * Batches messages like ErrManager but returns the joined ErrorProducer for the caller to throw,
 * and it keeps no isError flag.
 */
package tools;

import java.util.ArrayList;
import java.util.List;

public class ErrorManager extends Exception {
	private List<String> batchErrorMessages = new ArrayList<String>();

	public void batchError(String errorMessage) {
		batchErrorMessages.add(errorMessage);
	}

	public ErrorProducer throwBatchError() {
		String singleError = "";
		for (String err : batchErrorMessages) {
			singleError = singleError.concat(err + "\n");
		}
		// Math.max covers the empty batch, which gives an empty message instead of a substring
		// exception.
		singleError = singleError.substring(0, Math.max(0, singleError.length() - 1));
		batchErrorMessages = new ArrayList<String>();
		return new ErrorProducer(singleError);
	}

	public ErrorProducer error(String errorMessage) {
		return new ErrorProducer(errorMessage);
	}
}
