import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the tests as the receiver runs the manager: each test class of the given folder in a JVM of
 * its own (the first Xlet puts the security manager in force, and it grants no exitVM), where
 * JUnit, the tests and the project share one URLClassLoader and run on a thread of their own.
 * Prints "N passed, N failed" and exits non-zero on a failure.
 */
public final class TestHost implements Runnable {
  private static final String SUMMARY = "TestHost summary: ";

  private final String testClass;

  public TestHost(String[] args) {
    this.testClass = args[0];
  }

  public static void main(String[] args) throws Exception {
    if (args[0].equals("--class")) {
      runInHostLoader(args[1]);
      return;
    }
    int passed = 0;
    int failed = 0;
    Path folder = Paths.get(args[0]);
    List<Path> files = Files.walk(folder).filter(f -> f.toString().endsWith("Test.class")).sorted()
        .collect(Collectors.toList());
    for (Path file : files) {
      String name = folder.relativize(file).toString().replace(File.separatorChar, '.');
      int[] counts = runInJvm(name.substring(0, name.length() - ".class".length()));
      passed += counts[0];
      failed += counts[1];
    }
    System.out.println(passed + " passed, " + failed + " failed");
    System.exit(failed == 0 && passed > 0 ? 0 : 1);
  }

  /** Runs a test class in a new JVM and gives its passed and failed counts; a JVM that fails to end fails once more. */
  private static int[] runInJvm(String testClass) throws Exception {
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "@jvm.options", "-cp",
        System.getProperty("java.class.path"), TestHost.class.getName(), "--class", testClass).redirectErrorStream(true)
        .start();
    Thread watchdog = new Thread(() -> {
      try {
        if (!process.waitFor(3, TimeUnit.MINUTES)) {
          process.destroyForcibly();
        }
      } catch (InterruptedException e) {
        process.destroyForcibly();
      }
    });
    watchdog.setDaemon(true);
    watchdog.start();
    int[] counts = { 0, 1 };
    BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
    for (String line; (line = output.readLine()) != null;) {
      System.out.println(line);
      if (line.startsWith(SUMMARY)) {
        String[] words = line.substring(SUMMARY.length()).split(" ");
        counts = new int[] { Integer.parseInt(words[1]), Integer.parseInt(words[2]) };
      }
    }
    if (process.waitFor() != 0) {
      System.out.println(testClass + ": its JVM ended with " + process.exitValue());
      counts[1]++;
    }
    return counts;
  }

  /** Runs the test class in the host's URLClassLoader, with JUnit and the project. */
  private static void runInHostLoader(String testClass) throws Exception {
    Thread thread = ExampleHost.hostThread(TestHost.class, new String[] { testClass });
    thread.setDaemon(true);
    thread.start();
    thread.join();
  }

  public void run() {
    Result result;
    try {
      result = JUnitCore.runClasses(Class.forName(testClass));
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTestHeader() + " FAILED: " + failure.getTrace());
    }
    int failed = result.getFailureCount();
    System.out.println(SUMMARY + testClass + " " + (result.getRunCount() - failed) + " " + failed);
    ExampleHost.end();
  }
}
