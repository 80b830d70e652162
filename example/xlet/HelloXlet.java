/*
 * Shows an Xlet's args as a full-screen label. initXlet reads the args from the context, builds a
 * 1280x720 white-on-blue label in the context's container and makes the container visible; the
 * other lifecycle calls only print. The label field is set only in initXlet, so startXlet depends
 * on initXlet having run first.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.util.Arrays;

import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;

/** The README's example Xlet: shows its args on its screen. */
public class HelloXlet implements Xlet {
  private Label label;

  public void initXlet(XletContext context) {
    String[] args = (String[]) context.getXletProperty(XletContext.ARGS);
    System.out.println("HelloXlet: initXlet args=" + Arrays.asList(args) + " user.dir=" + System.getProperty("user.dir"));
    try {
      Container container = context.getContainer();
      // With args "a" and "b" the label reads "Hello a b"; with no args it reads "Hello ".
      label = new Label("Hello " + String.join(" ", args), Label.CENTER);
      label.setFont(new Font("SansSerif", Font.BOLD, 48));
      label.setBackground(Color.BLUE);
      label.setForeground(Color.WHITE);
      label.setBounds(0, 0, 1280, 720);
      container.add(label);
      container.setVisible(true);
    }
    catch (UnavailableContainerException e) {
      e.printStackTrace();
    }
  }

  public void startXlet() {
    System.out.println("HelloXlet: startXlet, showing: " + label.isShowing());
  }

  public void pauseXlet() {
    System.out.println("HelloXlet: pauseXlet");
  }

  public void destroyXlet(boolean unconditional) {
    System.out.println("HelloXlet: destroyXlet(" + unconditional + ")");
  }
}
