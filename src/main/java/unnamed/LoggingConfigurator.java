package unnamed;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Log4j <code>Logging</code> initializer.
 */
public final class LoggingConfigurator {

  /** <code>LoggingConfigurator</code> constructor */
  @SuppressWarnings("unchecked")
public LoggingConfigurator() {

    // quiet log4j, only the xlet management classes log everything

    Logger root = LogManager.getRootLogger();
    root.setLevel( Level.OFF );

    // An explicit level here overrides the OFF inherited from root; events from these loggers
    // still reach root's appenders through additivity.
    Logger.getLogger(
        "br.org.dortanix.dtv.xlet.XletManagerAbstract" ).setLevel( Level.ALL );

    Logger.getLogger(
        "br.org.dortanix.dtv.xlet.XletManager" ).setLevel( Level.ALL );

    // add a console appender only if none is configured yet
    if ( !root.getAllAppenders().hasMoreElements() ) {
      // Adding one only when none exist avoids each event being printed twice.
      root.addAppender( new ConsoleAppender( new PatternLayout(
          "%r [%t] %5p %c - %m%n" ) ) );
    }

  }

}
