/*
 * A JUnit extension that starts the JavaFX platform once when the class loads and runs each
 * intercepted test on the FX thread, while the test thread waits and then rethrows any failure. It
 * also gives tests a depth-first node search by type and a helper that fires synthetic mouse
 * events.
 */
package xyz.ralvalin.objectinstruments;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method on the JavaFX thread, which starts once (headless under Monocle, as the
 * build sets it up).
 */
public class FxThread implements InvocationInterceptor {

	static {
		// Platform.startup may only be called once per JVM, and the static block runs once per
		// class load.
		Platform.startup(() -> {});
		// Keeps the platform alive when a test closes its last window, as ExampleTest does.
		Platform.setImplicitExit(false);
	}

	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> invocationContext, ExtensionContext extensionContext) throws Throwable {
		// A one-element array lets the lambda hand back a failure, since a captured local cannot
		// be reassigned.
		Throwable[] thrown = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(() -> {
			try {
				invocation.proceed();
			} catch (Throwable throwable) {
				thrown[0] = throwable;
			} finally {
				done.countDown();
			}
		});
		// Blocks the test thread until the FX thread has finished the test, pass or fail.
		done.await();
		if (thrown[0] != null) {
			// Rethrowing on the test thread is what lets JUnit report a failure thrown on the FX
			// thread.
			throw thrown[0];
		}
	}

	/**
	 * Every node of that type under root, root included, depth first.
	 */
	public static <T> List<T> find(Node root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		// Searches children in list order, so get(0) on the result is the first match in layout
		// order.
		if (root instanceof Parent parent) {
			parent.getChildrenUnmodifiable().forEach(child -> found.addAll(find(child, type)));
		}
		return found;
	}

	public static void mouse(Node node, EventType<MouseEvent> type) {
		// Claims a primary button that is held down, a click count of 1, and no modifier keys;
		// Event.fireEvent dispatches it through the node's handlers and filters.
		Event.fireEvent(node, new MouseEvent(type, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
			false, false, false, false, true, false, false, false, false, false, null));
	}
}
