import br.org.dortanix.dtv.xlet.XletProbe;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

/** A javax.tv Xlet that records its args in XletProbe and refuses to start when its first arg is "start". */
public class TvXlet implements Xlet {
  private String[] args;

  public void initXlet(XletContext context) {
    args = (String[]) context.getXletProperty(XletContext.ARGS);
    XletProbe.seen.put("args", args);
  }

  public void startXlet() throws XletStateChangeException {
    XletProbe.seen.put("started", Boolean.TRUE);
    if (args.length > 0 && args[0].equals("start")) {
      throw new XletStateChangeException("start refused");
    }
  }

  public void pauseXlet() {
  }

  public void destroyXlet(boolean unconditional) {
    XletProbe.seen.put("destroyed", Boolean.valueOf(unconditional));
  }
}
