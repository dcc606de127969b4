import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs Main the way a user does: the extract files lie in the folder Main reads from, a date is
 * typed at the prompt and the closing message is confirmed.
 */
final class MainRunner {

	static final String TODAY = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());

	/** The folder next to the class folder, where Main looks for its files. */
	static File folder() throws Exception {
		return new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
	}

	static File lay(String name, String... lines) throws Exception {
		File file = new File(folder(), name);
		try (FileWriter writer = new FileWriter(file)) {
			for (String line : lines) {
				writer.write(line + "\r\n");
			}
		}
		return file;
	}

	/** Runs Main.main, answering the prompt with date; returns the messages Main showed. */
	static List<String> run(final String date) throws Exception {
		final List<String> messages = new ArrayList<String>();
		final java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
		final Thread caller = Thread.currentThread();
		Thread answerer = new Thread() {
			public void run() {
				while (!done.get()) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window window : Window.getWindows()) {
									JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window) : null;
									if (pane != null && inModalLoop(caller)) {
										if (pane.getWantsInput()) {
											pane.setInputValue(date);
										} else {
											messages.add(String.valueOf(pane.getMessage()));
										}
										pane.setValue(JOptionPane.OK_OPTION);
									}
								}
							}
						});
						Thread.sleep(50);
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		answerer.setDaemon(true);
		answerer.start();
		try {
			Main.main(new String[0]);
		} finally {
			done.set(true);
			answerer.join();
		}
		return messages;
	}

	/**
	 * A dialog closed before its caller enters the modal loop leaves the caller waiting for ever,
	 * so a showing dialog is answered only once Main waits in its loop.
	 */
	private static boolean inModalLoop(Thread thread) {
		for (StackTraceElement frame : thread.getStackTrace()) {
			if (frame.getClassName().endsWith("WaitDispatchSupport")) {
				return true;
			}
		}
		return false;
	}

	private static JOptionPane find(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JOptionPane) {
				return (JOptionPane) child;
			}
			if (child instanceof Container) {
				JOptionPane found = find((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
